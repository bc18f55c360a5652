/*
 * On any result, selects the first seat of the controls' table, so getSeats must not be empty.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class SeatSelectListener implements ResultCallback
{
	private final TableControls controls;

	SeatSelectListener(final TableControls controls)
	{
		super();
		this.controls = controls;
	}


	public final void onResult(Event event)
	{
		controls.getTable().selectSeat(controls.getTable().getSeats()[0]);
	}
	
}
