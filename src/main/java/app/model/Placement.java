package app.model;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A player's place in a tournament. Wire order: int position, UTF player name, int chips.
 */
public class Placement {
    private int position;
    private String playerName;
    private int chips;

    public Placement(DataInputStream in) throws IOException {
        position = in.readInt();
        playerName = in.readUTF();
        chips = in.readInt();
    }

    public final int getPosition() {
        return position;
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final int getChips() {
        return chips;
    }
}
