package app.lobby2;

/**
	* Representative of a user action on a button.
	*/
public class ActionSpec {
	String label;
	
	int state;

	int kind;

	private final ButtonRegistry owner;
	public ActionSpec(
		ButtonRegistry owner_,
		String label_,
		int kind_,
		int state_
	) {
		owner = owner_;
		label=label_;

		state = state_;
		kind = kind_;
	}
	public final String getLabel() { return label; }
	
	/**
	 * Enabled when the state is 0 or the kind is 0, whichever holds.
	 */
	public final boolean isEnabled() {
		if (isFixedState()) {
			return true;
		} else if (isSoloKind()) {
			return true;
		} else {
			return false;
		}
	}

	public final int getKind() { return kind; }
	public final boolean takesAmount() { return (kind==1); }
	public final boolean isSoloKind() { return (kind==0); }
	public final boolean isFixedState() { return (state==0); }
	public final boolean isPriority() { 
		// Only a bet or raise (kind 1) with a state above 2.
		return (getKind()==1 && state>2);
	}
}
