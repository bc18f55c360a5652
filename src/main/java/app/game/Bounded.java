package app.game;

import app.ui.Bounds;
import app.ui.Picture;

import java.awt.Cursor;
import java.util.Vector;

/**
 *  Base of every widget: a rectangle in its container's coordinates, drawn and fed events in
 *  its own coordinates (its top-left corner is 0,0). Widgets of a higher z-order are drawn
 *  above and get events first.
 */
public class Bounded implements EventTarget {
    protected Bounds bounds;
    protected boolean focusable;
    private int zOrder;
    private boolean visible = true;
    private boolean clipped;
    private Bounded parent;
    private Vector callbacks = new Vector();

    public Bounded(Bounds bounds, int zOrder) {
        this.bounds = bounds;
        this.zOrder = zOrder;
    }

    public final void bounds(Bounds bounds) {
        this.bounds = bounds;
        repaint();
    }

    public final Bounds getBounds() {
        return bounds;
    }

    public final void setLocation(int x, int y) {
        bounds = new Bounds(x, y, bounds.width, bounds.height);
        repaint();
    }

    public final int getZOrder() {
        return zOrder;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        repaint();
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     *  Sets whether drawing is cut to the bounds, and whether a click may give this widget the
     *  focus.
     */
    public final void setPaintOptions(boolean clipped, boolean focusable) {
        this.clipped = clipped;
        this.focusable = focusable;
    }

    final boolean isClipped() {
        return clipped;
    }

    final void setParent(Bounded parent) {
        this.parent = parent;
    }

    /** Returns the panel this widget is shown on, or null while it is on none. */
    public GamePanel getPanel() {
        return parent == null ? null : parent.getPanel();
    }

    /** Asks for the panel to be drawn again at the end of the current event. */
    public final void repaint() {
        GamePanel panel = getPanel();
        if (panel != null) {
            panel.invalidate();
        }
    }

    public final boolean hasFocus() {
        GamePanel panel = getPanel();
        return panel != null && panel.getFocusOwner() == this;
    }

    public final void requestFocus() {
        GamePanel panel = getPanel();
        if (panel != null) {
            panel.setFocusOwner(this);
        }
    }

    /** Shows the text cursor over the panel. */
    public void showCursor() {
        setCursor(Cursor.TEXT_CURSOR);
    }

    public void hideCursor() {
        setCursor(Cursor.DEFAULT_CURSOR);
    }

    private void setCursor(int type) {
        GamePanel panel = getPanel();
        if (panel != null && panel.getComponent() != null) {
            panel.getComponent().setCursor(Cursor.getPredefinedCursor(type));
        }
    }

    /** Tells whether the pointer is on this widget. */
    protected final boolean isInside(PointerEvent p) {
        return p.getX() >= 0 && p.getY() >= 0 && p.getX() < bounds.width && p.getY() < bounds.height;
    }

    /** Handles an event; pointer positions are in this widget's coordinates. */
    public void handleEvent(GameEvent evt) {
    }

    /** Draws this widget with its top-left corner at 0,0. */
    public void paint(Picture g) {
    }

    /** Draws this widget; a container draws its children after it, above what it drew. */
    void draw(Picture g) {
        paint(g);
    }

    /** Posts the event to the applet's queue. */
    public final void postEvent(GameEvent evt) {
        postEvent(evt, 0);
    }

    /** Posts the event to the applet's queue, to be handled after the delay in milliseconds. */
    public final void postEvent(GameEvent evt, int delay) {
        getPanel().getApplet().getEventQueue().post(evt, delay);
    }

    /** Makes the callback the only one told of this widget's results. */
    public final void setCallback(ResultCallback callback) {
        callbacks.removeAllElements();
        addResultCallback(callback);
    }

    public final void addResultCallback(ResultCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.addElement(callback);
        }
    }

    public final void removeResultCallback(ResultCallback callback) {
        callbacks.removeElement(callback);
    }

    /** Tells the callbacks of a result; a result without a source gets this widget. */
    public final void fireResult(Event e) {
        if (e.getSource() == null) {
            e.setSource(this);
        }
        Vector copy = (Vector) callbacks.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ResultCallback) copy.elementAt(i)).onResult(e);
        }
    }
}
