package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.game.ResultCallback;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 *  Rows of cells under fixed column widths, each row found by a key. A cell is a text or a
 *  picture (anything else is shown as its toString); a greyed cell's text is drawn grey. Row i
 *  is filled with row colour i modulo their count. A press on a row selects it and fires
 *  new Event(Boolean): TRUE when it is the second press on the row in a short time (a double
 *  click), else FALSE. Selecting from code fires nothing. The list shows the rows from its
 *  first visible row on; with a ScrollBar the scroll bar scrolls it, one row per step.
 */
public class ListBox extends Bounded implements ResultCallback {
    private static final long DOUBLE_CLICK_TIME = 500;

    private int rowHeight;
    private int[] columnWidths;
    private Sprite font;
    private int textColor;
    private int[] rowColors;
    private int selectColor;
    private int textSelectColor;
    private ScrollBar scrollBar;
    private Vector cells = new Vector();
    private Vector keys = new Vector();
    private Vector grayed = new Vector();
    private int selected = -1;
    private int firstVisible;
    private boolean selectable = true;
    private boolean highlightRow;
    private boolean highlightText;
    private boolean centered;
    private boolean rowDivider;
    private int dividerColor;
    private int lastPressRow = -1;
    private long lastPressTime;

    /**
     *  columnWidths are in pixels, from the left edge; scrollBar may be null. The selected row is
     *  drawn in the select colours only after setHighlight.
     */
    public ListBox(Bounds bounds, int rowHeight, int[] columnWidths, Sprite font, int textColor,
            int[] rowColors, int selectColor, ScrollBar scrollBar) {
        super(bounds, Label.Z_ORDER);
        this.rowHeight = rowHeight;
        this.columnWidths = columnWidths;
        this.font = font;
        this.textColor = textColor;
        this.textSelectColor = textColor;
        this.rowColors = rowColors;
        this.selectColor = selectColor;
        this.scrollBar = scrollBar;
        if (scrollBar != null) {
            scrollBar.setTicks(getVisibleRows());
            scrollBar.addResultCallback(this);
        }
        setPaintOptions(true, false);
    }

    /** Sets whether a line in the colour is drawn under each row. */
    public final void setRowDivider(boolean rowDivider, int dividerColor) {
        this.rowDivider = rowDivider;
        this.dividerColor = dividerColor;
        repaint();
    }

    /** Sets the text colour of the selected row, used while highlightText is set. */
    public final void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        repaint();
    }

    /**
     *  Sets whether the selected row is filled with the select colour, and whether its text is
     *  drawn in the text select colour. Both are off at first.
     */
    public final void setHighlight(boolean highlightRow, boolean highlightText) {
        this.highlightRow = highlightRow;
        this.highlightText = highlightText;
        repaint();
    }

    /** Sets whether a press selects a row; on at first. */
    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Sets whether cells are centred in their columns rather than drawn from the left. */
    public final void setCentered(boolean centered) {
        this.centered = centered;
        repaint();
    }

    /** Adds a row below the others; cells holds one value per column. */
    public final void addRow(Object[] rowCells, Object key) {
        Object[] copy = new Object[columnWidths.length];
        for (int i = 0; i < copy.length && i < rowCells.length; i++) {
            copy[i] = rowCells[i];
        }
        cells.addElement(copy);
        keys.addElement(key);
        grayed.addElement(new boolean[columnWidths.length]);
        updateScrollBar();
        repaint();
    }

    /** Greys or ungreys the cell in the column of the last row added. */
    public final void setColumnGrayed(int column, boolean gray) {
        ((boolean[]) grayed.lastElement())[column] = gray;
        repaint();
    }

    /** A row the list does not have (-1 from indexOf) is left alone, as the lobby's callers expect. */
    public final void setCell(int row, int column, Object value) {
        if (row == -1) {
            return;
        }
        ((Object[]) cells.elementAt(row))[column] = value;
        repaint();
    }

    /** Removes every row; nothing is selected afterwards. */
    public final void clear() {
        cells.removeAllElements();
        keys.removeAllElements();
        grayed.removeAllElements();
        selected = -1;
        lastPressRow = -1;
        firstVisible = 0;
        updateScrollBar();
        repaint();
    }

    public final int getRowCount() {
        return cells.size();
    }

    /** Returns the index of the first row with the key, or -1. */
    public final int indexOf(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            Object k = keys.elementAt(i);
            if (k == null ? key == null : k.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** Returns the key of the selected row, or null while none is. */
    public final Object getSelectedKey() {
        return selected == -1 ? null : keys.elementAt(selected);
    }

    /** Selects the row with the key, or none if no row has it. */
    public final void selectKey(Object key) {
        selectIndex(indexOf(key));
    }

    /** Selects the row and scrolls it into view; an index outside the rows selects none. */
    public final void selectIndex(int index) {
        selected = index >= 0 && index < cells.size() ? index : -1;
        if (selected != -1) {
            if (selected < firstVisible) {
                scrollTo(selected);
            } else if (selected >= firstVisible + getVisibleRows()) {
                scrollTo(selected - getVisibleRows() + 1);
            }
        }
        repaint();
    }

    public final int getFirstVisibleRow() {
        return firstVisible;
    }

    private int getVisibleRows() {
        return Math.max(1, bounds.height / rowHeight);
    }

    private int getMaxFirstRow() {
        return Math.max(0, cells.size() - getVisibleRows());
    }

    private void scrollTo(int row) {
        firstVisible = Math.max(0, Math.min(getMaxFirstRow(), row));
        if (scrollBar != null) {
            scrollBar.setValue(firstVisible);
        }
        repaint();
    }

    private void updateScrollBar() {
        if (scrollBar != null) {
            scrollBar.setMax(getMaxFirstRow());
        }
        scrollTo(firstVisible);
    }

    /** Follows the scroll bar. */
    public final void onResult(Event e) {
        if (e.getSource() == scrollBar) {
            firstVisible = Math.min(getMaxFirstRow(), scrollBar.getValue());
            repaint();
        }
    }

    public final void handleEvent(GameEvent evt) {
        if (!(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        if (p.getId() != MouseEvent.MOUSE_PRESSED || p.isConsumed() || !selectable
            || !isInside(p)) {
            return;
        }
        int row = firstVisible + p.getY() / rowHeight;
        if (row >= cells.size()) {
            return;
        }
        p.consume();
        boolean doubleClick = row == lastPressRow && p.getTimestamp() - lastPressTime <= DOUBLE_CLICK_TIME;
        lastPressRow = doubleClick ? -1 : row;
        lastPressTime = p.getTimestamp();
        selected = row;
        repaint();
        fireResult(new Event(doubleClick ? Boolean.TRUE : Boolean.FALSE));
    }

    public final void paint(Picture g) {
        g.setAlpha(255);
        int rows = Math.min(cells.size() - firstVisible, getVisibleRows() + 1);
        for (int r = 0; r < rows; r++) {
            int row = firstVisible + r;
            int y = r * rowHeight;
            boolean isSelected = row == selected;
            if (isSelected && highlightRow) {
                g.setColor(selectColor);
                g.fillRect(0, y, bounds.width, rowHeight);
            } else if (rowColors.length > 0) {
                g.setColor(rowColors[row % rowColors.length]);
                g.fillRect(0, y, bounds.width, rowHeight);
            }
            if (rowDivider) {
                g.setColor(dividerColor);
                g.drawLine(0, y + rowHeight - 1, bounds.width - 1, y + rowHeight - 1);
            }
            Object[] rowCells = (Object[]) cells.elementAt(row);
            boolean[] gray = (boolean[]) grayed.elementAt(row);
            int x = 0;
            for (int c = 0; c < columnWidths.length; c++) {
                paintCell(g, rowCells[c], x, y, columnWidths[c], gray[c],
                    isSelected && highlightText ? textSelectColor : textColor);
                x += columnWidths[c];
            }
        }
    }

    private void paintCell(Picture g, Object cell, int x, int y, int width, boolean gray, int color) {
        if (cell == null) {
            return;
        }
        Bounds clip = g.getClip();
        g.setClip(cut(clip, new Bounds(x, y, width, rowHeight)));
        if (cell instanceof Picture) {
            Picture picture = (Picture) cell;
            int px = centered ? x + (width - picture.getWidth()) / 2 : x + 2;
            g.drawImage(picture, px, y + (rowHeight - picture.getHeight()) / 2);
        } else {
            String text = cell.toString();
            int tx = centered ? x + (width - font.stringWidth(text)) / 2 : x + 2;
            g.setColor(color);
            font.setDisabled(gray);
            font.drawString(g, text, tx, y + (rowHeight - font.getHeight()) / 2);
            font.setDisabled(false);
        }
        g.setClip(clip);
    }

    /** Returns the part of the cell inside the clip (null means no clip). */
    private static Bounds cut(Bounds clip, Bounds cell) {
        if (clip == null) {
            return cell;
        }
        int left = Math.max(clip.x, cell.x);
        int top = Math.max(clip.y, cell.y);
        int right = Math.min(clip.x + clip.width, cell.x + cell.width);
        int bottom = Math.min(clip.y + clip.height, cell.y + cell.height);
        return new Bounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }
}
