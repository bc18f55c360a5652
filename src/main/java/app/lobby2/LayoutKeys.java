package app.lobby2;

/**
 * Keys of the Hold'em table's layout points in the table
 * settings (CardLabelSet), one per seat or place.
 */
public interface LayoutKeys {
    /** Points of the names. */
    public static final String[] NAME_POSITIONS = {
        "HOLDEM_NAME_POS_0", "HOLDEM_NAME_POS_1", "HOLDEM_NAME_POS_2", "HOLDEM_NAME_POS_3", "HOLDEM_NAME_POS_4",
        "HOLDEM_NAME_POS_5", "HOLDEM_NAME_POS_6", "HOLDEM_NAME_POS_7", "HOLDEM_NAME_POS_8", "HOLDEM_NAME_POS_9"};

    /** Points of the bets in front of the seats. */
    public static final String[] BET_POSITIONS = {
        "HOLDEM_BET_POS_0", "HOLDEM_BET_POS_1", "HOLDEM_BET_POS_2", "HOLDEM_BET_POS_3", "HOLDEM_BET_POS_4",
        "HOLDEM_BET_POS_5", "HOLDEM_BET_POS_6", "HOLDEM_BET_POS_7", "HOLDEM_BET_POS_8", "HOLDEM_BET_POS_9"};

    /** Points of the seats. */
    public static final String[] SEAT_POSITIONS = {
        "HOLDEM_SEAT_POS_0", "HOLDEM_SEAT_POS_1", "HOLDEM_SEAT_POS_2", "HOLDEM_SEAT_POS_3", "HOLDEM_SEAT_POS_4",
        "HOLDEM_SEAT_POS_5", "HOLDEM_SEAT_POS_6", "HOLDEM_SEAT_POS_7", "HOLDEM_SEAT_POS_8", "HOLDEM_SEAT_POS_9"};

    /** Points of the first cards of the seats. */
    public static final String[] CARD_POSITIONS = {
        "HOLDEM_CARD_POS_0", "HOLDEM_CARD_POS_1", "HOLDEM_CARD_POS_2", "HOLDEM_CARD_POS_3", "HOLDEM_CARD_POS_4",
        "HOLDEM_CARD_POS_5", "HOLDEM_CARD_POS_6", "HOLDEM_CARD_POS_7", "HOLDEM_CARD_POS_8", "HOLDEM_CARD_POS_9"};

    /** Points of the pot, then the five board cards. */
    public static final String[] POT_POSITIONS = {
        "HOLDEM_POT_POS_0", "HOLDEM_POT_POS_1", "HOLDEM_POT_POS_2", "HOLDEM_POT_POS_3", "HOLDEM_POT_POS_4",
        "HOLDEM_POT_POS_5"};

    /** Points of the dealer button, by the dealer's seat. */
    public static final String[] DEALER_POSITIONS = {
        "HOLDEM_DEALER_POS_0", "HOLDEM_DEALER_POS_1", "HOLDEM_DEALER_POS_2", "HOLDEM_DEALER_POS_3", "HOLDEM_DEALER_POS_4",
        "HOLDEM_DEALER_POS_5", "HOLDEM_DEALER_POS_6", "HOLDEM_DEALER_POS_7", "HOLDEM_DEALER_POS_8", "HOLDEM_DEALER_POS_9"};

    /** Points of the action buttons. */
    public static final String[] BUTTON_POSITIONS = {
        "HOLDEM_BUTTON_POS_0", "HOLDEM_BUTTON_POS_1", "HOLDEM_BUTTON_POS_2"};
}
