/*
 * Reads a dealt hand from a stream: one deal-type byte, decoded by DealType.fromStream, followed
 * by the card list that CardList parses from the same stream.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import cards.CardList;

public class ClientCardsInfo implements serial.Streamable {
    private DealType dealType;
    private CardList cards;

    public ClientCardsInfo(DataInputStream in) {
        try {
            // read(in) declares no IOException; this keeps the handler below legal
            if (false) {
                throw (IOException) null;
            }
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create client cards info from InputStream: ").append(e).toString());
        }
    }

    public final void write(DataOutputStream out) {
    }

    public final void read(DataInputStream in) {
        // Order matters here, because the deal-type byte comes before the cards. An unknown code
        // or stream error surfaces as a RuntimeException from DealType.fromStream, not as an
        // IOException.
        dealType = DealType.fromStream(in);
        cards = new CardList(in);
    }

    public final DealType getDealType() {
        return dealType;
    }

    public final CardList getCards() {
        return cards;
    }
}
