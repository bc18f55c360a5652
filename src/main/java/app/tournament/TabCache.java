package app.tournament;

import app.cache.index.TreeSubscription;

/**
 * Gives the tabs of the tournament tree that TournamentLobbyLogic subscribes to.
 */
public class TabCache {
	private static TabCache instance = new TabCache();
	private TreeSubscription source;

	public static final TabCache getInstance() {
		return instance;
	}

	public final void setSource(TreeSubscription source) {
		this.source = source;
	}

	/** The tab of the node, read from the tree as it is now. */
	public final LobbyTab getTab(int nodeId) {
		return new LobbyTab(source.getNodePort(nodeId), source.getNodeName(nodeId), source.getGameType(nodeId));
	}
}
