/*
 * Texts of the Java update box: a title, a message, two buttons and a tooltip for each button.
 */
package app.text;

/**
 * Texts of the box that offers a Java update.
 */
public class JavaUpdateLabels {
	public static final LabelSet TITLE = new LabelSet("JavaUpdateLabels.TITLE");
	public static final LabelSet MESSAGE = new LabelSet("JavaUpdateLabels.MESSAGE");
	public static final LabelSet YES = new LabelSet("JavaUpdateLabels.YES");
	public static final LabelSet NO = new LabelSet("JavaUpdateLabels.NO");
	/**
	 * The tooltip keys pair with YES and NO by name only; nothing here links them.
	 */
	public static final LabelSet YES_TOOLTIP = new LabelSet("JavaUpdateLabels.YES_TOOLTIP");
	public static final LabelSet NO_TOOLTIP = new LabelSet("JavaUpdateLabels.NO_TOOLTIP");
}
