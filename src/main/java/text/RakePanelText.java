package text;

import app.text.LabelSet;

/**
 * Texts of the table's bet, pot and rake display.
 */
public class RakePanelText {
	public static final LabelSet BET = new LabelSet("RakePanelText.BET");
	public static final LabelSet POT = new LabelSet("RakePanelText.POT");
	public static final LabelSet RAKE = new LabelSet("RakePanelText.RAKE");
}
