package app.tree;

import app.game.BaseComponent;
import app.game.Bounded;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.GridPoint;
import app.widget.TabBar;
import game.protocol.TreeNodeInfo;

import java.util.Vector;

/**
 * The row of tabs of a SelectionScreen at a point, side by side from the left, drawn by its
 * DetailScreen. A click on a tab picks it; the row follows the pick and hides while the
 * selection is hidden or closed.
 */
public class TabScreen extends BaseComponent implements SelectionListener, ResultCallback {
    private SelectionScreen screen;
    private DetailScreen detail;
    private Vector tabs = new Vector();
    private Vector nodes = new Vector();

    public TabScreen(SelectionScreen screen, DetailScreen detail, GridPoint location, int layer) {
        super(location.x, location.y, layer);
        this.screen = screen;
        this.detail = detail;
        screen.addListener(this);
        layout();
    }

    private void layout() {
        for (int i = 0; i < tabs.size(); i++) {
            remove((Bounded) tabs.elementAt(i));
        }
        tabs.removeAllElements();
        nodes = screen.getView().getTabs();
        int x = 0;
        for (int i = 0; i < nodes.size(); i++) {
            TabBar tab = detail.createTab((TreeNodeInfo) nodes.elementAt(i), x);
            tab.addResultCallback(this);
            tabs.addElement(tab);
            add(tab);
            x += tab.getBounds().width;
        }
        setVisible(screen.isVisible());
    }

    public final void onResult(Event e) {
        int i = tabs.indexOf(e.getSource());
        if (i != -1) {
            screen.select(((TreeNodeInfo) nodes.elementAt(i)).getId());
        }
    }

    public final void onTabSelected(Object id) {
        layout();
    }

    public final void onHide() {
        layout();
    }

    public final void onFocusChanged(boolean focused) {
        setVisible(focused);
    }
}
