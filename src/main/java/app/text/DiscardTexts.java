/*
 * Texts of the draw-game discard dialog: three plain labels and three TextFormat texts.
 */
package app.text;

/**
 * Texts of the discard dialog of draw games.
 */
public class DiscardTexts {
	public static final LabelSet title = new LabelSet("DiscardTexts.title");
	public static final LabelSet promptText = new LabelSet("DiscardTexts.promptText");
	public static final LabelSet doneText = new LabelSet("DiscardTexts.doneText");
	/**
	 * The three card-count texts are TextFormat, filled through format from a TextDictionary of
	 * placeholder values.
	 */
	public static final TextFormat noCardsText = new TextFormat("DiscardTexts.noCardsText");
	public static final TextFormat oneCardText = new TextFormat("DiscardTexts.oneCardText");
	public static final TextFormat manyCardsText = new TextFormat("DiscardTexts.manyCardsText");
}
