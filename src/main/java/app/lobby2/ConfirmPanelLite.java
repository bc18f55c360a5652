package app.lobby2;

import app.game.Event2;
import app.game.EventTarget;

/**
 * Adds nothing to Event2; it only passes the target to its constructor.
 */
public class ConfirmPanelLite extends Event2 {
    public ConfirmPanelLite(EventTarget target) {
        super(target);
    }
}
