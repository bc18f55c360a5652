package app.lobby2;

import app.game.GameEvent;
import app.game.EventTarget;

/**
 * Adds nothing to GameEvent; it only passes the target to its constructor.
 */
public class ConfirmPanelLite extends GameEvent {
    public ConfirmPanelLite(EventTarget target) {
        super(target);
    }
}
