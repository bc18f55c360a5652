/*
 * Answers any result by emitting, through its ConfirmDialog, a new Event built from Integer 0,
 * ignoring the incoming event.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class YesNoListener implements ResultCallback {
	private final ConfirmDialog owner;
    YesNoListener(ConfirmDialog owner) { this.owner=owner; }

    public final void onResult(Event evt) {
		ConfirmDialog.emitEvent(
			owner,
			new Event(
				new Integer(0)
			)
		);
	}
}
