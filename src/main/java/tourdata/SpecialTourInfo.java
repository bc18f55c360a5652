package tourdata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A player added to an entered tournament's list by an update (EntryUpdate): int player id, UTF
 * name and a boolean, cached, which makes the entry available (app.tournament.TourEntry).
 */
public class SpecialTourInfo {
    private int id;
    private String name;
    private boolean cached;

    public SpecialTourInfo(DataInputStream in) throws IOException {
        id = in.readInt();
        name = in.readUTF();
        cached = in.readBoolean();
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isCached() {
        return cached;
    }
}
