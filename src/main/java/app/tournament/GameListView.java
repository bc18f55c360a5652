/*
 * Shows tournament rows in a scrollable, selectable list keyed by tour id, and remembers a list,
 * scroll and selection position for each index. The constructor builds a container holding a
 * scroll bar and a list box from the lobby factory, then puts a frame beneath them. Clicks on the
 * list box or scroll bar return through onResult, which saves the current position under the
 * pending index. For list clicks it then tells the listener the selected id and whether it was a
 * double click. savePositionAt and restorePosition let callers store and reapply a position for
 * each index.
 */
package app.tournament;

import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Bounded;
import app.game.Event;
import app.game.ResultCallback;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.lobby2.TableLayout;
import app.ui.Bounds;
import app.util.Preconditions;
import app.widget.ListBox;
import app.widget.ScrollBar;
import java.util.Hashtable;

class GameListView extends BaseComponent implements ResultCallback {
	private LobbyCompFactory factory;
	/**
	 * Index under which saveSelection stores the next position; set through setPendingIndex or
	 * savePositionAt.
	 */
	private int pendingIndex;
	private ListBox listBox;
	/**
	 * Maps an Integer index to a TableLayout; it is read and written only inside synchronized
	 * methods.
	 */
	private Hashtable positions;
	private GameListListener listener;
	private ScrollBar scrollBar;
	private BaseComponent container;
	/**
	 * Set by readWidths to the number of entries in the column list.
	 */
	private int columnCount;

	public GameListView(ColorProperties colors, 
						Bounds bounds, int zOrder, LayoutList columns) {
		super(bounds.x, bounds.y, zOrder);
		// initialize must run first because it creates the list box and scroll bar this view
		// depends on. The frame goes under them (z-order 0).
		initialize(colors, columns);
		add(new GameListFrame(colors, bounds, 0, columns));
	}

	public final void setListener(GameListListener e) {
		this.listener = e;
	}

	public final void clearRows() {
		listBox.clear();
	}

	/**
	 * Keys are stored as Integer. getSelectedTourId and saveSelection cast the selected key back to
	 * Integer.
	 */
	public final void addRow(int tourId, Object[] cells) {
		listBox.addRow(cells, new Integer(tourId));
	}


	/**
	 * Both branches save before anything else, so the stored position already reflects the click
	 * when the listener reacts. A list box event value is cast to Boolean and passed as the
	 * double-click flag; a click that leaves nothing selected reaches the listener as tour id -1.
	 */
	public final void onResult(Event e) {
		Bounded bounded = e.getSource();
		if (bounded == listBox) {
			saveSelection();
			Boolean bool = (Boolean) e.getValue();
			int tourId = this.getSelectedTourId();
			boolean doubleClick = bool.booleanValue();
			listener.onSelectionChanged(tourId, doubleClick);
			return;
		}
		if (bounded == scrollBar) {
			saveSelection();
			return;
		}
	}

	// Remembers the list and scroll position stored under the given index
	private synchronized void putPosition(int index, int firstRow, int scrollPos, int selected) {
		positions.put(new Integer(index), new TableLayout(firstRow, scrollPos, selected));
	}

	/**
	 * Returns -1 when no row is selected; otherwise the key must be an Integer, which is how
	 * addRow stores it.
	 */
	public final int getSelectedTourId() {
		Object selObj = listBox.getSelectedKey();
		if (selObj == null)
			return -1;
		Preconditions.check(selObj instanceof Integer);
		return (Integer) selObj;
	}

	/**
	 * Order matters: the container must exist before the scroll bar and list box add themselves to
	 * it, and the scroll bar must exist before the list box that is bound to it.
	 */
	private void initialize(ColorProperties style, LayoutList columns) {
		factory = ClientState.getInstance().getLobbyFactory();
		container = createContainer();
		positions = new Hashtable();
		scrollBar = createScrollBar(factory, style);
		int widths[] = readWidths(columns);
		listBox = createListBox(factory, style, scrollBar, widths);
		add(container);
	}

	private int[] readWidths(LayoutList columns) {
		this.columnCount = columns.size();
		int widths[] = new int[this.columnCount];
		for (int j = 0; j < this.columnCount; j++)
			widths[j] = columns.getWidth(j);
		return widths;
	}

	private BaseComponent createContainer() {
		BaseComponent container = new BaseComponent(0, 0, 1);
		container.setVisible(true);
		return container;
	}

	private ListBox createListBox(LobbyCompFactory uifactory, 
			ColorProperties style, 
			ScrollBar scrollBar, 
			int widths[]) {
		// The list bounds come from GAME_LIST_RECT in the style, and this view registers for the
		// list's events so that onResult sees them.
		ListBox listBox = uifactory.createList(style
				.getBounds("GAME_LIST_RECT"), widths, scrollBar);
		listBox.setHighlight(true, true);
		listBox.setSelectable(true);
		listBox.addResultCallback(this);
		container.add(listBox);
		return listBox;
	}

	private ScrollBar createScrollBar(LobbyCompFactory uifactory, 
			ColorProperties style) {
		// Placed at GAME_LIST_SCROLL_POS with length GAME_LIST_SCROLL_LENGTH, both read from the
		// style.
		ScrollBar scrollBar = uifactory.createScrollBar(style.getPoint(
				"GAME_LIST_SCROLL_POS").x, style
				.getPoint("GAME_LIST_SCROLL_POS").y, style
				.getInt("GAME_LIST_SCROLL_LENGTH"), false);
		container.add(scrollBar);
		scrollBar.addResultCallback(this);
		return scrollBar;
	}

	/**
	 * A tour id of -1 selects row 0. If no key is selected after selectKey, for example because no
	 * row has that id, row 0 is selected instead.
	 */
	public final void selectTour(int tourId) {
		if (tourId == -1)
			resetSelection();
		else {
			listBox.selectKey(new Integer(tourId));
		}
		if (listBox.getSelectedKey() == null) {
			resetSelection();
		}
	}

	private void resetSelection() {
		listBox.selectIndex(0);
	}

	public final void setColumnGrayed(int column, boolean gray) {
		listBox.setColumnGrayed(column, gray);
	}

	public final void setPendingIndex(int i) {
		pendingIndex = i;
	}

	public final int getPendingIndex() {
		return pendingIndex;
	}

	/**
	 * Saves nothing when no row is selected, so an earlier position under the same index stays.
	 * The cast relies on keys being Integer, as addRow stores them.
	 */
	private synchronized void saveSelection() {
		if (listBox != null) {
			Integer idx = (Integer) listBox.getSelectedKey();
			if (idx != null) {
				int i = idx.intValue();
				putPosition(getPendingIndex(), listBox.getFirstVisibleRow(), scrollBar.getValue(), i);
			}
		}
	}


	/**
	 * The pending index is set first so that the save lands under index.
	 */
	final synchronized void savePositionAt(int index) {
		setPendingIndex(index);
		saveSelection();
	}

	/**
	 * An index that was never saved applies the default layout from positionFor.
	 */
	public final synchronized void restorePosition(int index) {
		TableLayout position = positionFor(index);
		position.apply(listBox, scrollBar);
	}

	/**
	 * An index with no saved position gets TableLayout(0, 0, -1).
	 */
	private synchronized TableLayout positionFor(int index) {
		TableLayout position = (TableLayout) positions.get(
				new Integer(
						index));
		if (position != null) {
			return position;
		} else {
			return new TableLayout(0, 0, -1);
		}
	}

}
