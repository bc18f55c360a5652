package listing;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A change to one tournament of a list (tour.StateMessage, message 1448). Wire layout: int id,
 * byte flags, short players, int prize fund; the NodeInfo with the same id takes them.
 */
public class RoomRecord implements serial.Streamable {
    private int id;
    private byte flags;
    private short players;
    private int prizeFund;

    public RoomRecord(DataInputStream in) throws IOException {
        read(in);
    }

    public final void read(DataInputStream in) throws IOException {
        id = in.readInt();
        flags = in.readByte();
        players = in.readShort();
        prizeFund = in.readInt();
    }


    public final int getId() { return id; }
    public final byte getFlags() { return flags; }
    public final short getPlayers() { return players; }
    public final int getPrizeFund() { return prizeFund; }
}
