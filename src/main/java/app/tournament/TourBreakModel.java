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
    private int playersLeft;
    private int entries;
    private Placement[] topPlaces;
    private Placement ownPlace;

    public TourBreakModel(DataInputStream in) throws IOException {
        breakMillis = in.readInt();
        chipsInPlay = in.readInt();
        playersLeft = in.readInt();
        entries = in.readInt();
        topPlaces = new Placement[in.readByte()];
        for (int i = 0; i < topPlaces.length; i++) {
            topPlaces[i] = new Placement(in);
        }
        if (in.readBoolean()) {
            ownPlace = new Placement(in);
        }
    }

    public final int getBreakMillis() {
        return breakMillis;
    }

    /** The top places, best first. */
    public final Placement[] getTopPlaces() {
        return topPlaces;
    }

    /** The player's own place, or null. */
    public final Placement getOwnPlace() {
        return ownPlace;
    }

    /** The chips in play. */
    public final int getChipsInPlay() {
        return chipsInPlay;
    }

    /** The players left. */
    public final int getPlayersLeft() {
        return playersLeft;
    }

    public final int getEntries() {
        return entries;
    }
}
