package app.tree;

import game.protocol.TreeNodeInfo;

import java.util.Vector;

/**
 * A lobby tree node seen as tabs: one tab per child of the node, named by the child's text.
 */
public class NodeView {
    private TreeNodeInfo node;

    public NodeView(TreeNodeInfo node) {
        this.node = node;
    }

    /** The children, in the tree's order. */
    public final Vector getTabs() {
        return node.getChildren();
    }

    /** The text a tab shows for the node (the node's name text). */
    public static final String getTitle(TreeNodeInfo tab) {
        return tab.getName();
    }
}
