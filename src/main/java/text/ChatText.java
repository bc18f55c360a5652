package text;

import app.text.LabelSet;

/**
 * Title of the tournament lobby's chat.
 */
public class ChatText {
	public static final LabelSet TITLE = new LabelSet("ChatText.TITLE");
}
