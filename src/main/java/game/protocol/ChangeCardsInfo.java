/*
 * Carries three card bytes and moves them as exactly three bytes, in first, second, third order.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChangeCardsInfo implements serial.Streamable {

    protected byte firstCard;
    private byte thirdCard;
    private byte secondCard;

    public ChangeCardsInfo() {
        // Until read, firstCard is -1 and the other two are 0. read overwrites all three.
        firstCard = -1;
        thirdCard = 0;
        secondCard = 0;
    }

    public ChangeCardsInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A stream error becomes an unchecked RuntimeException that carries the original
            // message, so callers need no IOException handling.
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create ChangeCardsInfo object from DataInputStream: ").append(e).toString());
        }
    }

    public final byte getFirstCard() {
        return firstCard;
    }

    public final byte getThirdCard() {
        return thirdCard;
    }

    public final byte getSecondCard() {
        return secondCard;
    }

    public final void read(DataInputStream in) throws IOException {
        // The wire order is first, second, third, which differs from the order the fields are
        // declared in. write uses the same sequence, and the two must change together.
        firstCard = in.readByte();
        secondCard = in.readByte();
        thirdCard = in.readByte();
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(firstCard);
        out.writeByte(secondCard);
        out.writeByte(thirdCard);
    }
}
