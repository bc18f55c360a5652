package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.MouseEvent;

/**
 *  A tab with a text. Picture 0 is stretched over the tab but for the width of picture 1, which
 *  ends it on the right; the tab is as high as picture 0. The text is centred, in the selected
 *  font and colour while the pointer is over the tab. Clicking the tab fires new Event(this).
 */
public class TabBar extends Bounded {
    private Picture[] images;
    private int textColor;
    private Sprite font;
    private Sprite selectedFont;
    private int selectedTextColor;
    private String text;
    private boolean hovered;
    private boolean pressed;

    public TabBar(Picture[] images, int textColor, Sprite font, int x, int y, int width, String text) {
        super(new Bounds(x, y, width, images[0].getHeight()), Label.Z_ORDER);
        this.images = images;
        this.textColor = textColor;
        this.font = font;
        this.selectedFont = font;
        this.selectedTextColor = textColor;
        this.text = text;
    }

    public final void setSelectedFont(Sprite selectedFont) {
        this.selectedFont = selectedFont;
        repaint();
    }

    public final void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        repaint();
    }

    public final void setVisible(boolean visible) {
        if (!visible) {
            hovered = false;
            pressed = false;
        }
        super.setVisible(visible);
    }

    public final void handleEvent(GameEvent evt) {
        if (!(evt instanceof PointerEvent)) {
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
        } else if (p.getId() == MouseEvent.MOUSE_RELEASED && pressed) {
            pressed = false;
            if (inside) {
                fireResult(new Event(this));
            }
        }
    }

    public final void paint(Picture g) {
        int end = images[1].getWidth();
        g.drawImage(images[0], new Bounds(0, 0, bounds.width - end, bounds.height));
        g.drawImage(images[1], bounds.width - end, 0);
        Sprite sprite = hovered ? selectedFont : font;
        g.setColor(hovered ? selectedTextColor : textColor);
        sprite.drawString(g, text, (bounds.width - sprite.stringWidth(text)) / 2, (bounds.height - sprite.getHeight()) / 2);
    }
}
