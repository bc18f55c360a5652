package tourdata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 320 (message 1445): the players of the tournament whose lobby the
 * player entered (request 1405). Layout: int group id (the tournament's id), short n and n players
 * (TourListing). A read error is printed; what was not read stays empty.
 */
public class TourGroup {
    private int groupId = -1;
    private TourListing[] listings = new TourListing[0];

    public TourGroup(DataInputStream in) {
        try {
            groupId = in.readInt();
            TourListing[] read = new TourListing[in.readShort()];
            for (int i = 0; i < read.length; i++) {
                read[i] = new TourListing(in);
            }
            listings = read;
        } catch (IOException e) {
            System.err.println("Couldn't read a tournament's players: " + e);
        }
    }

    public final int getGroupId() {
        return groupId;
    }

    public final TourListing[] getListings() {
        return listings;
    }
}
