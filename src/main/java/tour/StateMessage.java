package tour;

import listing.NodeInfo;
import listing.RoomRecord;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packets -72 (message 1447, a whole tournament list) and -73 (message
 * 1448, a change to it). Layout: short key (the node id of the list), short n and n tournaments
 * (NodeInfo), short n and n changes (RoomRecord), short n and n ids (int) of tournaments gone. A
 * whole list carries only tournaments; TournamentListHandler merges a change in that order.
 */
public class StateMessage {
    private int key;
    private NodeInfo[] nodes = new NodeInfo[0];
    private RoomRecord[] rooms = new RoomRecord[0];
    private int[] ids = new int[0];

    /** A read error is printed; the parts not read stay empty. */
    public StateMessage(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't read a StateMessage: " + e);
        }
    }

    private void read(DataInputStream in) throws IOException {
        key = in.readShort();
        nodes = new NodeInfo[in.readShort()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new NodeInfo(in);
        }
        rooms = new RoomRecord[in.readShort()];
        for (int i = 0; i < rooms.length; i++) {
            rooms[i] = new RoomRecord(in);
        }
        ids = new int[in.readShort()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = in.readInt();
        }
    }

    public final int getKey() {
        return key;
    }

    public final NodeInfo[] getNodes() {
        return nodes;
    }

    public final RoomRecord[] getRooms() {
        return rooms;
    }

    public final int[] getIds() {
        return ids;
    }
}
