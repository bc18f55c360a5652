/*
 * Pairs a flagged table record with a player-in-game record and streams them in that order, table
 * fields first.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameTableInfo implements serial.Streamable {
    FlaggedInfo table;
    PlayerInGameInfo playerInGame;

    public GameTableInfo() {
        table = null;
        playerInGame = null;
    }

    public final void write(DataOutputStream out) throws IOException {
        // Both parts are null after the default constructor, and only read sets them, so write
        // needs a prior read.
        table.writeFields(out);
        playerInGame.write(out);
    }

    public final void read(DataInputStream in) throws IOException {
        table = new FlaggedInfo();
        table.readFields(in);
        playerInGame = new PlayerInGameInfo();
        playerInGame.read(in);
    }
}
