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
import java.util.Vector;

/**
 *  A push button drawn from a strip of faces, one per state: 0 normal, 1 hilite (pointer over
 *  it), 2 down (pressed with the pointer over it), 3 disabled. A missing face, or a strip shorter
 *  than four, shows face 0. The face is stretched to the bounds; an optional text is centred on
 *  it in the colour of the state. Pressing and releasing the pointer on the button fires
 *  new Event(this). ClickListeners hear when the pointer is over the button; a tooltip text is
 *  drawn beside the pointer while it is.
 */
public class Button extends Bounded {
    private Picture[] faces;
    private Sprite sprite;
    private Sprite alternateSprite;
    private int[] colors;
    private String text;
    private boolean textOutline;
    private int outlineColor;
    private String tooltip;
    private boolean enabled = true;
    private boolean hovered;
    private boolean pressed;
    private int pointerX;
    private int pointerY;
    private Vector clickListeners = new Vector();

    /** A button without text, as big as its first face. */
    public Button(Picture[] faces, int x, int y) {
        this(faces, null, null, new Bounds(x, y, faces[0].getWidth(), faces[0].getHeight()), null);
    }

    /** A button with the text drawn in sprite, colors giving the text colour of each state. */
    public Button(Picture[] faces, Sprite sprite, int[] colors, Bounds bounds, String text) {
        super(bounds, Label.Z_ORDER);
        this.faces = faces;
        this.sprite = sprite;
        this.colors = colors;
        this.text = text;
    }

    public final void setLabel(String text) {
        this.text = text;
        repaint();
    }

    /** Sets whether the text is drawn with a one-pixel outline in the outline colour. */
    public final void setTextOutline(boolean textOutline) {
        this.textOutline = textOutline;
        repaint();
    }

    public final void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        repaint();
    }

    /** Sets the font used for a text too wide for the button in its own font. */
    public final void setAlternateSprite(Sprite alternateSprite) {
        this.alternateSprite = alternateSprite;
        repaint();
    }

    /** Sets the text shown beside the pointer while it is over the button; null or "" for none. */
    public final void setTooltip(String tooltip) {
        this.tooltip = tooltip;
        repaint();
    }

    public final void addClickListener(ClickListener listener) {
        if (!clickListeners.contains(listener)) {
            clickListeners.addElement(listener);
        }
    }

    /** A disabled button shows face 3 and takes no pointer input. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            leave();
        }
        repaint();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setVisible(boolean visible) {
        if (!visible) {
            leave();
        }
        super.setVisible(visible);
    }

    /** Called on each click, before the result is fired. */
    protected void onMouseClick() {
    }

    public final void handleEvent(GameEvent evt) {
        if (!enabled || !(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        boolean inside = isInside(p);
        switch (p.getId()) {
        case MouseEvent.MOUSE_MOVED:
        case MouseEvent.MOUSE_DRAGGED:
            hover(inside, p);
            break;
        case MouseEvent.MOUSE_PRESSED:
            hover(inside, p);
            if (inside && !p.isConsumed()) {
                pressed = true;
                p.consume();
                repaint();
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            if (pressed) {
                pressed = false;
                repaint();
                if (inside) {
                    onMouseClick();
                    fireResult(new Event(this));
                }
            }
            break;
        }
    }

    private void hover(boolean inside, PointerEvent p) {
        if (!inside) {
            leave();
            return;
        }
        if (!hovered || (tooltip != null && tooltip.length() > 0)) {
            repaint();
        }
        hovered = true;
        pointerX = p.getX();
        pointerY = p.getY();
        Vector copy = (Vector) clickListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ClickListener) copy.elementAt(i)).showTooltip(this, new GridPoint(pointerX + bounds.x, pointerY + bounds.y));
        }
    }

    private void leave() {
        pressed = false;
        if (!hovered) {
            return;
        }
        hovered = false;
        repaint();
        Vector copy = (Vector) clickListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ClickListener) copy.elementAt(i)).hideTooltip(this);
        }
    }

    private int getState() {
        if (!enabled) {
            return 3;
        }
        if (hovered) {
            return pressed ? 2 : 1;
        }
        return 0;
    }

    public final void paint(Picture g) {
        int state = getState();
        Picture face = state < faces.length && faces[state] != null ? faces[state] : faces[0];
        g.drawImage(face, new Bounds(0, 0, bounds.width, bounds.height));
        if (text != null && text.length() > 0) {
            Sprite font = sprite;
            if (alternateSprite != null && sprite.stringWidth(text) > bounds.width) {
                font = alternateSprite;
            }
            int x = (bounds.width - font.stringWidth(text)) / 2;
            int y = (bounds.height - font.getHeight()) / 2;
            if (textOutline) {
                g.setColor(outlineColor);
                font.drawString(g, text, x - 1, y);
                font.drawString(g, text, x + 1, y);
                font.drawString(g, text, x, y - 1);
                font.drawString(g, text, x, y + 1);
            }
            g.setColor(colors[state]);
            font.drawString(g, text, x, y);
        }
        if (hovered && tooltip != null && tooltip.length() > 0) {
            paintTooltip(g);
        }
    }

    /** Draws the tooltip text in a framed white box below and right of the pointer. */
    private void paintTooltip(Picture g) {
        Sprite font = alternateSprite != null ? alternateSprite : sprite;
        int x = pointerX + 10;
        int y = pointerY + 10;
        int width = font.stringWidth(tooltip) + 6;
        int height = font.getHeight() + 4;
        g.setColor(0x000000);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.fillRect(x + 1, y + 1, width - 2, height - 2);
        g.setColor(0x000000);
        font.drawString(g, tooltip, x + 3, y + 2);
    }
}
