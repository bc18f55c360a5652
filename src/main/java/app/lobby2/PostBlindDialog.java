/*
 * A post-blind prompt dialog with three buttons: yes, sit out and auto post. Callers attach a
 * callback to each button through the three setters. The prompt text is kept as a template.
 * setQueryParams substitutes its first "&" and shows the result.
 */
package app.lobby2;

import app.config.ColorProperties;
import app.widget.Button;
import app.game.ResultCallback;
import app.text.PostBlindText;
import app.ui.Bounds;

public abstract class PostBlindDialog extends ButtonDialog {
	private Button yesButton;
	private Button sitOutButton;
	private Button autoPostButton;
	/** The prompt as made, with its "&" still in it. */
	private String query;
	
	public PostBlindDialog(String promptText) {
		// The dialog's bounds come from the client's settings under a fixed key.
		super(promptText, colors().getBounds("POST_BLIND_DIALOG_RECT"), false);
		query = promptText;
		// Runs after the superclass constructor, so the buttons are added to a dialog that already
		// exists.
		createButtons();		
	}
	
	public final void setYesListener(ResultCallback listener) {
		setButtonListener(yesButton, listener);		
	}
	
	public final void setSitOutListener(ResultCallback listener) {
		setButtonListener(sitOutButton, listener);		
	}

	public final void setAutoPostListener(ResultCallback listener) {
		setButtonListener(autoPostButton, listener);		
	}
	
	/** Shows the prompt with its first "&" replaced by the given parameters. */
	public final void setQueryParams(String queryParams) {
		String newQuery = replaceFirst(
								query
								,"&"
								,queryParams);

		prompt.setText(newQuery);
	}
	
	
	
	/* Convenience methods below  */
	
	private static PokerTableFactory getClient() {
		return ClientState.getInstance().getTableFactory();
	}

	protected static final ColorProperties colors() {
		return getClient().getSettings();
	}
	
	private void createButtons() {
		// Each button's bounds are looked up from the settings by its own key.
		final Bounds yes_bounds = colors().getBounds("POST_BLIND_YES_BUTTON_RECT");
		final Bounds sitOut_bounds = colors().getBounds("POST_BLIND_SITOUT_BUTTON_RECT");
		final Bounds autoPost_bounds = colors().getBounds("POST_BLIND_AUTOPOST_BUTTON_RECT");
		
		yesButton = addCodedButton(
								PostBlindText.yes.toString(),
								yes_bounds,
								10);
		
		sitOutButton = addButton(
								PostBlindText.sitOut.toString(),
								sitOut_bounds);
		
		autoPostButton = addButton(
								PostBlindText.autoPost.toString(),
								autoPost_bounds);
	}

	/**
	 * Does a literal, non-regex replacement of only the first match. If oldStr is absent, the
	 * input comes back as is.
	 */
	private static String replaceFirst(
		final String inputStr,
		final String oldStr,
		final String newStr) {
		int idx = inputStr.indexOf(oldStr);
		String tokenStr = null;
		String result = null;
		if (idx == -1) {
			// no match, return the input unchanged
			result = inputStr;
		} else {
			tokenStr = inputStr;
			String prefix = tokenStr.substring(0, idx);
			// Skips past the matched text, so a longer oldStr removes all of its characters.
			String suffix = tokenStr.substring(idx+oldStr.length());
			result = prefix + newStr + suffix;
		}
		return result;
	}


}
