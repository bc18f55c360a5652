/*
 * Three shared LabelSet constants, each created once when the class loads, keyed by class and
 * field name.
 */
package text;

import app.text.LabelSet;

/**
 * Texts of the fold-or-check dialog.
 */
public class ConfirmFoldText {
	public static final LabelSet TITLE = new LabelSet("ConfirmFoldText.TITLE");
	public static final LabelSet FOLD = new LabelSet("ConfirmFoldText.FOLD");
	public static final LabelSet CHECK = new LabelSet("ConfirmFoldText.CHECK");
}
