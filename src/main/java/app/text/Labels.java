package app.text;

/**
 * General texts.
 */
public class Labels {
	public static final LabelSet UNKNOWN_LABEL = new LabelSet("UNKNOWN_LABEL");
}
