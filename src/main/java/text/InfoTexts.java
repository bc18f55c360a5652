/*
 * Eleven indexed LabelSet titles and two named ones, all built once at class load from keys
 * joining the class name and field name.
 */
package text;

import app.text.LabelSet;

/**
 * Titles of the tournament info panel.
 */
public class InfoTexts {
	/**
	 * Position i holds key InfoTexts.TITLES_i, for i from 0 to 10, so there are eleven entries.
	 */
	public static final LabelSet[] TITLES = {
		new LabelSet("InfoTexts.TITLES_0"),
		new LabelSet("InfoTexts.TITLES_1"),
		new LabelSet("InfoTexts.TITLES_2"),
		new LabelSet("InfoTexts.TITLES_3"),
		new LabelSet("InfoTexts.TITLES_4"),
		new LabelSet("InfoTexts.TITLES_5"),
		new LabelSet("InfoTexts.TITLES_6"),
		new LabelSet("InfoTexts.TITLES_7"),
		new LabelSet("InfoTexts.TITLES_8"),
		new LabelSet("InfoTexts.TITLES_9"),
		new LabelSet("InfoTexts.TITLES_10")
	};
	public static final LabelSet FIRST_TITLE = new LabelSet("InfoTexts.FIRST_TITLE");
	public static final LabelSet SECOND_TITLE = new LabelSet("InfoTexts.SECOND_TITLE");
}
