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
 *  One line of a PopupMenu: a text on a cell picture stretched to the line, cell and text colour
 *  0 normally and 1 while the pointer is over the line. A check box item shows the mark picture
 *  left of the text while it is checked, and a press on it flips the check; any item fires
 *  new Event(this) when pressed. An item with a separator has a line in text colour 0 under it.
 *  The PopupMenu places the item and gives it the menu's width.
 */
public class CheckboxItem extends Bounded {
    private Picture[] cells;
    private int[] colors;
    private Sprite font;
    private int textX;
    private String text;
    private boolean checked;
    private boolean checkBox;
    private boolean separator;
    private Picture mark;
    private int opacity = 255;
    private boolean hovered;

    /**
     *  cells and colors hold the normal (0) and pointed-at (1) state; the text starts textX from
     *  the left, the mark is centred in that margin.
     */
    public CheckboxItem(Picture[] cells, int[] colors, Sprite font, int textX, String text,
            boolean checked, boolean checkBox, boolean separator, Picture mark) {
        super(new Bounds(0, 0, 0, cells[0].getHeight()), Label.Z_ORDER);
        this.cells = cells;
        this.colors = colors;
        this.font = font;
        this.textX = textX;
        this.text = text;
        this.checked = checked;
        this.checkBox = checkBox;
        this.separator = separator;
        this.mark = mark;
        bounds = new Bounds(0, 0, preferredWidth(), cells[0].getHeight());
    }

    /** Sets the alpha (0 to 255) of the cell picture. */
    public final void setOpacity(int opacity) {
        this.opacity = opacity;
        repaint();
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        repaint();
    }

    /** Changes the text; the menu fits its width to it when the item is next added or shown. */
    public final void setText(String text) {
        this.text = text;
        repaint();
    }

    /** The width the item needs. */
    final int preferredWidth() {
        return textX + font.stringWidth(text) + 4;
    }

    public final void setVisible(boolean visible) {
        if (!visible) {
            hovered = false;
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
        if (p.getId() == MouseEvent.MOUSE_PRESSED && inside && !p.isConsumed()) {
            p.consume();
            if (checkBox) {
                checked = !checked;
                repaint();
            }
            fireResult(new Event(this));
        }
    }

    public final void paint(Picture g) {
        int state = hovered ? 1 : 0;
        Picture cell = cells[state];
        cell.setAlpha(opacity);
        g.drawImage(cell, new Bounds(0, 0, bounds.width, bounds.height));
        cell.setAlpha(255);
        g.setAlpha(255);
        if (checkBox && checked) {
            g.drawImage(mark, (textX - mark.getWidth()) / 2, (bounds.height - mark.getHeight()) / 2);
        }
        g.setColor(colors[state]);
        font.drawString(g, text, textX, (bounds.height - font.getHeight()) / 2);
        if (separator) {
            g.setColor(colors[0]);
            g.drawLine(0, bounds.height - 1, bounds.width - 1, bounds.height - 1);
        }
    }
}
