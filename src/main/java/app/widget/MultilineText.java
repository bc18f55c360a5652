package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

import java.util.Vector;

/**
 *  Lines of text in one colour, lineHeight apart, shown from the first visible line on; with a
 *  ScrollBar the scroll bar scrolls them, one line per step. Lines are added below the others.
 */
public class MultilineText extends Bounded implements ResultCallback {
    private int lineHeight;
    private Sprite font;
    private int color;
    private ScrollBar scrollBar;
    private Vector lines = new Vector();
    private int firstVisible;

    /** scrollBar may be null. */
    public MultilineText(Bounds bounds, int lineHeight, Sprite font, int color, ScrollBar scrollBar) {
        super(bounds, Label.Z_ORDER);
        this.lineHeight = lineHeight;
        this.font = font;
        this.color = color;
        this.scrollBar = scrollBar;
        if (scrollBar != null) {
            scrollBar.setTicks(Math.max(1, bounds.height / lineHeight));
            scrollBar.addResultCallback(this);
        }
        setPaintOptions(true, false);
    }

    /** Adds a line below the others; the scroll bar's maximum follows. */
    public final void addLine(String line) {
        lines.addElement(line);
        if (scrollBar != null) {
            scrollBar.setMax(lines.size() - bounds.height / lineHeight);
        }
        repaint();
    }

    /** Removes every line. */
    public final void clear() {
        lines.removeAllElements();
        firstVisible = 0;
        if (scrollBar != null) {
            scrollBar.setMax(0);
        }
        repaint();
    }

    /** Follows the scroll bar. */
    public final void onResult(Event e) {
        if (e.getSource() == scrollBar) {
            firstVisible = scrollBar.getValue();
            repaint();
        }
    }

    public final void paint(Picture g) {
        g.setAlpha(255);
        g.setColor(color);
        for (int i = firstVisible; i < lines.size(); i++) {
            font.drawString(g, (String) lines.elementAt(i), 0, (i - firstVisible) * lineHeight);
        }
    }
}
