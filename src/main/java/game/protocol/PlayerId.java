/*
 * Identifies a player and a seat as two ints, 8 bytes on the stream, player id first.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerId implements serial.Streamable {
    protected int playerId;
    protected int seatId;

    public PlayerId(int id) {
        playerId = id;
        // The seat is set to -1 when only the player id is given.
        seatId = -1;
    }

    public PlayerId(int playerId, int seatId) {
        this.playerId = playerId;
        this.seatId = seatId;
    }

    public PlayerId(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A stream error becomes a RuntimeException that carries the original message.
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create PlayerID object from DataInputStream: ").append(e).toString());
        }
    }

    public final int getPlayerId() {
        return playerId;
    }

    public final int getSeatId() {
        return seatId;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // For player 7 at seat 2 this prints "< playerID: 7 seatID:2 >".
        buffer.append("< playerID: ").append(playerId).append(" seatID:").append(seatId).append(" >");
        return buffer.toString();
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(playerId);
        out.writeInt(seatId);
    }

    public final void read(DataInputStream in) throws IOException {
        // Must match write: player id first, then seat.
        playerId = in.readInt();
        seatId = in.readInt();
    }
}
