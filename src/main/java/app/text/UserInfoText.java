package app.text;

/**
 * Text of the lobby's user info header.
 */
public class UserInfoText {
	public static final LabelSet NAME = new LabelSet("UserInfoText.NAME");
}
