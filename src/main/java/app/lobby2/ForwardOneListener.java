/*
 * On any result, ignores the event and passes a new event whose source is Integer 1 through
 * ConfirmDialog.passEvent.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ForwardOneListener implements ResultCallback
{
	private final ConfirmDialog dialog;

	ForwardOneListener(ConfirmDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	public final void onResult(Event event)
	{
		ConfirmDialog.passEvent(dialog, new Event(new Integer(1)));
	}
	
}
