/*
 * Texts of the create-private-table page, each a LabelSet key such as "CreateTableText.CANCEL".
 * Nothing is resolved when the class loads: each toString looks its key up in the texts that
 * loadTexts installed last. A language loaded later therefore shows through these same constants,
 * and a key with no entry shows as the key itself.
 */
package app.text;

/**
 * Texts of the lobby's create-private-table page.
 */
public class CreateTableText {
	public static final LabelSet CREATE_PRIVATE = new LabelSet("CreateTableText.CREATE_PRIVATE");
	/**
	 * RESTRICT_PRIVATE and RESTRICT_PUBLIC are separate constants, not an array, so callers refer
	 * to each by name.
	 */
	public static final LabelSet RESTRICT_PRIVATE = new LabelSet("CreateTableText.RESTRICT_PRIVATE");
	public static final LabelSet RESTRICT_PUBLIC = new LabelSet("CreateTableText.RESTRICT_PUBLIC");
	/**
	 * The three speed texts are likewise separate fields, one key each.
	 */
	public static final LabelSet SPEED_NORMAL = new LabelSet("CreateTableText.SPEED_NORMAL");
	public static final LabelSet SPEED_ADAPTIVE = new LabelSet("CreateTableText.SPEED_ADAPTIVE");
	public static final LabelSet SPEED_TURBO = new LabelSet("CreateTableText.SPEED_TURBO");
	/**
	 * Nine entries, with keys MAX_PLAYER_OPTIONS_0 to MAX_PLAYER_OPTIONS_8; an index used to pick
	 * one must stay below 9.
	 */
	public static final LabelSet[] MAX_PLAYER_OPTIONS = {
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_0"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_1"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_2"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_3"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_4"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_5"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_6"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_7"),
		new LabelSet("CreateTableText.MAX_PLAYER_OPTIONS_8")
	};
	public static final LabelSet CANCEL = new LabelSet("CreateTableText.CANCEL");
	public static final LabelSet CREATE = new LabelSet("CreateTableText.CREATE");
	/**
	 * Three keys, TABLE_TYPE_HEADERS_0 to TABLE_TYPE_HEADERS_2.
	 */
	public static final LabelSet[] TABLE_TYPE_HEADERS = {
		new LabelSet("CreateTableText.TABLE_TYPE_HEADERS_0"),
		new LabelSet("CreateTableText.TABLE_TYPE_HEADERS_1"),
		new LabelSet("CreateTableText.TABLE_TYPE_HEADERS_2")
	};
	/**
	 * Six keys, TABLE_PREVIEW_HEADERS_0 to TABLE_PREVIEW_HEADERS_5, the same count as the column
	 * header arrays in ColumnLabels and LobbyLabels.
	 */
	public static final LabelSet[] TABLE_PREVIEW_HEADERS = {
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_0"),
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_1"),
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_2"),
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_3"),
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_4"),
		new LabelSet("CreateTableText.TABLE_PREVIEW_HEADERS_5")
	};
	/**
	 * Until a language is loaded this shows as "CreateTableText.TABLE_PREVIEW", because toString
	 * falls back to the key.
	 */
	public static final LabelSet TABLE_PREVIEW = new LabelSet("CreateTableText.TABLE_PREVIEW");
	public static final LabelSet TABLE_SETTINGS = new LabelSet("CreateTableText.TABLE_SETTINGS");
	public static final LabelSet RESTRICTIONS = new LabelSet("CreateTableText.RESTRICTIONS");
	public static final LabelSet GAME_SPEED = new LabelSet("CreateTableText.GAME_SPEED");
	public static final LabelSet DESCRIPTION = new LabelSet("CreateTableText.DESCRIPTION");
	public static final LabelSet MAX_PLAYERS = new LabelSet("CreateTableText.MAX_PLAYERS");
}
