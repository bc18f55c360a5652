package app.tree;

import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.widget.TabBar;
import game.protocol.TreeNodeInfo;

/**
 * Shows the tabs of a SelectionScreen: one tab picture with the node's text per tab, the picked
 * one in the selected pictures.
 */
public class DetailScreen {
    private SelectionScreen screen;

    public DetailScreen(SelectionScreen screen) {
        this.screen = screen;
    }

    /** Makes the tab of the node at x, as wide as its text plus 20. */
    final TabBar createTab(TreeNodeInfo node, int x) {
        LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
        String title = NodeView.getTitle(node);
        int width = factory.selectFont(false, false).stringWidth(title) + 20;
        return factory.createTabs(x, 0, width, title, node.getId() == screen.getSelected());
    }
}
