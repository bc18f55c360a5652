/*
 * On any result, selects the first seat of the controls' table; getSeats must return at least one
 * seat.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class SeatSelectOtherListener implements ResultCallback
{
	private final TableControls controls;

	SeatSelectOtherListener(final TableControls controls)
	{
		super();
		this.controls = controls;
	}


	public final void onResult(Event event)
	{
		this.controls.getTable().selectSeat(this.controls.getTable().getSeats()[0]);
	}
	
}
