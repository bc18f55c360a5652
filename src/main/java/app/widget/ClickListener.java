package app.widget;

import app.game.Bounded;
import app.ui.GridPoint;

/**
 *  Told when the pointer moves over a widget and when it leaves it; the widgets that take one
 *  (Button, Label) use it to have a tooltip shown for them.
 */
public interface ClickListener {

    /**
     *  The pointer is over the target, at the point given in the coordinates of the target's
     *  container. Called again on every move while it stays there.
     */
    public void showTooltip(Bounded target, GridPoint point);

    /** The pointer has left the target, or the target was hidden or disabled. */
    public void hideTooltip(Bounded target);
}
