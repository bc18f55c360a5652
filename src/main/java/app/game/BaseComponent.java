package app.game;

import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;

import java.util.Vector;

/**
 *  A widget that holds other widgets, placed relative to its position. Every visible child gets
 *  each event, the highest z-order first, and is drawn in z-order after the container's own
 *  paint; while a visible modal Dialog is among them, it alone gets the input it takes.
 */
public class BaseComponent extends Bounded {
    private Vector children = new Vector();

    public BaseComponent(int x, int y, int zOrder) {
        super(new Bounds(x, y, 0, 0), zOrder);
    }

    BaseComponent(Bounds bounds, int zOrder) {
        super(bounds, zOrder);
    }

    public final GridPoint getPosition() {
        return new GridPoint(bounds.x, bounds.y);
    }

    /** Adds the widget above those of a lower or the same z-order. */
    public final synchronized void add(Bounded child) {
        int i = children.size();
        while (i > 0 && ((Bounded) children.elementAt(i - 1)).getZOrder() > child.getZOrder()) {
            i--;
        }
        children.insertElementAt(child, i);
        child.setParent(this);
        repaint();
    }

    public final synchronized void remove(Bounded child) {
        if (children.removeElement(child)) {
            child.setParent(null);
            repaint();
        }
    }

    private synchronized Vector getChildren() {
        return (Vector) children.clone();
    }

    public void handleEvent(GameEvent evt) {
        Vector list = getChildren();
        Dialog modal = null;
        for (int i = list.size() - 1; i >= 0 && modal == null; i--) {
            Bounded child = (Bounded) list.elementAt(i);
            if (child instanceof Dialog && child.isVisible() && ((Dialog) child).takes(evt)) {
                modal = (Dialog) child;
            }
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            Bounded child = (Bounded) list.elementAt(i);
            if (child.isVisible() && (modal == null || child == modal)) {
                deliver(child, evt);
            }
        }
    }

    /** Hands the event to the child, with a pointer position moved to the child's corner. */
    private static void deliver(Bounded child, GameEvent evt) {
        if (!(evt instanceof PointerEvent) || (child.bounds.x == 0 && child.bounds.y == 0)) {
            child.handleEvent(evt);
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        PointerEvent local = new PointerEvent(p.getSource(), p.getId(), p.getTimestamp(), p.getButton(),
            p.getX() - child.bounds.x, p.getY() - child.bounds.y, p.getModifiers(), p.isPressed());
        if (p.isConsumed()) {
            local.consume();
        }
        child.handleEvent(local);
        if (local.isConsumed()) {
            p.consume();
        }
    }

    final void draw(Picture g) {
        paint(g);
        Vector list = getChildren();
        for (int i = 0; i < list.size(); i++) {
            Bounded child = (Bounded) list.elementAt(i);
            if (child.isVisible()) {
                Bounds clip = g.getClip();
                g.translate(child.bounds.x, child.bounds.y);
                if (child.isClipped()) {
                    g.setClip(new Bounds(0, 0, child.bounds.width, child.bounds.height));
                }
                child.draw(g);
                g.translate(-child.bounds.x, -child.bounds.y);
                g.setClip(clip);
            }
        }
    }
}
