package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.Picture;

import java.awt.event.MouseEvent;

/**
 *  A checkbox or radio button: a state picture with a Label beside it, which the caller adds to
 *  the same container. The pictures are 0 not selected, 1 selected and, when there is a third,
 *  2 disabled. A click on the picture or on the label's box toggles a checkbox, or selects a
 *  radio button of a RadioGroup, and fires new Event(this).
 */
public class Panel extends Bounded {
    private Picture[] states;
    private Label label;
    private boolean selected;
    private boolean enabled = true;
    private boolean pressed;
    private RadioGroup group;

    /** The panel is as big as its first picture. */
    public Panel(int x, int y, Picture[] states, Label label) {
        super(new Bounds(x, y, states[0].getWidth(), states[0].getHeight()), Label.Z_ORDER);
        this.states = states;
        this.label = label;
    }

    public final Label getLabel() {
        return label;
    }

    /** Selecting a panel of a RadioGroup unselects the others; no result is fired. */
    public final void setSelected(boolean selected) {
        this.selected = selected;
        if (selected && group != null) {
            group.select(this);
        }
        repaint();
    }

    public final boolean isSelected() {
        return selected;
    }

    /** A disabled panel shows picture 2, when there is one, and takes no clicks. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        pressed = false;
        repaint();
    }

    final void setGroup(RadioGroup group) {
        this.group = group;
    }

    public final void handleEvent(GameEvent evt) {
        if (!enabled || !(evt instanceof PointerEvent)) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        if (p.getId() == MouseEvent.MOUSE_PRESSED) {
            pressed = !p.isConsumed() && isHit(p);
            if (pressed) {
                p.consume();
            }
        } else if (p.getId() == MouseEvent.MOUSE_RELEASED && pressed) {
            pressed = false;
            if (isHit(p)) {
                click();
            }
        }
    }

    private boolean isHit(PointerEvent p) {
        int x = p.getX();
        int y = p.getY();
        return (x >= 0 && y >= 0 && x < bounds.width && y < bounds.height)
            || (label != null && label.getBounds().contains(x + bounds.x, y + bounds.y));
    }

    private void click() {
        if (group == null) {
            setSelected(!selected);
        } else if (selected) {
            return;
        } else {
            setSelected(true);
        }
        fireResult(new Event(this));
    }

    public final void paint(Picture g) {
        int state = selected ? 1 : 0;
        if (!enabled && states.length > 2) {
            state = 2;
        }
        g.drawImage(states[state], 0, 0);
    }
}
