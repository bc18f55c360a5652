package app.messages;

import game.protocol.BaseInfo;
import game.protocol.PlayerInGameInfo;
import game.protocol.PlayerInfo;
import game.tables.RakeInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A table's details, the lobby's answer to a table info request: the table's id (int) and name
 * (UTF); a short count of the seated players, each a PlayerInGameInfo whose game status is the
 * player's latency in ms; the rake (RakeInfo); hands per hour, average pot and number of players
 * (ints); a short count of the waiting players, each a PlayerInfo.
 */
public class TableUpdate extends BaseInfo {
    private int tableId;
    private String tableName;
    private Vector players;
    private RakeInfo rake;
    private int handsPerHour;
    private int averagePot;
    private int playerCount;
    private Vector waitingList;

    public TableUpdate(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create TableUpdate object from DataInputStream: " + e);
        }
    }

    public final int getTableId() {
        return tableId;
    }

    public final String getTableName() {
        return tableName;
    }

    public final Vector getPlayers() {
        return players;
    }

    public final RakeInfo getRake() {
        return rake;
    }

    public final int getHandsPerHour() {
        return handsPerHour;
    }

    public final int getAveragePot() {
        return averagePot;
    }

    public final int getPlayerCount() {
        return playerCount;
    }

    public final Vector getWaitingList() {
        return waitingList;
    }

    public void readFields(DataInputStream in) throws IOException {
        super.readFields(in);
        tableId = in.readInt();
        tableName = in.readUTF();
        players = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            players.addElement(new PlayerInGameInfo(in));
        }
        rake = new RakeInfo(in);
        handsPerHour = in.readInt();
        averagePot = in.readInt();
        playerCount = in.readInt();
        waitingList = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            PlayerInfo waiting = new PlayerInfo();
            waiting.read(in);
            waitingList.addElement(waiting);
        }
    }
}
