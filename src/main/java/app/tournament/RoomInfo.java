package app.tournament;

import listing.RoomRecord;

/**
 * A change to one tournament of a list, as PlayerList.updateItem takes it.
 */
public class RoomInfo {
    private RoomRecord record;

    public RoomInfo(RoomRecord record) {
        this.record = record;
    }

    final int getId() {
        return record.getId();
    }

    final RoomRecord getRecord() {
        return record;
    }
}
