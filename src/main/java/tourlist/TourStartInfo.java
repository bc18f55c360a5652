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
}
