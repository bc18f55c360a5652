package app.lobby2;

/**
 * Keys of the Omaha table's layout points (InfoTable) and, under the STUD_ names, of the Stud
 * table's (InfoTableAlt) in the table settings, one per seat or place.
 */
public interface RowType {
    /** Points of the names. */
    public static final String[] OMAHA_NAME_POSITIONS = {
        "OMAHA_NAME_POS_0", "OMAHA_NAME_POS_1", "OMAHA_NAME_POS_2", "OMAHA_NAME_POS_3", "OMAHA_NAME_POS_4",
        "OMAHA_NAME_POS_5", "OMAHA_NAME_POS_6", "OMAHA_NAME_POS_7", "OMAHA_NAME_POS_8", "OMAHA_NAME_POS_9"};

    /** Points of the bets in front of the seats. */
    public static final String[] OMAHA_BET_POSITIONS = {
        "OMAHA_BET_POS_0", "OMAHA_BET_POS_1", "OMAHA_BET_POS_2", "OMAHA_BET_POS_3", "OMAHA_BET_POS_4",
        "OMAHA_BET_POS_5", "OMAHA_BET_POS_6", "OMAHA_BET_POS_7", "OMAHA_BET_POS_8", "OMAHA_BET_POS_9"};

    /** Points of the seats. */
    public static final String[] OMAHA_SEAT_POSITIONS = {
        "OMAHA_SEAT_POS_0", "OMAHA_SEAT_POS_1", "OMAHA_SEAT_POS_2", "OMAHA_SEAT_POS_3", "OMAHA_SEAT_POS_4",
        "OMAHA_SEAT_POS_5", "OMAHA_SEAT_POS_6", "OMAHA_SEAT_POS_7", "OMAHA_SEAT_POS_8", "OMAHA_SEAT_POS_9"};

    /** Points of the first cards of the seats. */
    public static final String[] OMAHA_CARD_POSITIONS = {
        "OMAHA_CARD_POS_0", "OMAHA_CARD_POS_1", "OMAHA_CARD_POS_2", "OMAHA_CARD_POS_3", "OMAHA_CARD_POS_4",
        "OMAHA_CARD_POS_5", "OMAHA_CARD_POS_6", "OMAHA_CARD_POS_7", "OMAHA_CARD_POS_8", "OMAHA_CARD_POS_9"};

    /** Points of the pot, then the five board cards. */
    public static final String[] OMAHA_POT_POSITIONS = {
        "OMAHA_POT_POS_0", "OMAHA_POT_POS_1", "OMAHA_POT_POS_2", "OMAHA_POT_POS_3", "OMAHA_POT_POS_4",
        "OMAHA_POT_POS_5"};

    /** Points of the dealer button, by the dealer's seat. */
    public static final String[] OMAHA_DEALER_POSITIONS = {
        "OMAHA_DEALER_POS_0", "OMAHA_DEALER_POS_1", "OMAHA_DEALER_POS_2", "OMAHA_DEALER_POS_3", "OMAHA_DEALER_POS_4",
        "OMAHA_DEALER_POS_5", "OMAHA_DEALER_POS_6", "OMAHA_DEALER_POS_7", "OMAHA_DEALER_POS_8", "OMAHA_DEALER_POS_9"};

    /** Points of the action buttons. */
    public static final String[] OMAHA_BUTTON_POSITIONS = {
        "OMAHA_BUTTON_POS_0", "OMAHA_BUTTON_POS_1", "OMAHA_BUTTON_POS_2"};

    /** Points of the names. */
    public static final String[] STUD_NAME_POSITIONS = {
        "STUD_NAME_POS_0", "STUD_NAME_POS_1", "STUD_NAME_POS_2", "STUD_NAME_POS_3", "STUD_NAME_POS_4",
        "STUD_NAME_POS_5", "STUD_NAME_POS_6", "STUD_NAME_POS_7", "STUD_NAME_POS_8", "STUD_NAME_POS_9"};

    /** Points of the bets in front of the seats. */
    public static final String[] STUD_BET_POSITIONS = {
        "STUD_BET_POS_0", "STUD_BET_POS_1", "STUD_BET_POS_2", "STUD_BET_POS_3", "STUD_BET_POS_4",
        "STUD_BET_POS_5", "STUD_BET_POS_6", "STUD_BET_POS_7", "STUD_BET_POS_8", "STUD_BET_POS_9"};

    /** Points of the seats. */
    public static final String[] STUD_SEAT_POSITIONS = {
        "STUD_SEAT_POS_0", "STUD_SEAT_POS_1", "STUD_SEAT_POS_2", "STUD_SEAT_POS_3", "STUD_SEAT_POS_4",
        "STUD_SEAT_POS_5", "STUD_SEAT_POS_6", "STUD_SEAT_POS_7", "STUD_SEAT_POS_8", "STUD_SEAT_POS_9"};

    /** Points of the first cards of the seats. */
    public static final String[] STUD_CARD_POSITIONS = {
        "STUD_CARD_POS_0", "STUD_CARD_POS_1", "STUD_CARD_POS_2", "STUD_CARD_POS_3", "STUD_CARD_POS_4",
        "STUD_CARD_POS_5", "STUD_CARD_POS_6", "STUD_CARD_POS_7", "STUD_CARD_POS_8", "STUD_CARD_POS_9"};

    /** Points of the pot, then the five board cards. */
    public static final String[] STUD_POT_POSITIONS = {
        "STUD_POT_POS_0", "STUD_POT_POS_1", "STUD_POT_POS_2", "STUD_POT_POS_3", "STUD_POT_POS_4",
        "STUD_POT_POS_5"};

    /** Points of the dealer button, by the dealer's seat. */
    public static final String[] STUD_DEALER_POSITIONS = {
        "STUD_DEALER_POS_0", "STUD_DEALER_POS_1", "STUD_DEALER_POS_2", "STUD_DEALER_POS_3", "STUD_DEALER_POS_4",
        "STUD_DEALER_POS_5", "STUD_DEALER_POS_6", "STUD_DEALER_POS_7", "STUD_DEALER_POS_8", "STUD_DEALER_POS_9"};

    /** Points of the action buttons. */
    public static final String[] STUD_BUTTON_POSITIONS = {
        "STUD_BUTTON_POS_0", "STUD_BUTTON_POS_1", "STUD_BUTTON_POS_2"};
}
