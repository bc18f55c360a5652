/*
 * Answers to joining or creating a private tournament, each a LabelSet key resolved against the
 * installed language texts whenever it is shown.
 */
package app.text;

/**
 * Answers to joining or creating a private tournament.
 */
public class TournamentMessages {
	/**
	 * Ten outcome texts, each its own key, so a caller maps each outcome to one of these
	 * constants.
	 */
	public static final LabelSet INVALID_RULES = new LabelSet("TournamentMessages.INVALID_RULES");
	/**
	 * SUCCESS and FAILURE sit among the specific reasons that follow, as separate keys.
	 */
	public static final LabelSet SUCCESS = new LabelSet("TournamentMessages.SUCCESS");
	public static final LabelSet FAILURE = new LabelSet("TournamentMessages.FAILURE");
	public static final LabelSet NOT_QUALIFIED = new LabelSet("TournamentMessages.NOT_QUALIFIED");
	public static final LabelSet REGISTRATION_CLOSED = new LabelSet("TournamentMessages.REGISTRATION_CLOSED");
	public static final LabelSet ALREADY_REGISTERED = new LabelSet("TournamentMessages.ALREADY_REGISTERED");
	public static final LabelSet NOT_REGISTERED = new LabelSet("TournamentMessages.NOT_REGISTERED");
	public static final LabelSet CHECK_IN_TIME = new LabelSet("TournamentMessages.CHECK_IN_TIME");
	public static final LabelSet INSUFFICIENT_FUNDS = new LabelSet("TournamentMessages.INSUFFICIENT_FUNDS");
	public static final LabelSet BUY_IN_LIMIT = new LabelSet("TournamentMessages.BUY_IN_LIMIT");
}
