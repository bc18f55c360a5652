package listing;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One tournament of a tournament list (tour.StateMessage). Wire layout, big-endian: int id, int
 * parent id (-1 for none), short node id (-1 for none), int port of its tables, byte flags
 * (FLAG_ENTERED, FLAG_ENTERABLE), UTF name, UTF type, int ante, int buy-in, int prize fund, long
 * start time (ms), byte rebuys, byte add-ons, int starting stack, short players, short max
 * players, int starter id, UTF professional, UTF details, UTF general info. A RoomRecord updates
 * the flags, the players and the prize fund.
 */
public class NodeInfo implements serial.Streamable {
    /** The player has entered the tournament. */
    public static final int FLAG_ENTERED = 0x01;
    /** The tournament is entered from the lobby; the others only have a web page. */
    public static final int FLAG_ENTERABLE = 0x02;

    private int id;
    private int parentId = -1;
    private short nodeId = -1;
    private int port;
    private byte flags;
    private String name = "";
    private String type = "";
    private int ante;
    private int buyIn;
    private int prizeFund;
    private long startTime;
    private byte rebuys;
    private byte addons;
    private int startingStack;
    private short players;
    private short maxPlayers;
    private int starterId;
    private String professional = "";
    private String details = "";
    private String info = "";

    /** An empty record: no parent, no node, empty texts. */
    public NodeInfo() {
    }

    public NodeInfo(DataInputStream in) throws IOException {
        read(in);
    }

    public final void read(DataInputStream in) throws IOException {
        id = in.readInt();
        parentId = in.readInt();
        nodeId = in.readShort();
        port = in.readInt();
        flags = in.readByte();
        name = in.readUTF();
        type = in.readUTF();
        ante = in.readInt();
        buyIn = in.readInt();
        prizeFund = in.readInt();
        startTime = in.readLong();
        rebuys = in.readByte();
        addons = in.readByte();
        startingStack = in.readInt();
        players = in.readShort();
        maxPlayers = in.readShort();
        starterId = in.readInt();
        professional = in.readUTF();
        details = in.readUTF();
        info = in.readUTF();
    }


    /** Takes the changing values of the record with this id. */
    public final void apply(RoomRecord room) {
        flags = room.getFlags();
        players = room.getPlayers();
        prizeFund = room.getPrizeFund();
    }

    public final int getId() { return id; }
    public final int getParentId() { return parentId; }
    public final short getNodeId() { return nodeId; }
    public final int getPort() { return port; }
    public final byte getFlags() { return flags; }
    public final String getName() { return name; }
    public final String getType() { return type; }
    public final int getAnte() { return ante; }
    public final int getBuyIn() { return buyIn; }
    public final int getPrizeFund() { return prizeFund; }
    public final long getStartTime() { return startTime; }
    public final byte getRebuys() { return rebuys; }
    public final byte getAddons() { return addons; }
    public final int getStartingStack() { return startingStack; }
    public final short getPlayers() { return players; }
    public final short getMaxPlayers() { return maxPlayers; }
    public final int getStarterId() { return starterId; }
    public final String getProfessional() { return professional; }
    public final String getDetails() { return details; }
    public final String getInfo() { return info; }
}
