/*
 * Builds lobby and table widgets through LobbyCompFactory and PokerTableFactory, from archives
 * loaded once for the class. The widgets are put on the screen of a 792x550 GamePanel and driven
 * only through panel.handleEvent with pointer and key events. Each widget under test is registered
 * through watch, so its result events land in the shared results vector, and last() reads the
 * newest one. The archive files must exist under target/archives, or loading fails before any test
 * runs.
 */
package app.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.assets.AssetManager;
import app.game.ArchiveLoader;
import app.game.Bounded;
import app.game.ConnectionInfo;
import app.game.Event;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.KeyPressEvent;
import app.game.PointerEvent;
import app.game.ResourceHandler;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.lobby2.ImageResources;
import app.lobby2.PokerTableFactory;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Sprite;
import textedit.TextArea;

import java.awt.Canvas;
import java.io.FileInputStream;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The widgets as the screens build them through the factories, from the archives the build packed,
 * on a screen of a panel, fed pointer and key events the way the panel hands them on.
 */
class FactoryWidgetsTest {
	/**
	 * Shared by all tests and set once in factories before any test runs.
	 */
	static LobbyCompFactory lobby;
	static PokerTableFactory table;

	/**
	 * Polls isDone every 10 ms, so the handler is built only after loading is done; a loader that
	 * never finishes blocks here forever.
	 */
	static ResourceHandler load(String name) throws Exception {
		ArchiveLoader loader = new ArchiveLoader(new FileInputStream("target/archives/" + name));
		loader.startLoading();
		while (!loader.isDone()) {
			Thread.sleep(10);
		}
		return new ResourceHandler(loader, new Canvas());
	}

	@BeforeAll
	static void factories() throws Exception {
		// Fills the ClientState singleton with the language assets and the graphics theme before
		// the factories are constructed.
		ClientState.getInstance().setAssetManager(new AssetManager(load("language.res")));
		ResourceHandler graphics = load("lobby.res");
		ClientState.getInstance().setGraphicsTheme(new ImageResources(graphics));
		lobby = new LobbyCompFactory(graphics);
		table = new PokerTableFactory(load("table.res"));
	}

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own panel, screen and
	 * results.
	 */
	final GamePanel panel = new GamePanel(792, 550, null, null, false);
	final ConnectionInfo screen = new ConnectionInfo(panel);
	final Vector results = new Vector();

	FactoryWidgetsTest() {
		panel.setScreen(screen);
	}

	/**
	 * Adds the widget to the screen so pointer events reach it, and records every result it
	 * reports.
	 */
	void watch(Bounded widget) {
		screen.add(widget);
		widget.addResultCallback(e -> results.addElement(e));
	}

	/**
	 * 501 and 502 are the AWT ids of a mouse press and a mouse release, sent here at the same
	 * point.
	 */
	void press(int x, int y) {
		panel.handleEvent(new PointerEvent(panel, 501, System.currentTimeMillis(), 1, x, y, 0, true));
		panel.handleEvent(new PointerEvent(panel, 502, System.currentTimeMillis(), 1, x, y, 0, false));
	}

	void key(int id, int code, char c) {
		panel.handleEvent(new KeyPressEvent(panel, id, code, 0, c, 0, 0));
	}

	Event last() {
		return (Event) results.lastElement();
	}

	@Test
	void buttonClickReachesItsCallback() {
		Button button = lobby.createStandardButton(new Bounds(100, 100, 80, 20), "OK");
		watch(button);
		// x 90 lies left of the button, which starts at 100, so no result is expected.
		press(90, 110);
		assertTrue(results.isEmpty());
		press(110, 110);
		assertSame(button, last().getSource());
	}

	@Test
	void listRowPickAndScrolling() {
		ScrollBar scroll = lobby.createScrollBar(300, 50, 100, false);
		ListBox list = lobby.createList(new Bounds(50, 50, 250, 48), new int[] { 150, 100 }, scroll);
		screen.add(scroll);
		watch(list);
		for (int i = 0; i < 10; i++) {
			list.addRow(new Object[] { "table " + i, "" + i }, new Integer(i));
		}
		// With rows 16 pixels high, y 50+16+2 falls inside the second row, whose key is 1.
		press(60, 50 + 16 + 2);
		assertSame(list, last().getSource());
		assertEquals(Boolean.FALSE, last().getValue());
		assertEquals(new Integer(1), list.getSelectedKey());

		Bounds arrow = scroll.getBounds();
		// A press near the bottom of the scroll bar scrolls down one row, so the press at y 52
		// below hits row 1 again.
		press(arrow.x + 2, arrow.y + arrow.height - 2);
		assertEquals(1, list.getFirstVisibleRow());
		press(60, 50 + 2);
		assertEquals(new Integer(1), list.getSelectedKey());
	}

	@Test
	void tabAndRadioGroupReport() {
		TabBar tab = lobby.createTabs(200, 20, 80, "TAB", true);
		watch(tab);
		// 210,25 falls inside the tab bar at 200,20, which is 80 wide.
		press(210, 25);
		assertSame(tab, last().getSource());

		RadioGroup group = new RadioGroup();
		Panel first = lobby.createRadioButton(20, 300, lobby.createLabel(40, 300, "one"));
		Panel second = lobby.createRadioButton(20, 330, lobby.createLabel(40, 330, "two"));
		group.add(first);
		group.add(second);
		watch(first);
		watch(second);
		// first is selected directly and second is then pressed, which checks that the group
		// clears the earlier choice.
		first.setSelected(true);
		press(22, 332);
		assertSame(second, last().getSource());
		assertTrue(second.isSelected());
		assertFalse(first.isSelected());
	}

	@Test
	void typingAndEnterInATextInput() {
		TextInput input = lobby.createTextInputPlain(100, 200, 120, 1);
		watch(input);
		// The press gives the input focus before typing.
		press(105, 202);
		for (char c : "ab".toCharArray()) {
			// 400 is the AWT KEY_TYPED id. Below, 401 with code 8 is a backspace press that
			// removes "b" before "c" is typed, and code 10 (Enter) reports the text as the result
			// value.
			key(400, 0, c);
		}
		key(401, 8, '\b');
		key(400, 0, 'c');
		assertEquals("ac", input.getText());
		key(401, 10, '\n');
		assertEquals("ac", last().getValue());
	}

	@Test
	void tableFactoryBuildsButtonsSliderAndMenus() {
		Button action = table.createTableActionButton(new GridPoint(10, 10), "FOLD", "");
		watch(action);
		press(12, 12);
		assertSame(action, last().getSource());

		ScrollBar slider = table.createScrollBar(50, 200, 150);
		slider.setMax(10);
		watch(slider);
		Bounds b = slider.getBounds();
		// Pressing near the far end of the slider, with max 10, gives a value of 1: one step, not
		// a jump to the end.
		press(b.x + b.width - 2, b.y + 2);
		assertEquals(new Integer(1), last().getValue());

		PopupMenu menu = table.createOtherPopup(300, 100, 200);
		CheckboxItem item = table.createOtherMenuItem("MUTE", false, false, true, false);
		menu.addItem(item);
		screen.add(menu);
		menu.setVisible(true);
		assertNotNull(menu.getSize());
		item.addResultCallback(e -> results.addElement(e));
		// The item's bounds are relative to the menu at 300,100, so the menu origin is added to
		// reach the item.
		press(300 + item.getBounds().x + 5, 100 + item.getBounds().y + 3);
		assertTrue(item.isChecked());
	}

	/** A press puts the edit field's cursor at the character edge nearest to it, on the row pressed. */
	@Test
	void editFieldPressPlacesTheCursor() {
		TextArea area = lobby.createEditField(0, 0, "ab\ncd\nef", 5, 10);
		screen.add(area);
		area.setFocused(true);
		// Press positions below are measured with sprite 0 of the image cache, taken as the
		// field's font.
		Sprite font = ClientState.getInstance().getImageCache().getSprite(0);

		// The left half of the first character is column 0.
		press(1, 1);
		key(400, 0, 'x');
		assertEquals("xab\ncd\nef", area.getText());
		// The right half of "e" on the third row is the offset of "f".
		press(font.width('e') - 1, 2 * font.getHeight() + 1);
		key(400, 0, 'y');
		assertEquals("xab\ncd\neyf", area.getText());
	}
}
