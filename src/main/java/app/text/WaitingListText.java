package app.text;

/**
 * Texts of the lobby's waiting list.
 */
public class WaitingListText {
	public static final LabelSet HEADER = new LabelSet("WaitingListText.HEADER");
	public static final LabelSet JOIN = new LabelSet("WaitingListText.JOIN");
	public static final LabelSet LEAVE = new LabelSet("WaitingListText.LEAVE");
}
