package app.lobby2;

/**
 * Keys of the Draw table's layout points in the table
 * settings (GameTypeTable), one per seat or place.
 */
public interface PositionKeys {
    /** Points of the names. */
    public static final String[] NAME_POSITIONS = {
        "DRAW_NAME_POS_0", "DRAW_NAME_POS_1", "DRAW_NAME_POS_2", "DRAW_NAME_POS_3", "DRAW_NAME_POS_4",
        "DRAW_NAME_POS_5", "DRAW_NAME_POS_6", "DRAW_NAME_POS_7", "DRAW_NAME_POS_8", "DRAW_NAME_POS_9"};

    /** Points of the bets in front of the seats. */
    public static final String[] BET_POSITIONS = {
        "DRAW_BET_POS_0", "DRAW_BET_POS_1", "DRAW_BET_POS_2", "DRAW_BET_POS_3", "DRAW_BET_POS_4",
        "DRAW_BET_POS_5", "DRAW_BET_POS_6", "DRAW_BET_POS_7", "DRAW_BET_POS_8", "DRAW_BET_POS_9"};

    /** Points of the seats. */
    public static final String[] SEAT_POSITIONS = {
        "DRAW_SEAT_POS_0", "DRAW_SEAT_POS_1", "DRAW_SEAT_POS_2", "DRAW_SEAT_POS_3", "DRAW_SEAT_POS_4",
        "DRAW_SEAT_POS_5", "DRAW_SEAT_POS_6", "DRAW_SEAT_POS_7", "DRAW_SEAT_POS_8", "DRAW_SEAT_POS_9"};

    /** Points of the first cards of the seats. */
    public static final String[] CARD_POSITIONS = {
        "DRAW_CARD_POS_0", "DRAW_CARD_POS_1", "DRAW_CARD_POS_2", "DRAW_CARD_POS_3", "DRAW_CARD_POS_4",
        "DRAW_CARD_POS_5", "DRAW_CARD_POS_6", "DRAW_CARD_POS_7", "DRAW_CARD_POS_8", "DRAW_CARD_POS_9"};

    /** Points of the pot, then the five board cards. */
    public static final String[] POT_POSITIONS = {
        "DRAW_POT_POS_0", "DRAW_POT_POS_1", "DRAW_POT_POS_2", "DRAW_POT_POS_3", "DRAW_POT_POS_4",
        "DRAW_POT_POS_5"};

    /** Points of the dealer button, by the dealer's seat. */
    public static final String[] DEALER_POSITIONS = {
        "DRAW_DEALER_POS_0", "DRAW_DEALER_POS_1", "DRAW_DEALER_POS_2", "DRAW_DEALER_POS_3", "DRAW_DEALER_POS_4",
        "DRAW_DEALER_POS_5", "DRAW_DEALER_POS_6", "DRAW_DEALER_POS_7", "DRAW_DEALER_POS_8", "DRAW_DEALER_POS_9"};

    /** Points of the action buttons. */
    public static final String[] BUTTON_POSITIONS = {
        "DRAW_BUTTON_POS_0", "DRAW_BUTTON_POS_1", "DRAW_BUTTON_POS_2"};
}
