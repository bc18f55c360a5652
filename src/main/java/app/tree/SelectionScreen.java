package app.tree;

import game.protocol.TreeNodeInfo;

import java.util.Vector;

/**
 * Which tab of a NodeView is picked, and who is told of it. show picks the first tab unless one
 * is picked already; close drops the pick.
 */
public class SelectionScreen {
    private NodeView view;
    private Vector listeners = new Vector();
    private short selected = -1;
    private boolean visible = true;

    public SelectionScreen(NodeView view) {
        this.view = view;
    }

    public final void addListener(SelectionListener listener) {
        listeners.addElement(listener);
    }

    final NodeView getView() {
        return view;
    }

    final short getSelected() {
        return selected;
    }

    final boolean isVisible() {
        return visible;
    }

    public final void show() {
        Vector tabs = view.getTabs();
        if (selected == -1 && tabs.size() > 0) {
            select(((TreeNodeInfo) tabs.elementAt(0)).getId());
        }
    }

    /** Picks the tab of the node and tells the listeners. */
    final void select(short id) {
        selected = id;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((SelectionListener) copy.elementAt(i)).onTabSelected(new Short(id));
        }
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((SelectionListener) copy.elementAt(i)).onFocusChanged(visible);
        }
    }

    public final void close() {
        selected = -1;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((SelectionListener) copy.elementAt(i)).onHide();
        }
    }
}
