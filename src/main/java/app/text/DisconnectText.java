package app.text;

/**
 * The chat notice posted into the lobby after a disconnect.
 */
public class DisconnectText {
	public static final LabelSet SENDER = new LabelSet("DisconnectText.SENDER");
	public static final LabelSet MESSAGE = new LabelSet("DisconnectText.MESSAGE");
}
