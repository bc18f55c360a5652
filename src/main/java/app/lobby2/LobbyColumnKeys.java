package app.lobby2;

/**
 * Keys of the ring-game lobby's layout (ImageResources.getLabelTexts) that come in series: one
 * key per column, header or choice, in order.
 */
public class LobbyColumnKeys {
    /** Widths of the table list's columns: name, private, speed, game type, stakes, seated. */
    public static final String[] GAME_LIST_COLUMNS = {
        "GAME_LIST_COLUMN_WIDTH1",
        "GAME_LIST_COLUMN_WIDTH2",
        "GAME_LIST_COLUMN_WIDTH3",
        "GAME_LIST_COLUMN_WIDTH4",
        "GAME_LIST_COLUMN_WIDTH5",
        "GAME_LIST_COLUMN_WIDTH6"
    };
    /** Widths of the player list's columns: name, special, note, flag, chips, latency. */
    public static final String[] PLAYER_LIST_COLUMNS = {
        "PLAYER_LIST_COLUMN_WIDTH1",
        "PLAYER_LIST_COLUMN_WIDTH2",
        "PLAYER_LIST_COLUMN_WIDTH3",
        "PLAYER_LIST_COLUMN_WIDTH4",
        "PLAYER_LIST_COLUMN_WIDTH5",
        "PLAYER_LIST_COLUMN_WIDTH6"
    };
    /** Positions of the right side's headers; the table name follows the first. */
    public static final String[] SEATED_HEADERS = {
        "SEATED_LIST_HEADER_POS1",
        "SEATED_LIST_HEADER_POS2",
        "SEATED_LIST_HEADER_POS3",
        "SEATED_LIST_HEADER_POS4",
        "SEATED_LIST_HEADER_POS5",
        "SEATED_LIST_HEADER_POS6"
    };
    /** Positions of the labels of the seat-count choices, 2 to 10 seats. */
    public static final String[] MAX_PLAYER_LABELS = {
        "MAX_PLAYER_LABEL_POS1",
        "MAX_PLAYER_LABEL_POS2",
        "MAX_PLAYER_LABEL_POS3",
        "MAX_PLAYER_LABEL_POS4",
        "MAX_PLAYER_LABEL_POS5",
        "MAX_PLAYER_LABEL_POS6",
        "MAX_PLAYER_LABEL_POS7",
        "MAX_PLAYER_LABEL_POS8",
        "MAX_PLAYER_LABEL_POS9"
    };
    /** Positions of the seat-count radio buttons, 2 to 10 seats. */
    public static final String[] MAX_PLAYER_BUTTONS = {
        "MAX_PLAYER_BUTTON_POS1",
        "MAX_PLAYER_BUTTON_POS2",
        "MAX_PLAYER_BUTTON_POS3",
        "MAX_PLAYER_BUTTON_POS4",
        "MAX_PLAYER_BUTTON_POS5",
        "MAX_PLAYER_BUTTON_POS6",
        "MAX_PLAYER_BUTTON_POS7",
        "MAX_PLAYER_BUTTON_POS8",
        "MAX_PLAYER_BUTTON_POS9"
    };
    /** Widths of the table-type list's columns: name, game type, stakes. */
    public static final String[] GAME_TYPE_COLUMNS = {
        "GAME_TYPE_COLUMN_WIDTH1",
        "GAME_TYPE_COLUMN_WIDTH2",
        "GAME_TYPE_COLUMN_WIDTH3"
    };
    /** Positions of the table list's column headers. */
    public static final String[] TABLE_HEADERS = {
        "TABLE_LIST_HEADER_POS1",
        "TABLE_LIST_HEADER_POS2",
        "TABLE_LIST_HEADER_POS3",
        "TABLE_LIST_HEADER_POS4",
        "TABLE_LIST_HEADER_POS5",
        "TABLE_LIST_HEADER_POS6"
    };
    /** Positions of the table-type list's column headers. */
    public static final String[] TABLE_TYPE_HEADERS = {
        "TABLE_TYPE_HEADER_POS1",
        "TABLE_TYPE_HEADER_POS2",
        "TABLE_TYPE_HEADER_POS3"
    };
    /** Positions of the table preview's column headers. */
    public static final String[] TABLE_PREVIEW_HEADERS = {
        "TABLE_PREVIEW_HEADER_POS1",
        "TABLE_PREVIEW_HEADER_POS2",
        "TABLE_PREVIEW_HEADER_POS3",
        "TABLE_PREVIEW_HEADER_POS4",
        "TABLE_PREVIEW_HEADER_POS5",
        "TABLE_PREVIEW_HEADER_POS6"
    };
}
