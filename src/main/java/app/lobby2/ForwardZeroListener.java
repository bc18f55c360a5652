/*
 * On any result, ignores the event and posts a new event whose source is Integer 0 through
 * ConfirmDialog.postEvent.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ForwardZeroListener implements ResultCallback
{
	private final ConfirmDialog dialog;

	ForwardZeroListener(ConfirmDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	public final void onResult(Event event)
	{
		ConfirmDialog.postEvent(dialog, new Event(new Integer(0)));
	}
	
}
