package app.tournament;

import game.protocol.TreeNodeInfo;

/**
 * Called by TournamentLobbyLogic once a tree of the expected depth arrives.
 */
public interface TreeCallback {
    void onTreeSelected(TreeNodeInfo treeNodeInfo);
}
