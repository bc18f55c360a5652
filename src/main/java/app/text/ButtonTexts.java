package app.text;

/**
 * Buttons of the rebuy dialog.
 */
public class ButtonTexts {
	public static final LabelSet YES = new LabelSet("ButtonTexts.YES");
	public static final LabelSet NO = new LabelSet("ButtonTexts.NO");
}
