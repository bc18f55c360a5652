package app.ui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * A text font of the resource archives (type -2): draws text on a Picture in the image's current
 * colour, or grey while disabled. y is the top of the text.
 */
public class Sprite {
	private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	private java.awt.Font font;

	private FontMetrics metrics;

	private boolean disabled;

	public Sprite(java.awt.Font font) {
		this.font = font;
		metrics = MEASURE.getFontMetrics(font);
	}

	public final void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public final int getHeight() {
		return metrics.getHeight();
	}

	public final int width(char c) {
		return metrics.charWidth(c);
	}

	public final int stringWidth(String s) {
		return metrics.stringWidth(s);
	}

	public final boolean hasGlyph(int c) {
		return c >= 32 && font.canDisplay(c);
	}

	public final void drawString(Picture g, String s, int x, int y) {
		Graphics2D graphics = g.getGraphics();
		if (disabled) {
			graphics.setColor(java.awt.Color.gray);
		}
		graphics.setFont(font);
		graphics.drawString(s, x, y + metrics.getAscent());
		graphics.dispose();
	}

	/**
	 * Draws one character and returns its width.
	 */
	public final int drawChar(Picture g, Character c, int x, int y) {
		drawString(g, c.toString(), x, y);
		return width(c.charValue());
	}

	/**
	 * Breaks the text into lines no wider than width, after the last space that fits or, in a word
	 * longer than a line, after the last character that fits. With keepSpaces the lines hold every
	 * character of the text, so they join back to it; without, the space at each break is dropped.
	 * A line also ends at each "\n", which keepSpaces keeps at its end. An empty text gives one
	 * empty line.
	 */
	public final Vector wrap(String text, int width, boolean keepSpaces) {
		int lineBreak = text.indexOf('\n');
		if (lineBreak != -1) {
			Vector lines = wrap(text.substring(0, lineBreak), width, keepSpaces);
			if (keepSpaces) {
				lines.setElementAt(lines.lastElement() + "\n", lines.size() - 1);
			}
			lines.addAll(wrap(text.substring(lineBreak + 1), width, keepSpaces));
			return lines;
		}
		Vector lines = new Vector();
		int start = 0;
		while (text.length() - start > 0 && stringWidth(text.substring(start)) > width) {
			int end = start + 1;
			while (end < text.length() && stringWidth(text.substring(start, end + 1)) <= width) {
				end++;
			}
			int space = text.lastIndexOf(' ', end);
			int next = space >= start ? space + 1 : end;
			String line = text.substring(start, next);
			if (!keepSpaces && line.endsWith(" ")) {
				line = line.substring(0, line.length() - 1);
			}
			lines.addElement(line);
			start = next;
		}
		if (start < text.length() || lines.isEmpty()) {
			lines.addElement(text.substring(start));
		}
		return lines;
	}
}
