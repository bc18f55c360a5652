/*
 * Texts of the ring-game lobby screen. Plain labels and two six-entry header arrays are LabelSet;
 * the statistics texts at the end are TextFormat and take values. Every text is looked up again at
 * each toString, so a newly loaded language applies at once.
 */
package app.text;

/**
 * Texts of the ring-game lobby screen: headers, buttons, column headers and the table statistics.
 */
public class LobbyLabels {
	public static final LabelSet CHAT_TITLE = new LabelSet("LobbyLabels.CHAT_TITLE");
	public static final LabelSet GO_TO_TABLE = new LabelSet("LobbyLabels.GO_TO_TABLE");
	public static final LabelSet TABLE_INFO_HEADER = new LabelSet("LobbyLabels.TABLE_INFO_HEADER");
	public static final LabelSet STATISTICS_HEADER = new LabelSet("LobbyLabels.STATISTICS_HEADER");
	public static final LabelSet TABLE_NAME = new LabelSet("LobbyLabels.TABLE_NAME");
	public static final LabelSet RING_GAMES = new LabelSet("LobbyLabels.RING_GAMES");
	public static final LabelSet TOURNAMENTS = new LabelSet("LobbyLabels.TOURNAMENTS");
	/**
	 * Six keys, TABLE_LIST_HEADERS_0 to TABLE_LIST_HEADERS_5; an index above 5 throws.
	 */
	public static final LabelSet[] TABLE_LIST_HEADERS = {
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_0"),
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_1"),
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_2"),
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_3"),
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_4"),
		new LabelSet("LobbyLabels.TABLE_LIST_HEADERS_5")
	};
	/**
	 * Also six keys, SEATED_LIST_HEADERS_0 to SEATED_LIST_HEADERS_5.
	 */
	public static final LabelSet[] SEATED_LIST_HEADERS = {
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_0"),
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_1"),
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_2"),
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_3"),
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_4"),
		new LabelSet("LobbyLabels.SEATED_LIST_HEADERS_5")
	};
	/**
	 * Filled through format: with a TextDictionary holding "{RAKE}", every "{RAKE}" in the
	 * looked-up text becomes String.valueOf of its value. A placeholder missing from the
	 * dictionary stays in the text as written.
	 */
	public static final TextFormat RAKE_INFO = new TextFormat("LobbyLabels.RAKE_INFO");
	public static final TextFormat HANDS_PER_HOUR = new TextFormat("LobbyLabels.HANDS_PER_HOUR");
	public static final TextFormat AVERAGE_POT = new TextFormat("LobbyLabels.AVERAGE_POT");
	/**
	 * ENTRANTS and PLAYERS take values in the same way as the texts above.
	 */
	public static final TextFormat ENTRANTS = new TextFormat("LobbyLabels.ENTRANTS");
	public static final TextFormat PLAYERS = new TextFormat("LobbyLabels.PLAYERS");
}
