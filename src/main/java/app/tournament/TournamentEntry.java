package app.tournament;

import listing.NodeInfo;
import tourlist.TourStartInfo;

/**
 * One tournament of a lobby tab's list: its record from the server, with the port of its tables
 * as the game id.
 */
public class TournamentEntry {
    private int id;
    private int gameId;
    private NodeInfo info;

    public TournamentEntry(NodeInfo info) {
        this.id = info.getId();
        this.gameId = info.getPort();
        this.info = info;
    }

    /** The table of a tournament that starts: its table id, and its server port as game id. */
    public TournamentEntry(TourStartInfo start) {
        this.id = start.getTableId();
        this.gameId = start.getServerPort();
        this.info = new NodeInfo();
    }

    public final int getId() {
        return id;
    }

    public final int getParentId() {
        return info.getParentId();
    }

    public final int getGameId() {
        return gameId;
    }

    public final NodeInfo getTableInfo() {
        return info;
    }

    /** The player has entered this tournament. */
    public final boolean isEntered() {
        return (info.getFlags() & NodeInfo.FLAG_ENTERED) != 0;
    }

    /** The tournament is entered from the lobby, not through its web page. */
    public final boolean isEnterable() {
        return (info.getFlags() & NodeInfo.FLAG_ENTERABLE) != 0;
    }

    /** The tournament has a lobby node of its own. */
    public final boolean hasNodeInfo() {
        return info.getNodeId() != -1;
    }

    final void update(RoomInfo room) {
        info.apply(room.getRecord());
    }
}
