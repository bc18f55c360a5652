/*
 * Result callback that passes its ConfirmDialog an event carrying Integer 2 through
 * ConfirmDialog.signalEvent, ignoring the incoming event.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ReplyTwoListener implements ResultCallback {

    public final void onResult(Event event) {
        ConfirmDialog.signalEvent(dialog, new Event(new Integer(2)));
    }

    private final ConfirmDialog dialog; 

    ReplyTwoListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }


}
