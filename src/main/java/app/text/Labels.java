/*
 * General texts, all plain LabelSet constants. None is a TextFormat, although format still works
 * on any of them. Each resolves its key against the static table that loadTexts replaces.
 */
package app.text;

/**
 * General texts: the unknown deal type, the connecting box, the tournament notice and the six
 * tournament states with their descriptions, the chat's default prefix, the units of durations, and
 * the names of the card ranks and suits.
 */
public class Labels {
	/**
	 * Key "Labels.UNKNOWN_LABEL"; before loadTexts runs, or when the loaded file lacks the key,
	 * the key itself is what shows.
	 */
	public static final LabelSet UNKNOWN_LABEL = new LabelSet("Labels.UNKNOWN_LABEL");
	/**
	 * The lower-case field name stays in the key, which is "Labels.connecting".
	 */
	public static final LabelSet connecting = new LabelSet("Labels.connecting");
	public static final LabelSet DEFAULT_SET = new LabelSet("Labels.DEFAULT_SET");
	/**
	 * NOTICE_SENDER and NOTICE_TEXT are separate keys, so the sender and the text are looked up
	 * independently.
	 */
	public static final LabelSet NOTICE_SENDER = new LabelSet("Labels.NOTICE_SENDER");
	public static final LabelSet NOTICE_TEXT = new LabelSet("Labels.NOTICE_TEXT");
	/**
	 * Six status keys, FIRST_STATUS to SIXTH_STATUS. They are separate fields rather than an
	 * array, so a caller picks one by name, not by index.
	 */
	public static final LabelSet FIRST_STATUS = new LabelSet("Labels.FIRST_STATUS");
	public static final LabelSet SECOND_STATUS = new LabelSet("Labels.SECOND_STATUS");
	public static final LabelSet THIRD_STATUS = new LabelSet("Labels.THIRD_STATUS");
	public static final LabelSet FOURTH_STATUS = new LabelSet("Labels.FOURTH_STATUS");
	public static final LabelSet FIFTH_STATUS = new LabelSet("Labels.FIFTH_STATUS");
	public static final LabelSet SIXTH_STATUS = new LabelSet("Labels.SIXTH_STATUS");
	/**
	 * Each _TEXT key pairs by name with the status of the same position above; for example,
	 * THIRD_STATUS_TEXT goes with THIRD_STATUS.
	 */
	public static final LabelSet FIRST_STATUS_TEXT = new LabelSet("Labels.FIRST_STATUS_TEXT");
	public static final LabelSet SECOND_STATUS_TEXT = new LabelSet("Labels.SECOND_STATUS_TEXT");
	public static final LabelSet THIRD_STATUS_TEXT = new LabelSet("Labels.THIRD_STATUS_TEXT");
	public static final LabelSet FOURTH_STATUS_TEXT = new LabelSet("Labels.FOURTH_STATUS_TEXT");
	public static final LabelSet FIFTH_STATUS_TEXT = new LabelSet("Labels.FIFTH_STATUS_TEXT");
	public static final LabelSet SIXTH_STATUS_TEXT = new LabelSet("Labels.SIXTH_STATUS_TEXT");
	public static final LabelSet DEFAULT_PREFIX = new LabelSet("Labels.DEFAULT_PREFIX");
	/**
	 * Unit words for durations, keyed "Labels.minuteLabel" and "Labels.secondLabel".
	 */
	public static final LabelSet minuteLabel = new LabelSet("Labels.minuteLabel");
	public static final LabelSet secondLabel = new LabelSet("Labels.secondLabel");

	/**
	 * Card ranks by rank index.
	 */
	public static final LabelSet[] ranks = {
		new LabelSet("Labels.ranks_0"),
		new LabelSet("Labels.ranks_1"),
		new LabelSet("Labels.ranks_2"),
		new LabelSet("Labels.ranks_3"),
		new LabelSet("Labels.ranks_4"),
		new LabelSet("Labels.ranks_5"),
		new LabelSet("Labels.ranks_6"),
		new LabelSet("Labels.ranks_7"),
		new LabelSet("Labels.ranks_8"),
		new LabelSet("Labels.ranks_9"),
		new LabelSet("Labels.ranks_10"),
		new LabelSet("Labels.ranks_11"),
		new LabelSet("Labels.ranks_12")
	};

	/**
	 * Card suits by suit index.
	 */
	public static final LabelSet[] suits = {
		new LabelSet("Labels.suits_0"),
		new LabelSet("Labels.suits_1"),
		new LabelSet("Labels.suits_2"),
		new LabelSet("Labels.suits_3")
	};
}
