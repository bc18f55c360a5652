package app.text;

/**
 * Text of the lobby's preferences tab.
 */
public class PrefsText {
	public static final LabelSet TABS = new LabelSet("PrefsText.TABS");
}
