/*
 * Result callback that sends its ConfirmDialog an event carrying Integer 0 through
 * ConfirmDialog.dispatchEvent; the triggering event is ignored.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ReplyZeroListener implements ResultCallback {

	public final void onResult(Event event) {
		ConfirmDialog.dispatchEvent(dialog, new Event(new Integer(0)));
	}

	private final ConfirmDialog dialog;

	ReplyZeroListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

}
