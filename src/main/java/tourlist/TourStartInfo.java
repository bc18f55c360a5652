package tourlist;

import app.tournament.TourStartEvent;

/**
 * Message 1449: the start of a tournament the player entered (tournament packet 325).
 */
public class TourStartInfo {
    private TourStartEvent event;

    public TourStartInfo(TourStartEvent event) {
        this.event = event;
    }

    /** The id of the tournament that starts. */
    public final int getId() {
        return event.getTourId();
    }

    public final int getTableId() {
        return event.getTableId();
    }

    public final int getServerPort() {
        return event.getServerPort();
    }
}
