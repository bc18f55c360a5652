/*
 * Constant tables of game-type names and limit-type labels; entry 0 of limitTypes is an empty
 * label.
 */
package app.lobby2;

public interface GameNames {

	public static final String[] gameTypes = new String[] { "TexasHoldem",
			"OmahaHi", "OmahaHiLo", "SevenCardStudHi", "SevenCardStudHiLo",
			"FiveCardDraw" };

	public static final String[] limitTypes = new String[] { "", "PL", "NL",
			"R/F" };

}
