package app.widget;

import app.game.BaseComponent;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;

import java.awt.event.MouseEvent;

/**
 *  A knob button dragged sideways between x 0 and the x it is made at, which is the track
 *  length. Each move of the knob fires new Event(Integer x) with the knob's new x.
 */
public class Slider extends BaseComponent {
    private Button knob;
    private int range;
    private boolean dragging;
    private int dragOffset;

    public Slider(int x, int y, Button knob) {
        super(x, y, Label.Z_ORDER);
        this.knob = knob;
        Bounds k = knob.getBounds();
        range = k.x;
        bounds(new Bounds(x, y, k.x + k.width, k.height));
        add(knob);
    }

    public final void handleEvent(GameEvent evt) {
        if (evt instanceof PointerEvent) {
            PointerEvent p = (PointerEvent) evt;
            Bounds k = knob.getBounds();
            if (p.getId() == MouseEvent.MOUSE_PRESSED && !p.isConsumed() && k.contains(p.getX(), p.getY())) {
                dragging = true;
                dragOffset = p.getX() - k.x;
            } else if (p.getId() == MouseEvent.MOUSE_DRAGGED && dragging) {
                int x = Math.max(0, Math.min(range, p.getX() - dragOffset));
                if (x != k.x) {
                    knob.setLocation(x, k.y);
                    fireResult(new Event(new Integer(x)));
                }
            } else if (p.getId() == MouseEvent.MOUSE_RELEASED) {
                dragging = false;
            }
        }
        super.handleEvent(evt);
    }
}
