package app.text;

/**
 * Text of the tournament lobby's create button.
 */
public class ButtonLabels {
	public static final LabelSet CREATE_PRIVATE_TOURNAMENT = new LabelSet("ButtonLabels.CREATE_PRIVATE_TOURNAMENT");
}
