package cards;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The cards dealt to one hand. Wire form is a signed count byte, then one byte per card.
 */
public class CardList {
    private byte[] cards;

    public CardList(DataInputStream in) {
        try {
            cards = new byte[in.readByte()];
            in.readFully(cards);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read card list: " + e);
        }
    }
}
