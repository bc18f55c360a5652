package app.text;

/**
 * Texts that take values (LobbyLabels.RAKE_INFO and the other texts with placeholders are of this
 * type), and the texts the code names as TextFormat constants. NUMBER and MONEY_LABEL are used
 * through ParamText, which fills their &.
 */
public class TextFormat extends LabelSet {
	public static final TextFormat NUMBER = new TextFormat("TextFormat.NUMBER");
	public static final TextFormat HEADER = new TextFormat("TextFormat.HEADER");
	public static final TextFormat GAME_FORMAT = new TextFormat("TextFormat.GAME_FORMAT");
	public static final TextFormat MONEY_LABEL = new TextFormat("TextFormat.MONEY_LABEL");
	public static final TextFormat LOADING = new TextFormat("TextFormat.LOADING");
	public static final TextFormat connectButton = new TextFormat("TextFormat.connectButton");
	public static final TextFormat USER_NAME_PREFIX = new TextFormat("TextFormat.USER_NAME_PREFIX");

	public TextFormat(String key) {
		super(key);
	}
}
