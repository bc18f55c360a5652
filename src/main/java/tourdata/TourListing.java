package tourdata;

import game.protocol.AmountInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One player of an entered tournament's list (TourGroup): int player id, UTF name, short index
 * (the player's place in the list) and his chips (AmountInfo, a long in hundredths).
 */
public class TourListing {
    private int id;
    private String name = "";
    private int index;
    private AmountInfo data = new AmountInfo();

    public TourListing(DataInputStream in) throws IOException {
        id = in.readInt();
        name = in.readUTF();
        index = in.readShort();
        data = new AmountInfo(in);
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getIndex() {
        return index;
    }

    public final AmountInfo getData() {
        return data;
    }
}
