/*
 * Reads which seat discarded and which positions it discarded: one seat byte, then a
 * DiscardCardsInfo parsed from the same stream. The getters pass through to that nested object, so
 * they only work after a successful read. Writing is rejected.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DiscardCardsDoneInfo implements serial.Streamable {

    private byte playerSeat;
    private DiscardCardsInfo discardCards;

    public DiscardCardsDoneInfo(DataInputStream in) throws IOException {
        // Any exception, not only an I/O one, is logged and passed on to the caller as an
        // IOException.
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("DiscardCardsDoneInfo - couldn't create object.");
            // Only the cause's toString survives, inside the message text. The cause itself is not
            // chained.
            throw new IOException("DiscardCardsDoneInfo - couldn't create object: " + e);
        }
    }

    public final byte getPlayerSeat() {
        return playerSeat;
    }

    public final byte getDiscardSeat() {
        return discardCards.getSeat();
    }

    public final byte getDiscardCount() {
        return discardCards.getPositionCount();
    }

    /**
     * i is passed unchanged to DiscardCardsInfo.getPosition.
     */
    public final byte getDiscardAt(int i) {
        return discardCards.getPosition(i);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException(
                "DiscardCardsInfo.writeObject() - Not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        playerSeat = in.readByte();
        discardCards = new DiscardCardsInfo(in);
    }
}
