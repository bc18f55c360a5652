package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.Bounds;
import app.ui.Image2;
import app.ui.Sprite;

import java.util.Vector;

/**
 *  Lines of text in one colour, lineHeight apart, shown from the first visible line on; with a
 *  Frame2 the frame scrolls them, one line per step. Lines are added below the others.
 */
public class MultilineText extends Bounded implements ResultCallback {
    private int lineHeight;
    private Sprite font;
    private int color;
    private Frame2 frame;
    private Vector lines = new Vector();
    private int firstVisible;

    /** frame may be null. */
    public MultilineText(Bounds bounds, int lineHeight, Sprite font, int color, Frame2 frame) {
        super(bounds, Label.Z_ORDER);
        this.lineHeight = lineHeight;
        this.font = font;
        this.color = color;
        this.frame = frame;
        if (frame != null) {
            frame.setTicks(Math.max(1, bounds.height / lineHeight));
            frame.addResultCallback(this);
        }
        setPaintOptions(true, false);
    }

    /** Adds a line below the others; the frame's maximum follows. */
    public final void addLine(String line) {
        lines.addElement(line);
        if (frame != null) {
            frame.setMax(lines.size() - bounds.height / lineHeight);
        }
        repaint();
    }

    /** Removes every line. */
    public final void clear() {
        lines.removeAllElements();
        firstVisible = 0;
        if (frame != null) {
            frame.setMax(0);
        }
        repaint();
    }

    /** Follows the frame. */
    public final void onResult(Event e) {
        if (e.getSource() == frame) {
            firstVisible = frame.getValue();
            repaint();
        }
    }

    public final void paint(Image2 g) {
        g.setAlpha(255);
        g.setColor(color);
        for (int i = firstVisible; i < lines.size(); i++) {
            font.drawString(g, (String) lines.elementAt(i), 0, (i - firstVisible) * lineHeight);
        }
    }
}
