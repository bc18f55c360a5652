package textedit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.assets.AssetManager;
import app.game.ArchiveLoader;
import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.game.PointerEvent;
import app.game.ResourceHandler;
import app.lobby2.ClientState;
import app.ui.Sprite;

import java.awt.Canvas;
import java.io.FileInputStream;

import org.junit.jupiter.api.Test;

class TextBufferTest {

	@Test
	void initialTextIsSplitIntoLines() {
		TextBuffer buffer = new TextBuffer("one\ntwo");
		assertEquals(2, buffer.getLines().size());
		assertEquals("two", buffer.getLines().elementAt(1));
	}

	@Test
	void editsWorkAtTheCursorAndSelection() {
		TextBuffer buffer = new TextBuffer("ab cd");
		buffer.setCursor(2);
		buffer.insertChar('X');
		assertEquals("abX cd", buffer.getText());
		buffer.deleteWord(1);
		assertEquals("ab cd", buffer.getText());
		buffer.deleteWord(2);
		assertEquals("abcd", buffer.getText());
		buffer.setSelection(1, 3);
		buffer.replaceSelection("-");
		assertEquals("a-d", buffer.getText());
		assertEquals(2, buffer.getCursor());
		buffer.selectAll();
		buffer.deleteSelection();
		assertEquals("", buffer.getText());
	}

	@Test
	void wordBoundariesSkipToTheNeighbouringWords() {
		TextBuffer buffer = new TextBuffer("ab cd ef");
		buffer.setCursor(6);
		assertEquals(3, buffer.findWordBoundary(1));
		buffer.setCursor(0);
		assertEquals(3, buffer.findWordBoundary(2));
		buffer.setCursor(4);
		buffer.selectWord();
		assertEquals(3, buffer.getSelectionStart());
		assertEquals(5, buffer.getSelectionEnd());
		// A text of one word is selected whole.
		buffer = new TextBuffer("word");
		buffer.setCursor(2);
		buffer.selectWord();
		assertEquals(0, buffer.getSelectionStart());
		assertEquals(4, buffer.getSelectionEnd());
	}

	/** A press puts the cursor at the character edge nearest to it, on the row pressed. */
	@Test
	void pressPlacesTheCursorInTheArea() throws Exception {
		ArchiveLoader loader = new ArchiveLoader(new FileInputStream("target/archives/language.res"));
		loader.startLoading();
		while (!loader.isDone()) {
			Thread.sleep(10);
		}
		ClientState.getInstance().setSoundManager(new AssetManager(new ResourceHandler(loader, new Canvas())));
		Sprite font = ClientState.getInstance().getImageCache().getSprite(0);
		GamePanel panel = new GamePanel(200, 200, null, null, false);
		ConnectionInfo screen = new ConnectionInfo(panel);
		panel.setScreen(screen);
		TextArea area = new TextArea(0, 0, "ab\ncd\nef", 5, 10);
		screen.add(area);
		area.setFocused(true);

		// The left half of the first character is column 0.
		panel.handleEvent(new PointerEvent(panel, 501, 0, 1, 1, 1, 0, true));
		assertEquals(0, area.buffer.getCursor());
		// The right half of "e" on the third row is the offset of "f".
		int x = font.width('e') - 1;
		panel.handleEvent(new PointerEvent(panel, 501, 0, 1, x, 2 * font.getHeight() + 1, 0, true));
		assertEquals(7, area.buffer.getCursor());
	}
}
