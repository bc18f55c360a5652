/*
 * On any result, ignores the event and relays a new event whose source is Integer 1 through
 * ConfirmDialog.relayEvent.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ForwardOneAltListener implements ResultCallback
{
	private final ConfirmDialog dialog;

	ForwardOneAltListener(ConfirmDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	public final void onResult(Event event)
	{
		ConfirmDialog.relayEvent(dialog, new Event(new Integer(1)));
	}
	
}
