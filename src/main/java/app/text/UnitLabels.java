package app.text;

/**
 * The no-time text of durations, and the tournament select button.
 */
public class UnitLabels {
	public static final LabelSet noTime = new LabelSet("UnitLabels.noTime");
	public static final LabelSet SELECT_BUTTON = new LabelSet("UnitLabels.SELECT_BUTTON");
}
