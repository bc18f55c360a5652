package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class SeatSelectListener2 implements ResultCallback {

	private final TableControls screen;

	SeatSelectListener2(TableControls sc) {
		screen = sc;
	}

	/**
	 * Turns on auto-select and takes the first free seat. At least one seat must be free, or the
	 * [0] index throws.
	 */
	public final void onResult(Event event) {
		screen.getTable().setAutoSelect(true);
		screen.getTable().selectSeat(screen.getTable().getFreeSeats()[0]);
	}
}
