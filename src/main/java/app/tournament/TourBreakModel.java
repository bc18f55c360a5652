package app.tournament;

import app.model.Placement;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A tournament's standing at a break, shown by the table's break clock. Wire order: int length
 * of the break in milliseconds, int chips in play, int players left, int entrants, a byte count
 * of top places, each a Placement, then a boolean and, if it is true, the player's own place.
 */
public class TourBreakModel {
    private int breakMillis;
    private int chipsInPlay;
    private int seats;
    private int entries;
    private Placement[] levels;
    private Placement currentLevel;

    public TourBreakModel(DataInputStream in) throws IOException {
        breakMillis = in.readInt();
        chipsInPlay = in.readInt();
        seats = in.readInt();
        entries = in.readInt();
        levels = new Placement[in.readByte()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new Placement(in);
        }
        if (in.readBoolean()) {
            currentLevel = new Placement(in);
        }
    }

    public final int getBreakMillis() {
        return breakMillis;
    }

    /** The top places, best first. */
    public final Placement[] getLevels() {
        return levels;
    }

    /** The player's own place, or null. */
    public final Placement getCurrentLevel() {
        return currentLevel;
    }

    /** The chips in play. */
    public final int getTourTime() {
        return chipsInPlay;
    }

    /** The players left. */
    public final int getSeats() {
        return seats;
    }

    public final int getEntries() {
        return entries;
    }
}
