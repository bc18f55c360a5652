package app.text;

/**
 * Status messages of the table controls.
 */
public class Messages {
	public static final LabelSet rebuyInHand = new LabelSet("Messages.rebuyInHand");
	public static final LabelSet passwordSent = new LabelSet("Messages.passwordSent");
}
