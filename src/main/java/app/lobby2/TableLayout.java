package app.lobby2;

import app.widget.ListBox;
import app.widget.ScrollBar;

/**
 * Where a tab's table list was left: its first visible row, its scroll bar's position and the
 * key of its selected row (a table id; -1 for none).
 */
public class TableLayout {
    private int firstRow;
    private int scrollPos;
    private int selected;

    public TableLayout(int firstRow, int scrollPos, int selected) {
        this.firstRow = firstRow;
        this.scrollPos = scrollPos;
        this.selected = selected;
    }

    /**
     * Selects the row again, or the first row when that table is gone, and scrolls back to where
     * the list was.
     */
    public final void apply(ListBox list, ScrollBar scroll) {
        list.selectKey(new Integer(selected));
        if (list.getSelectedKey() == null) {
            list.selectIndex(0);
        }
        scroll.setValue(scrollPos);
    }
}
