/*
 * Prompts and buttons of the table's confirm dialogs as keyed LabelSet texts, each resolved
 * whenever it is shown.
 */
package app.text;

/**
 * Prompts and buttons of the table's confirm dialogs.
 */
public class DialogTexts {
	/**
	 * CONFIRM, FOLD, CALL and RAISE are the prompt texts.
	 */
	public static final LabelSet CONFIRM = new LabelSet("DialogTexts.CONFIRM");
	public static final LabelSet FOLD = new LabelSet("DialogTexts.FOLD");
	public static final LabelSet CALL = new LabelSet("DialogTexts.CALL");
	public static final LabelSet RAISE = new LabelSet("DialogTexts.RAISE");
	/**
	 * Two separate yes/no pairs follow, CONFIRM_YES/CONFIRM_NO and YES/NO, each with its own key,
	 * so a language can word them differently.
	 */
	public static final LabelSet CONFIRM_YES = new LabelSet("DialogTexts.CONFIRM_YES");
	public static final LabelSet CONFIRM_NO = new LabelSet("DialogTexts.CONFIRM_NO");
	public static final LabelSet YES = new LabelSet("DialogTexts.YES");
	public static final LabelSet NO = new LabelSet("DialogTexts.NO");
}
