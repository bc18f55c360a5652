/*
 * Break clock texts: one plain label and three TextFormat constants that are meant to take values.
 */
package app.text;

/**
 * Texts of the tournament break clock.
 */
public class BreakTexts {
	public static final LabelSet BREAK = new LabelSet("BreakTexts.BREAK");
	/**
	 * Fill these through format with a TextDictionary; each placeholder in the text is replaced by
	 * its value.
	 */
	public static final TextFormat PLACE_ENTRY = new TextFormat("BreakTexts.PLACE_ENTRY");
	public static final TextFormat CHIPS_IN_PLAY = new TextFormat("BreakTexts.CHIPS_IN_PLAY");
	public static final TextFormat PLAYERS_LEFT = new TextFormat("BreakTexts.PLAYERS_LEFT");
}
