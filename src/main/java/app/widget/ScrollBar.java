package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.Picture;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 *  A scroll bar or slider with a value from 0 to a maximum: arrow A at the left (top) end, arrow
 *  B at the right (bottom) end, and between them a track picture stretched over the gap with a
 *  knob on it. The arrows have four faces, 0 normal, 1 hilite (pointer over it), 2 down
 *  (pressed), 3 disabled (the maximum is 0); the track has two, 0 normal and 1 pressed beside
 *  the knob; the knob has two, 0 normal and 1 dragged. An arrow moves the value by one, a press
 *  on the track by the ticks, both as far as the SliderListeners then say; dragging the knob sets
 *  the value. Every change of the value fires new Event(Integer value).
 */
public class ScrollBar extends Bounded {
    private static final int NONE = 0;
    private static final int ARROW_A = 1;
    private static final int ARROW_B = 2;
    private static final int TRACK = 3;
    private static final int KNOB = 4;

    private Picture[] arrowA;
    private Picture[] arrowB;
    private Picture[] track;
    private Picture[] knob;
    private boolean horizontal;
    private int value;
    private int max;
    private int ticks = 1;
    private int pressedPart = NONE;
    private int hoverPart = NONE;
    private int dragOffset;
    private Vector sliderListeners = new Vector();

    /**
     *  The bar is length long; across, it is as thick as arrow A's first face. horizontal
     *  false makes a vertical bar.
     */
    public ScrollBar(Picture[] arrowA, Picture[] arrowB, Picture[] track, Picture[] knob, int x, int y,
            int length, boolean horizontal) {
        super(horizontal ? new Bounds(x, y, length, arrowA[0].getHeight())
            : new Bounds(x, y, arrowA[0].getWidth(), length), Label.Z_ORDER);
        this.arrowA = arrowA;
        this.arrowB = arrowB;
        this.track = track;
        this.knob = knob;
        this.horizontal = horizontal;
    }

    public final void addListener(SliderListener listener) {
        if (!sliderListeners.contains(listener)) {
            sliderListeners.addElement(listener);
        }
    }

    /** Sets how far a press on the track beside the knob moves the value. */
    public final void setTicks(int ticks) {
        this.ticks = ticks;
    }

    /** Sets the highest value; a value above it is lowered to it. */
    public final void setMax(int max) {
        this.max = Math.max(0, max);
        repaint();
        if (value > this.max) {
            setValue(this.max);
        }
    }

    public final int getMax() {
        return max;
    }

    public final int getValue() {
        return value;
    }

    /** Sets the value, kept within 0 and the maximum; a change is fired. */
    public final void setValue(int value) {
        value = Math.max(0, Math.min(max, value));
        if (value != this.value) {
            this.value = value;
            repaint();
            fireResult(new Event(new Integer(value)));
        }
    }

    private void step(int delta) {
        Vector copy = (Vector) sliderListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            delta = ((SliderListener) copy.elementAt(i)).stepDelta(value, delta);
        }
        setValue(value + delta);
    }

    private int along(Picture image) {
        return horizontal ? image.getWidth() : image.getHeight();
    }

    private int length() {
        return horizontal ? bounds.width : bounds.height;
    }

    private int trackStart() {
        return along(arrowA[0]);
    }

    private int trackEnd() {
        return length() - along(arrowB[0]);
    }

    /** The offset of the knob along the bar. */
    private int knobStart() {
        int room = trackEnd() - trackStart() - along(knob[0]);
        if (max == 0 || room <= 0) {
            return trackStart();
        }
        return trackStart() + value * room / max;
    }

    private int partAt(int x, int y) {
        if (x < 0 || y < 0 || x >= bounds.width || y >= bounds.height) {
            return NONE;
        }
        int pos = horizontal ? x : y;
        if (pos < trackStart()) {
            return ARROW_A;
        }
        if (pos >= trackEnd()) {
            return ARROW_B;
        }
        if (pos >= knobStart() && pos < knobStart() + along(knob[0])) {
            return KNOB;
        }
        return TRACK;
    }

    public final void handleEvent(GameEvent evt) {
        if (!(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        int pos = horizontal ? p.getX() : p.getY();
        int part = partAt(p.getX(), p.getY());
        switch (p.getId()) {
        case MouseEvent.MOUSE_MOVED:
            if (part != hoverPart) {
                hoverPart = part;
                repaint();
            }
            break;
        case MouseEvent.MOUSE_PRESSED:
            if (part == NONE || p.isConsumed()) {
                break;
            }
            p.consume();
            pressedPart = part;
            hoverPart = part;
            repaint();
            if (part == ARROW_A) {
                step(-1);
            } else if (part == ARROW_B) {
                step(1);
            } else if (part == KNOB) {
                dragOffset = pos - knobStart();
            } else {
                step(pos < knobStart() ? -ticks : ticks);
            }
            break;
        case MouseEvent.MOUSE_DRAGGED:
            if (pressedPart == KNOB) {
                int room = trackEnd() - trackStart() - along(knob[0]);
                if (room > 0) {
                    int offset = pos - dragOffset - trackStart();
                    setValue((offset * max + room / 2) / room);
                }
            } else if (part != hoverPart) {
                hoverPart = part;
                repaint();
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            if (pressedPart != NONE) {
                pressedPart = NONE;
                hoverPart = part;
                repaint();
            }
            break;
        }
    }

    private Picture arrowFace(Picture[] faces, int part) {
        if (max == 0) {
            return faces[3];
        }
        if (pressedPart == part && hoverPart == part) {
            return faces[2];
        }
        return hoverPart == part ? faces[1] : faces[0];
    }

    public final void paint(Picture g) {
        int start = trackStart();
        int end = trackEnd();
        int knobAt = knobStart();
        Picture trackFace = track[pressedPart == TRACK ? 1 : 0];
        Picture knobFace = knob[pressedPart == KNOB ? 1 : 0];
        Picture faceA = arrowFace(arrowA, ARROW_A);
        Picture faceB = arrowFace(arrowB, ARROW_B);
        if (horizontal) {
            g.drawImage(trackFace, new Bounds(start, 0, end - start, bounds.height));
            g.drawImage(faceA, 0, 0);
            g.drawImage(faceB, end, 0);
            g.drawImage(knobFace, knobAt, 0);
        } else {
            g.drawImage(trackFace, new Bounds(0, start, bounds.width, end - start));
            g.drawImage(faceA, 0, 0);
            g.drawImage(faceB, 0, end);
            g.drawImage(knobFace, 0, knobAt);
        }
    }
}
