package tourdata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 321 (message 1446): a change to the players of the entered
 * tournament (TourGroup). Layout: short n and n players added (SpecialTourInfo), short n and n ids
 * (int) of players gone. A read error is printed; what was not read stays empty.
 */
public class EntryUpdate {
    private SpecialTourInfo[] specials = new SpecialTourInfo[0];
    private int[] tourIds = new int[0];

    public EntryUpdate(DataInputStream in) {
        try {
            SpecialTourInfo[] added = new SpecialTourInfo[in.readShort()];
            for (int i = 0; i < added.length; i++) {
                added[i] = new SpecialTourInfo(in);
            }
            specials = added;
            int[] gone = new int[in.readShort()];
            for (int i = 0; i < gone.length; i++) {
                gone[i] = in.readInt();
            }
            tourIds = gone;
        } catch (IOException e) {
            System.err.println("Couldn't read a change of a tournament's players: " + e);
        }
    }

    public final SpecialTourInfo[] getSpecials() {
        return specials;
    }

    public final int[] getTourIds() {
        return tourIds;
    }
}
