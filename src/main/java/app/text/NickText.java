package app.text;

/**
 * The chat notice of a changed nickname.
 */
public class NickText {
	public static final TextFormat NICK_CHANGED = new TextFormat("NickText.NICK_CHANGED");
}
