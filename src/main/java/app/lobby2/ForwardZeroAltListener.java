/*
 * On any result, ignores the event and sends a new event whose source is Integer 0 through
 * ConfirmDialog.sendEvent.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ForwardZeroAltListener implements ResultCallback
{
	private final ConfirmDialog dialog;

	ForwardZeroAltListener(ConfirmDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	public final void onResult(Event event)
	{
		ConfirmDialog.sendEvent(dialog, new Event(new Integer(0)));
	}
	
}
