package app.widget;

import app.game.BaseComponent;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.game.ResultCallback;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.MouseEvent;

/**
 *  A box with a drop-down button at its right end. A press on the box opens or closes the
 *  drop-down: a ListBox of one column, listHeight high, under the box, with a vertical ScrollBar at
 *  its right. A press on a row of the drop-down closes it and shows the row's key in the box.
 *  The box, button and arrow pictures and the text colours have one entry per state: 0 normal,
 *  1 hilite (pointer over the box), 2 down (drop-down open), 3 disabled. No caller gives it rows
 *  yet.
 */
public class ComboBox extends BaseComponent implements ResultCallback {
    private static final int ROW_HEIGHT = 16;

    private Sprite font;
    private Picture[] boxFaces;
    private Picture[] arrowFaces;
    private Picture[] buttonFaces;
    private int[] colors;
    private ListBox list;
    private ScrollBar scrollBar;
    private boolean hovered;

    /** rowColors fill the drop-down's rows; arrowA, arrowB, track and knob are its scroll bar's. */
    public ComboBox(Bounds bounds, int listHeight, Sprite font, Picture[] boxFaces,
            Picture[] arrowFaces, Picture[] buttonFaces, int[] colors, int[] rowColors,
            Picture[] arrowA, Picture[] arrowB, Picture[] track, Picture[] knob) {
        super(bounds.x, bounds.y, Label.Z_ORDER);
        bounds(new Bounds(bounds));
        this.font = font;
        this.boxFaces = boxFaces;
        this.arrowFaces = arrowFaces;
        this.buttonFaces = buttonFaces;
        this.colors = colors;
        int scrollBarWidth = arrowA[0].getWidth();
        int listWidth = bounds.width - scrollBarWidth;
        scrollBar = new ScrollBar(arrowA, arrowB, track, knob, listWidth, bounds.height, listHeight, false);
        list = new ListBox(new Bounds(0, bounds.height, listWidth, listHeight), ROW_HEIGHT,
            new int[] { listWidth }, font, colors[0], rowColors, colors[1], scrollBar);
        list.setHighlight(true, false);
        list.addResultCallback(this);
        scrollBar.setVisible(false);
        list.setVisible(false);
        add(list);
        add(scrollBar);
    }

    private void setOpen(boolean open) {
        list.setVisible(open);
        scrollBar.setVisible(open);
        repaint();
    }

    /** Closes the drop-down when a row is picked. */
    public final void onResult(Event e) {
        setOpen(false);
    }

    public final void handleEvent(GameEvent evt) {
        super.handleEvent(evt);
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
            setOpen(!list.isVisible());
        }
    }

    public final void paint(Picture g) {
        int state = list.isVisible() ? 2 : hovered ? 1 : 0;
        int h = bounds.height;
        g.setAlpha(255);
        g.drawImage(boxFaces[state], new Bounds(0, 0, bounds.width, h));
        g.drawImage(buttonFaces[state], new Bounds(bounds.width - h, 0, h, h));
        Picture arrow = arrowFaces[state];
        g.drawImage(arrow, bounds.width - h + (h - arrow.getWidth()) / 2, (h - arrow.getHeight()) / 2);
        Object key = list.getSelectedKey();
        if (key != null) {
            g.setColor(colors[state]);
            font.drawString(g, key.toString(), 2, (h - font.getHeight()) / 2);
        }
        super.paint(g);
    }
}
