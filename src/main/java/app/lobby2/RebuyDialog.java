package app.lobby2;

import app.game.ResultCallback;
import app.config.ColorProperties;
import app.text.ButtonTexts;
import app.text.LabelSet;
import app.widget.Button;

/**
 *	<code>RebuyDialog</code> is a simple dialog used to ask 
 * 	the user for permission to rebuy into a tournament.
 *
 */
public class RebuyDialog extends ButtonDialog
{
	private static final LabelSet yesLabel   = ButtonTexts.YES;
	private static final LabelSet noLabel    = ButtonTexts.NO;
	
	private Button yesButton;
	private Button noButton;
	
	/**
	 * Creates a new <code>RebuyDialog</code> object.
	 */
	public RebuyDialog()
	{
		// Starts with an empty prompt at a fixed rectangle, not centered.
		super("", getStyle().getBounds("REBUY_TABLE_DIALOG_RECT"), false);

		// These are plain buttons with no key code, so only clicks trigger them. Until onYes or
		// onNo is called, a click only hides the dialog.
		yesButton = addButton(yesLabel.toString(), getStyle().getBounds("REBUY_TABLE_YES_BUTTON_RECT"));
		noButton  = addButton(noLabel.toString(), getStyle().getBounds("REBUY_TABLE_NO_BUTTON_RECT"));
	}
	
	/**
	 * Assigns the specified listener as the 
	 * callback for the "YES" <code>Button</code> 
	 * of the <code>RebuyDialog</code>.
	 *
	 * @param listener - the <code>ResultCallback</code> object for the "YES" button
	 *
	 */
	public final void onYes(ResultCallback listener)
	{
		// Calling this again replaces the previously stored listener.
		setButtonListener(yesButton, listener);
	}

	/**
	 * Assigns the specified listener as the 
	 * callback for the "NO" <code>Button</code>
	 * of the <code>RebuyDialog</code>.
	 *
	 * @param listener - the <code>ResultCallback</code> object for the "NO" button
	 *
	 */
	public final void onNo(ResultCallback listener)
	{
		setButtonListener(noButton, listener);
	}

	private static final PokerTableFactory getFrame()
	{
		return ClientState.getInstance().getTableFactory();
	}
	
	private static final ColorProperties getStyle()
	{
		return getFrame().getSettings();
	}
	
}
