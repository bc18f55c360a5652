/*
 * Checks TextBuffer's split into lines, its edits at the cursor and selection, and its word
 * boundary search on short texts.
 */
package textedit;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
		// Direction 1 removes the character before the cursor (the X just inserted); direction 2
		// below removes the one after it (the space).
		buffer.deleteChar(1);
		assertEquals("ab cd", buffer.getText());
		buffer.deleteChar(2);
		assertEquals("abcd", buffer.getText());
		buffer.setSelection(1, 3);
		buffer.replaceSelection("-");
		assertEquals("a-d", buffer.getText());
		// Replacing "bc", from 1 to 3, with one character leaves the cursor after it, at 2.
		assertEquals(2, buffer.getCursor());
		buffer.selectAll();
		buffer.deleteSelection();
		assertEquals("", buffer.getText());
	}

	@Test
	void wordBoundariesSkipToTheNeighbouringWords() {
		TextBuffer buffer = new TextBuffer("ab cd ef");
		buffer.setCursor(6);
		// From 6, the start of "ef", direction 1 goes back to 3, the start of "cd"; from 0,
		// direction 2 goes forward to 3.
		assertEquals(3, buffer.findWordBoundary(1));
		buffer.setCursor(0);
		assertEquals(3, buffer.findWordBoundary(2));
		buffer.setCursor(4);
		buffer.selectWord();
		// With the cursor inside "cd", selectWord covers 3 to 5 and leaves out the spaces around
		// it.
		assertEquals(3, buffer.getSelectionStart());
		assertEquals(5, buffer.getSelectionEnd());
		// A text of one word is selected whole.
		buffer = new TextBuffer("word");
		buffer.setCursor(2);
		buffer.selectWord();
		assertEquals(0, buffer.getSelectionStart());
		assertEquals(4, buffer.getSelectionEnd());
	}
}
