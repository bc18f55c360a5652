package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class ForwardZeroListener implements ResultCallback
{
	private final YesNoDialog dialog;

	ForwardZeroListener(YesNoDialog dialog)
	{
		super();
		this.dialog = dialog;
	}


	public final void onResult(Event event)
	{
		// Ignores the incoming event and forwards a new event whose source is Integer 0.
		YesNoDialog.forwardZero(dialog, new Event(new Integer(0)));
	}
	
}
