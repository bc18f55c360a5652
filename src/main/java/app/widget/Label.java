package app.widget;

import app.game.Bounded;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 *  Text in a box, in one colour, aligned left (0), right (1) or centred (2) in the box and drawn
 *  from its top. A box at least two lines high breaks the text into lines of the box width,
 *  unless setWrapped says otherwise; lines below the box are not drawn. A label with a
 *  ClickListener tells it when the pointer is over the box.
 */
public class Label extends Bounded {
    /** The z-order of the widgets of this package that are made without one. */
    static final int Z_ORDER = 200;

    private Sprite sprite;
    private boolean disabled;
    private int color;
    private int align;
    private String text;
    private boolean wrapped;
    private boolean autoSize;
    private boolean highlighted;
    private ClickListener listener;
    private boolean hovered;

    /**
     *  With disabled set, the text is drawn grey. The text is not measured: the box is the given
     *  bounds.
     */
    public Label(Bounds bounds, Sprite sprite, boolean disabled, int color, int align, String text) {
        super(bounds, Z_ORDER);
        this.sprite = sprite;
        this.disabled = disabled;
        this.color = color;
        this.align = align;
        this.text = text;
        wrapped = bounds.height >= 2 * sprite.getHeight();
    }

    /** Sets the text; with auto size on, the box width becomes the text's width. */
    public final void setText(String text) {
        this.text = text;
        if (autoSize) {
            bounds = new Bounds(bounds.x, bounds.y, sprite.stringWidth(text), bounds.height);
        }
        repaint();
    }

    public final void setColor(int color) {
        this.color = color;
        repaint();
    }

    /** Returns the width of the box. */
    public final int getWidth() {
        return bounds.width;
    }

    /** Sets whether setText makes the box as wide as the new text. */
    public final void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    /** Sets whether the text is broken into lines of the box width. */
    public final void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
        repaint();
    }

    /** A highlighted label draws its text twice, one pixel apart, so that it shows bold. */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        repaint();
    }

    /** Makes the listener the one told when the pointer enters, moves over or leaves the box. */
    public final void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public final void handleEvent(GameEvent evt) {
        if (listener == null || !(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        if (p.getId() != MouseEvent.MOUSE_MOVED && p.getId() != MouseEvent.MOUSE_DRAGGED) {
            return;
        }
        if (isInside(p)) {
            hovered = true;
            listener.showTooltip(this, new GridPoint(p.getX() + bounds.x, p.getY() + bounds.y));
        } else if (hovered) {
            hovered = false;
            listener.hideTooltip(this);
        }
    }

    public final void setVisible(boolean visible) {
        if (!visible && hovered) {
            hovered = false;
            listener.hideTooltip(this);
        }
        super.setVisible(visible);
    }

    public final void paint(Picture g) {
        Vector lines;
        if (wrapped) {
            lines = sprite.wrap(text, bounds.width, false);
        } else {
            lines = new Vector();
            lines.addElement(text);
        }
        int height = sprite.getHeight();
        g.setColor(color);
        sprite.setDisabled(disabled);
        for (int i = 0; i < lines.size() && (i == 0 || i * height < bounds.height); i++) {
            String line = (String) lines.elementAt(i);
            int x = 0;
            if (align == 1) {
                x = bounds.width - sprite.stringWidth(line);
            } else if (align == 2) {
                x = (bounds.width - sprite.stringWidth(line)) / 2;
            }
            sprite.drawString(g, line, x, i * height);
            if (highlighted) {
                sprite.drawString(g, line, x + 1, i * height);
            }
        }
        sprite.setDisabled(false);
    }
}
