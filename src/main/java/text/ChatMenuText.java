package text;

import app.text.LabelSet;

/**
 * Chat items of the seat menu.
 */
public class ChatMenuText {
	public static final LabelSet CHAT = new LabelSet("ChatMenuText.CHAT");
	public static final LabelSet IGNORE = new LabelSet("ChatMenuText.IGNORE");
}
