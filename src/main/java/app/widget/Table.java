package app.widget;

import app.game.BaseComponent;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

/**
 *  A header row of column titles over a ListBox of rows, with a vertical ScrollBar at the right
 *  that scrolls the rows. The column widths are percentages of the width left of the scroll bar.
 *  The header row is filled with the header colour and its titles drawn in the text colour.
 */
public class Table extends BaseComponent {
    private Sprite font;
    private String[] header;
    private int[] columnWidths;
    private int textColor;
    private int headerColor;
    private int headerHeight;

    /**
     *  The ListBox draws its rows in textColor on rowColors, the selected row in selectColor
     *  with textSelectColor text; arrowA, arrowB, track and knob are the scroll bar's pictures.
     */
    public Table(Bounds bounds, Sprite font, int[] widths, String[] header, int textColor,
            int textSelectColor, int selectColor, int headerColor, int[] rowColors,
            Picture[] arrowA, Picture[] arrowB, Picture[] track, Picture[] knob) {
        super(bounds.x, bounds.y, Label.Z_ORDER);
        bounds(new Bounds(bounds));
        this.font = font;
        this.header = header;
        this.textColor = textColor;
        this.headerColor = headerColor;
        headerHeight = font.getHeight() + 4;
        int scrollBarWidth = arrowA[0].getWidth();
        int listWidth = bounds.width - scrollBarWidth;
        int listHeight = bounds.height - headerHeight;
        columnWidths = new int[widths.length];
        for (int i = 0; i < widths.length; i++) {
            columnWidths[i] = widths[i] * listWidth / 100;
        }
        ScrollBar scrollBar = new ScrollBar(arrowA, arrowB, track, knob, listWidth, headerHeight, listHeight, false);
        ListBox list = new ListBox(new Bounds(0, headerHeight, listWidth, listHeight), headerHeight,
            columnWidths, font, textColor, rowColors, selectColor, scrollBar);
        list.setTextSelectColor(textSelectColor);
        list.setHighlight(true, true);
        add(list);
        add(scrollBar);
    }

    public final void paint(Picture g) {
        g.setAlpha(255);
        g.setColor(headerColor);
        g.fillRect(0, 0, bounds.width, headerHeight);
        g.setColor(textColor);
        int x = 0;
        for (int i = 0; i < header.length && i < columnWidths.length; i++) {
            font.drawString(g, header[i], x + 2, 2);
            x += columnWidths[i];
        }
        super.paint(g);
    }
}
