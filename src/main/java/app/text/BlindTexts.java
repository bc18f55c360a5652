/*
 * Sit-in dialog texts, each a keyed LabelSet whose text is looked up in the installed language
 * texts whenever it is shown.
 */
package app.text;

/**
 * Texts of the sit-in dialog.
 */
public class BlindTexts {
	public static final LabelSet info = new LabelSet("BlindTexts.info");
	public static final LabelSet waitBigBlind = new LabelSet("BlindTexts.waitBigBlind");
	public static final LabelSet autoPost = new LabelSet("BlindTexts.autoPost");
}
