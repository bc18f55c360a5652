package app.text;

/**
 * Texts of the call and raise cost display.
 */
public class BetTexts {
	public static final LabelSet COST = new LabelSet("BetTexts.COST");
	public static final LabelSet RAISE = new LabelSet("BetTexts.RAISE");
	public static final LabelSet NO_RAISE = new LabelSet("BetTexts.NO_RAISE");
}
