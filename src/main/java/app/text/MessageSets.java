package app.text;

/**
 * Texts of the error box shown when a game service cannot be reached.
 */
public class MessageSets {
	public static final TextFormat GAME_ERROR = new TextFormat("MessageSets.GAME_ERROR");
	public static final TextFormat GAME_ERROR_GENERIC = new TextFormat("MessageSets.GAME_ERROR_GENERIC");
	public static final TextFormat GAME_ERROR_SITE = new TextFormat("MessageSets.GAME_ERROR_SITE");
}
