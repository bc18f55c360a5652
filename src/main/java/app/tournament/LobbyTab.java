package app.tournament;

import app.cache.index.GameType;

/**
 * One tab of the tournament lobby, a node of the tree: the port its messages come from, its name
 * and its kind.
 */
public class LobbyTab {
	private int port;
	private String name;
	private GameType type;

	LobbyTab(int port, String name, GameType type) {
		this.port = port;
		this.name = name;
		this.type = type;
	}

	/** The port of the node's connection. */
	public final int getPort() {
		return port;
	}

	public final String getName() {
		return name;
	}

	public final GameType getType() {
		return type;
	}
}
