package app.widget;

import app.game.BaseComponent;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.game.TimerEvent;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.ui.Picture;

import java.util.Vector;

/**
 *  A menu of CheckboxItems stacked in the order added, between a top edge (edge picture 0) and
 *  a bottom edge (picture 1) stretched to the width of the widest item. The menu is made hidden.
 *  With a delay set, the shown menu hides itself when the pointer has been off it for that many
 *  milliseconds.
 */
public class PopupMenu extends BaseComponent {
    /** Menus are drawn above the widgets of their container. */
    private static final int Z_ORDER = 1000;

    private Picture[] edges;
    private int opacity;
    private int delay;
    private Vector items = new Vector();
    private TimerEvent hideTimer;

    /** opacity is the alpha (0 to 255) of the edges. */
    public PopupMenu(Picture[] edges, int x, int y, int opacity) {
        super(x, y, Z_ORDER);
        this.edges = edges;
        this.opacity = opacity;
        layout();
        super.setVisible(false);
    }

    /** Sets the time, in milliseconds, the pointer may be off the menu before it hides; 0 never. */
    public final void setDelay(int delay) {
        this.delay = delay;
    }

    /** Adds the item at the bottom of the menu. */
    public final void addItem(CheckboxItem item) {
        items.addElement(item);
        add(item);
        layout();
    }

    public final void removeItem(CheckboxItem item) {
        if (items.removeElement(item)) {
            remove(item);
            layout();
        }
    }

    public final Dimension getSize() {
        return new Dimension(bounds.width, bounds.height);
    }

    /**
     *  Returns whether the point, in the coordinates of the menu's container, is on the visible
     *  menu.
     */
    public final boolean handlePointer(GridPoint p) {
        return isVisible() && bounds.contains(p.x, p.y);
    }

    public final void setVisible(boolean visible) {
        hideTimer = null;
        if (visible) {
            layout();
        }
        for (int i = 0; i < items.size(); i++) {
            ((CheckboxItem) items.elementAt(i)).setVisible(visible);
        }
        super.setVisible(visible);
    }

    /** Places the items under the top edge and fits the menu around them. */
    private void layout() {
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            width = Math.max(width, ((CheckboxItem) items.elementAt(i)).preferredWidth());
        }
        int y = edges[0].getHeight();
        for (int i = 0; i < items.size(); i++) {
            CheckboxItem item = (CheckboxItem) items.elementAt(i);
            item.bounds(new Bounds(0, y, width, item.getBounds().height));
            y += item.getBounds().height;
        }
        bounds(new Bounds(bounds.x, bounds.y, width, y + edges[1].getHeight()));
    }

    public final void handleEvent(GameEvent evt) {
        if (evt instanceof TimerEvent) {
            if (evt == hideTimer) {
                setVisible(false);
            }
            return;
        }
        super.handleEvent(evt);
        if (delay > 0 && evt instanceof PointerEvent) {
            PointerEvent p = (PointerEvent) evt;
            boolean inside = isInside(p);
            if (inside) {
                hideTimer = null;
            } else if (hideTimer == null) {
                hideTimer = new TimerEvent(this);
                postEvent(hideTimer, delay);
            }
        }
    }

    public final void paint(Picture g) {
        Picture top = edges[0];
        Picture bottom = edges[1];
        top.setAlpha(opacity);
        bottom.setAlpha(opacity);
        g.drawImage(top, new Bounds(0, 0, bounds.width, top.getHeight()));
        g.drawImage(bottom, new Bounds(0, bounds.height - bottom.getHeight(), bounds.width, bottom.getHeight()));
        top.setAlpha(255);
        bottom.setAlpha(255);
        super.paint(g);
    }
}
