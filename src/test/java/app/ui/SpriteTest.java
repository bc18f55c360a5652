/*
 * Checks Sprite.wrap on a 12-point monospaced font: where it breaks lines for a width measured
 * with stringWidth, and how its boolean argument keeps or drops the spaces and line breaks that
 * end a line.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class SpriteTest {
	private final Sprite sprite = new Sprite(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));

	@Test
	void wrapBreaksAfterSpacesAndKeepsEveryCharacter() {
		String text = "the quick brown fox jumps";
		// The width is that of "the quick ", so the first break falls right after its trailing
		// space.
		int width = sprite.stringWidth("the quick ");
		Vector lines = sprite.wrap(text, width, true);
		assertEquals("the quick ", lines.elementAt(0));
		// With true, joining the lines gives back the whole text, so no character is lost at a
		// break.
		assertEquals(text, String.join("", lines));
		for (int i = 0; i < lines.size(); i++) {
			assertTrue(sprite.stringWidth(((String) lines.elementAt(i)).trim()) <= width);
		}
		// With false, the trailing space is left off the line.
		assertEquals("the quick", sprite.wrap(text, width, false).elementAt(0));
	}

	@Test
	void wrapCutsAWordLongerThanALine() {
		Vector lines = sprite.wrap("abcdefghij", sprite.stringWidth("abcd"), true);
		assertEquals("abcd", lines.elementAt(0));
		// In a monospaced font, ten letters at four per line split into abcd, efgh and ij; an
		// empty text still gives one line.
		assertEquals(3, lines.size());
		assertEquals(1, sprite.wrap("", 50, true).size());
	}

	@Test
	void wrapBreaksAtLineBreaks() {
		// The final line break yields an empty last line; with false the breaks themselves are not
		// kept.
		assertEquals(java.util.Arrays.asList("Alice", "Guest", ""), sprite.wrap("Alice\nGuest\n", 500, false));
		assertEquals("Alice\nGuest\n", String.join("", sprite.wrap("Alice\nGuest\n", 500, true)));
	}
}
