/*
 * Six LabelSet constants, one per seat menu item, each created once when the class loads from a
 * key joining the class name and field name, as in SeatMenuText.AUTO_MUCK.
 */
package text;

import app.text.LabelSet;

/**
 * Items of the seat menu.
 */
public class SeatMenuText {
	public static final LabelSet AUTO_MUCK = new LabelSet("SeatMenuText.AUTO_MUCK");
	public static final LabelSet SIT_OUT = new LabelSet("SeatMenuText.SIT_OUT");
	public static final LabelSet SIT_IN = new LabelSet("SeatMenuText.SIT_IN");
	public static final LabelSet PLAYER_INFO = new LabelSet("SeatMenuText.PLAYER_INFO");
	public static final LabelSet SHOW_POKAH = new LabelSet("SeatMenuText.SHOW_POKAH");
	public static final LabelSet AUTO_FOLD = new LabelSet("SeatMenuText.AUTO_FOLD");
}
