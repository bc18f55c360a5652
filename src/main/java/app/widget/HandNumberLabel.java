package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.MouseEvent;

/**
 *  A one-line text, as big as the text, that can act as a link. The colour arrays are indexed by
 *  state: 0 normal, 1 hilite (pointer over it), 2 down (pressed). With outlined set, the text is
 *  drawn over copies of itself moved by the outline width in each direction, in the outline
 *  colour of the state. While selectable, a click on it fires new Event(this); otherwise it
 *  stays in state 0.
 */
public class HandNumberLabel extends Bounded {
    private Sprite sprite;
    private boolean disabled;
    private String text;
    private boolean outlined;
    private int[] colors;
    private int[] outlineColors;
    private int outlineWidth;
    private boolean selectable;
    private boolean hovered;
    private boolean pressed;

    /** With disabled set, the text is drawn grey. */
    public HandNumberLabel(GridPoint position, int zOrder, Sprite sprite, boolean disabled, String text,
            boolean outlined, int[] colors, int[] outlineColors, int outlineWidth) {
        super(new Bounds(position.x, position.y, 0, 0), zOrder);
        this.sprite = sprite;
        this.disabled = disabled;
        this.outlined = outlined;
        this.colors = colors;
        this.outlineColors = outlineColors;
        this.outlineWidth = outlineWidth;
        setText(text);
    }

    /** Sets the text and makes the label as big as it. */
    public final void setText(String text) {
        this.text = text;
        bounds = new Bounds(bounds.x, bounds.y, sprite.stringWidth(text) + 2 * outlineWidth,
            sprite.getHeight() + 2 * outlineWidth);
        repaint();
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
        hovered = false;
        pressed = false;
        repaint();
    }

    public final void handleEvent(GameEvent evt) {
        if (!selectable || !(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        boolean inside = isInside(p);
        if (inside != hovered) {
            hovered = inside;
            repaint();
        }
        if (p.getId() == MouseEvent.MOUSE_PRESSED) {
            pressed = inside && !p.isConsumed();
            if (pressed) {
                p.consume();
            }
            repaint();
        } else if (p.getId() == MouseEvent.MOUSE_RELEASED && pressed) {
            pressed = false;
            repaint();
            if (inside) {
                fireResult(new Event(this));
            }
        }
    }

    public final void paint(Picture g) {
        int state = hovered ? (pressed ? 2 : 1) : 0;
        int w = outlineWidth;
        sprite.setDisabled(disabled);
        if (outlined && w > 0) {
            g.setColor(outlineColors[state]);
            for (int dx = -w; dx <= w; dx += w) {
                for (int dy = -w; dy <= w; dy += w) {
                    if (dx != 0 || dy != 0) {
                        sprite.drawString(g, text, w + dx, w + dy);
                    }
                }
            }
        }
        g.setColor(colors[state]);
        sprite.drawString(g, text, w, w);
        sprite.setDisabled(false);
    }
}
