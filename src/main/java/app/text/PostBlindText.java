package app.text;

/**
 * Prompts and buttons of the post-blind dialogs; the callers add the fee after a prompt.
 */
public class PostBlindText {
	public static final LabelSet question = new LabelSet("PostBlindText.question");
	public static final LabelSet CALL = new LabelSet("PostBlindText.CALL");
	public static final LabelSet LEAVE = new LabelSet("PostBlindText.LEAVE");
	public static final LabelSet yes = new LabelSet("PostBlindText.yes");
	public static final LabelSet sitOut = new LabelSet("PostBlindText.sitOut");
	public static final LabelSet autoPost = new LabelSet("PostBlindText.autoPost");
}
