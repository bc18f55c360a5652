package app.text;

/**
 * Buttons of the lobby's yes/no dialog.
 */
public class DialogLabels {
	public static final LabelSet YES = new LabelSet("DialogLabels.YES");
	public static final LabelSet NO = new LabelSet("DialogLabels.NO");
}
