package app.tournament;

import app.cache.index.GameType;

/**
 * One tab of the tournament lobby, a node of the tree: the port its messages come from, its name
 * and its kind.
 */
public class LobbyTab {
	private int index;
	private String key;
	private GameType type;

	LobbyTab(int index, String key, GameType type) {
		this.index = index;
		this.key = key;
		this.type = type;
	}

	/** The port of the node's connection. */
	public final int getIndex() {
		return index;
	}

	public final String getKey() {
		return key;
	}

	public final GameType getType() {
		return type;
	}
}
