package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

class YesNoListener implements ResultCallback {
	private final YesNoDialog owner;
    private YesNoListener(YesNoDialog owner_) { owner=owner_; }

    public final void onResult(Event evt) {
		// Always reports 0 to the owner, whatever the incoming event holds.
		YesNoDialog.fireResult(
			owner,
			new Event(
				new Integer(0)
			)
		);
	}
}
