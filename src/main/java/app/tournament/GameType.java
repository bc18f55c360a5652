package app.tournament;

import app.lobby2.GameNames;

/**
 * The six poker variants a table plays, compared by identity. Their codes are the indexes of
 * GameNames.gameTypes, and a table snapshot (message -16) carries the code.
 */
public class GameType {
    public static final GameType TEXAS_HOLDEM = new GameType(0);
    public static final GameType OMAHA_HI = new GameType(1);
    public static final GameType OMAHA_HI_LO = new GameType(2);
    public static final GameType SEVEN_CARD_STUD_HI = new GameType(3);
    public static final GameType SEVEN_CARD_STUD_HI_LO = new GameType(4);
    public static final GameType FIVE_CARD_DRAW = new GameType(5);

    private static final GameType[] types = {TEXAS_HOLDEM, OMAHA_HI, OMAHA_HI_LO,
        SEVEN_CARD_STUD_HI, SEVEN_CARD_STUD_HI_LO, FIVE_CARD_DRAW};

    private int code;

    private GameType(int code) {
        this.code = code;
    }

    /** The variant with this code, or null for an unknown code. */
    public static final GameType fromCode(int code) {
        return code >= 0 && code < types.length ? types[code] : null;
    }

    public final String toString() {
        return GameNames.gameTypes[code];
    }
}
