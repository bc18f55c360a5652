package app.tree;

/**
 * Told what happens to a SelectionScreen: a tab was picked (its node id, a Short), the tabs were
 * closed, or they were shown or hidden.
 */
public interface SelectionListener {
    public void onTabSelected(Object id);

    public void onHide();

    public void onFocusChanged(boolean focused);
}
