package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

/**
 * Ignores the incoming event and forwards a new event whose source is Integer 1.
 */
class ForwardOneAltListener implements ResultCallback
{
	private final YesNoDialog dialog;

	ForwardOneAltListener(YesNoDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	/**
	 * Ignores the incoming event and forwards a new event whose source is Integer 1.
	 */
	public final void onResult(Event event)
	{
		YesNoDialog.forwardOneAlt(dialog, new Event(new Integer(1)));
	}
	
}
