/*
 * On any result, refreshes the table held by the stored TableControls; the event's content is not
 * used.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class RefreshListener implements ResultCallback
{
	private final TableControls controls;

	RefreshListener(final TableControls controls)
	{
		super();
		this.controls = controls;
	}


	public final void onResult(Event event)
	{
		this.controls.getTable().refresh();
	}

}
