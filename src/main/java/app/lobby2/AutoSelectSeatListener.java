/*
 * On any result, switches the table to automatic seat choice, then picks its first free seat.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class AutoSelectSeatListener implements ResultCallback {

	private final TableControls controls;

	AutoSelectSeatListener(TableControls controls) {
		this.controls = controls;
	}

	public final void onResult(Event event) {
		controls.getTable().setAutoSelect(true);
		// Picks index 0, so at least one free seat is expected here.
		controls.getTable().selectSeat(controls.getTable().getFreeSeats()[0]);
	}
}
