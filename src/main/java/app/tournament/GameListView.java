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
import app.widget.Frame2;
import app.widget.ListBox;
import java.util.Hashtable;

/**
 * A selectable list with a scroll bar. It remembers list positions per index, each holding the
 * first visible row, the scroll position and the selected key.
 */
class GameListView extends BaseComponent implements ResultCallback {
	private LobbyCompFactory factory;
	private int pendingIndex;
	private ListBox listBox;
	private Hashtable rects;
	private GameListListener listener;
	private Frame2 scrollBar;
	private BaseComponent container;
	private int itemCount;

	public GameListView(ColorProperties colors, 
						Bounds bounds, int state, LayoutList itemCount) {
		super(bounds.x, bounds.y, state);
		// initialize must run first because it creates the list box and scroll bar this view
		// depends on. The frame goes under them (z-order 0).
		initialize(colors, itemCount);
		add(new GameListFrame(colors, bounds, 0, itemCount));
	}

	public final void setListener(GameListListener e) {
		this.listener = e;
	}

	public final void refreshList() {
		listBox.clear();
	}

	/**
	 * Keys are stored as Integer. getSelectedRow and saveSelection cast the selected key back to
	 * Integer.
	 */
	public final void setItems(int i, Object[] obj) {
		Integer integer = new Integer(i);
		listBox.addRow(obj, integer);
	}


	public final void onResult(Event e) {
		Bounded bounded = e.getSource();
		if (bounded == listBox) {
			// The position is saved before the listener is notified. The list box must report a
			// Boolean as its value.
			saveSelection();
			Boolean bool = (Boolean) e.getValue();
			int i = this.getSelectedRow();
			boolean flag = bool.booleanValue();
			listener.onSelectionChanged(i, flag);
			return;
		}
		if (bounded == scrollBar) {
			saveSelection();
			return;
		}
	}

	// Remembers the list and scroll position stored under the given index
	private synchronized void putRect(int i, int j, int k, int l) {
		rects.put(new Integer(i), new TableLayout(j, k, l));
	}

	/**
	 * Returns -1 when nothing is selected.
	 */
	public final int getSelectedRow() {
		Object selObj = listBox.getSelectedKey();
		if (selObj == null)
			return -1;
		Preconditions.check(selObj instanceof Integer);
		return (Integer) selObj;
	}

	private void initialize(ColorProperties style, LayoutList itemCount) {
		factory = ClientState.getInstance().getCache();
		// The container must exist before the scroll bar and list box, which add themselves to it.
		// The scroll bar must exist before the list box, which is built with it.
		container = createContainer();
		rects = new Hashtable();
		scrollBar = createScrollBar(factory, style);
		int i[] = readLines(itemCount);
		listBox = createListBox(factory, style, scrollBar, i);
		add(container);
	}

	private int[] readLines(LayoutList itemCount) {
		this.itemCount = itemCount.size();
		int i[] = new int[this.itemCount];
		for (int j = 0; j < this.itemCount; j++)
			i[j] = itemCount.getLines(j);
		return i;
	}

	private BaseComponent createContainer() {
		BaseComponent BaseComponent = new BaseComponent(0, 0, 1);
		BaseComponent.setVisible(true);
		return BaseComponent;
	}

	private ListBox createListBox(LobbyCompFactory uifactory, 
			ColorProperties style, 
			Frame2 frame, 
			int i[]) {
		ListBox listBox = uifactory.createList(style
				.getBounds("GAME_LIST_RECT"), i, frame);
		listBox.setHighlight(true, true);
		listBox.setSelectable(true);
		listBox.addResultCallback(this);
		container.add(listBox);
		return listBox;
	}

	private Frame2 createScrollBar(LobbyCompFactory uifactory, 
			ColorProperties style) {
		Frame2 frame = uifactory.createFrame(style.getPoint(
				"GAME_LIST_SCROLL_POS").x, style
				.getPoint("GAME_LIST_SCROLL_POS").y, style
				.getInt("GAME_LIST_SCROLL_LENGTH"), false);
		container.add(frame);
		frame.addResultCallback(this);
		return frame;
	}

	/**
	 * Both -1 and a key not in the list fall back to selecting index 0.
	 */
	public final void setSelectedRow(int i) {
		if (i == -1)
			resetSelection();
		else {
			Integer integer = new Integer(i);
			listBox.selectKey(integer);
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
	 * The position is stored under pendingIndex, not under the selected key. Nothing is saved
	 * while no row is selected.
	 */
	private synchronized void saveSelection() {
		if (listBox != null) {
			Integer idx = (Integer) listBox.getSelectedKey();
			if (idx != null) {
				int i = idx.intValue();
				putRect(getPendingIndex(), listBox.getFirstVisibleRow(), scrollBar.getValue(), i);
			}
		}
	}


	/**
	 * The pending index is set first so that the save lands under i.
	 */
	final synchronized void selectAt(int i) {
		setPendingIndex(i);
		saveSelection();
	}

	public final synchronized void paintRow(int idx) {
		TableLayout rect = rectFor(idx);
		rect.apply(listBox, scrollBar);
	}

	/**
	 * An index with no saved position gets TableLayout(0, 0, -1).
	 */
	private synchronized TableLayout rectFor(int i) {
		TableLayout rect = (TableLayout) rects.get(
				new Integer(
						i));
		if (rect != null) {
			return rect;
		} else {
			return new TableLayout(0, 0, -1);
		}
	}

}
