/*
 * Extends the player record with a game status that is streamed after all PlayerInfo fields. read
 * and write each call the superclass first, so the status always follows the player data on the
 * stream.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerInGameInfo extends PlayerInfo {
    private IntValueInfo gameStatus;

    public PlayerInGameInfo() {
        // The implicit superclass constructor call has already filled the player fields with their
        // defaults.
        this.gameStatus = new IntValueInfo();
    }

    /**
     * A read failure is logged and passed on to the caller.
     */
    public PlayerInGameInfo(DataInputStream in) throws IOException {
        try {
            read(in);
        } catch (IOException e) {
            System.out.println("Couldn't create PlayerInGameInfo");
            throw e;
        }
    }

    public final int getGameStatus() {
        return gameStatus.getValue();
    }

    public final void setGameStatus(int status) {
        this.gameStatus.setValue(status);
    }

    public final void read(DataInputStream in) throws IOException {
        super.read(in);
        gameStatus = new IntValueInfo(in);
    }

    public final void write(DataOutputStream out) throws IOException {
        super.write(out);
        // Writes a default status when gameStatus is null.
        if (gameStatus == null) {
            gameStatus = new IntValueInfo();
        }
        gameStatus.write(out);
    }
}
