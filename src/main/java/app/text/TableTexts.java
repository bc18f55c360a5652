/*
 * Buttons, captions and status lines of the table window, each a plain LabelSet key such as
 * "TableTexts.FOLD". Each toString returns the installed text for the key, or the key itself while
 * no text is installed for it.
 */
package app.text;

/**
 * Buttons, captions and status lines of the table window.
 */
public class TableTexts {
	/**
	 * The five betting actions, FOLD to RAISE, are separate keys.
	 */
	public static final LabelSet FOLD = new LabelSet("TableTexts.FOLD");
	public static final LabelSet CHECK = new LabelSet("TableTexts.CHECK");
	public static final LabelSet CALL = new LabelSet("TableTexts.CALL");
	public static final LabelSet BET = new LabelSet("TableTexts.BET");
	public static final LabelSet RAISE = new LabelSet("TableTexts.RAISE");
	/**
	 * POST through REBUY are the seat and blind action texts.
	 */
	public static final LabelSet POST = new LabelSet("TableTexts.POST");
	public static final LabelSet STAND = new LabelSet("TableTexts.STAND");
	public static final LabelSet SIT_IN = new LabelSet("TableTexts.SIT_IN");
	public static final LabelSet SIT_OUT = new LabelSet("TableTexts.SIT_OUT");
	public static final LabelSet REBUY = new LabelSet("TableTexts.REBUY");
	public static final LabelSet OK = new LabelSet("TableTexts.OK");
	public static final LabelSet CANCEL = new LabelSet("TableTexts.CANCEL");
	public static final LabelSet BUY_IN = new LabelSet("TableTexts.BUY_IN");
	public static final LabelSet PASSWORD = new LabelSet("TableTexts.PASSWORD");
	public static final LabelSet LEAVE = new LabelSet("TableTexts.LEAVE");
	public static final LabelSet WINS = new LabelSet("TableTexts.WINS");
	/**
	 * A status line; as with every key here, its wording comes only from the loaded language file.
	 */
	public static final LabelSet CONNECTION_LOST = new LabelSet("TableTexts.CONNECTION_LOST");
	public static final LabelSet PREVIOUS_HAND = new LabelSet("TableTexts.PREVIOUS_HAND");
	public static final LabelSet LEAVE_SEAT = new LabelSet("TableTexts.LEAVE_SEAT");
	public static final LabelSet RESEAT = new LabelSet("TableTexts.RESEAT");
	public static final LabelSet SEATING = new LabelSet("TableTexts.SEATING");
	public static final LabelSet SERVER = new LabelSet("TableTexts.SERVER");
	/**
	 * The last key is "TableTexts.DEPOSIT"; any new constant needs a matching entry in each
	 * language file, or the key itself is shown.
	 */
	public static final LabelSet DEPOSIT = new LabelSet("TableTexts.DEPOSIT");
}
