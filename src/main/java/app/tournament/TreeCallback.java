package app.tournament;

import game.protocol.TreeNodeInfo;

/**
 * Called by TournamentLobbyLogic once a tree for the expected port arrives.
 */
public interface TreeCallback {
    void onTreeLoaded(TreeNodeInfo treeNodeInfo);
}
