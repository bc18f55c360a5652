package text;

import app.text.LabelSet;

/**
 * Title of the info window.
 */
public class InfoWindowText {
	public static final LabelSet TITLE = new LabelSet("InfoWindowText.TITLE");
}
