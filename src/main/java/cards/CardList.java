package cards;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The cards dealt to one hand. Wire form is a signed count byte, then one byte per card: suit *
 * 13 + rank (rank 0 is a two, 12 an ace; suits 0 to 3), or -1 for a card dealt face down.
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

    public final byte[] getCards() {
        return cards;
    }
}
