/*
 * Result callback that answers its ConfirmDialog with an event carrying Integer 1 through
 * ConfirmDialog.deliverEvent, whatever event triggered it.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ReplyOneListener implements ResultCallback {

    public final void onResult(Event event) {
        ConfirmDialog.deliverEvent(dialog, new Event(new Integer(1)));
    }

    private final ConfirmDialog dialog; 

    ReplyOneListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

}
