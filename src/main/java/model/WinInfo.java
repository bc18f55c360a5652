package model;

import cards.CardList;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The hands shown for one pot, its winners first (WinPotInfo's count says how many won). Wire
 * form is a signed count byte, then per hand its seat byte and the cards it shows (CardList,
 * none when it wins without a showdown).
 */
public class WinInfo {
    private byte[] seats;
    private CardList[] cards;

    public WinInfo(DataInputStream in) throws IOException {
        seats = new byte[in.readByte()];
        cards = new CardList[seats.length];
        for (int i = 0; i < seats.length; i++) {
            seats[i] = in.readByte();
            cards[i] = new CardList(in);
        }
    }

    public final byte[] getSeats() {
        return seats;
    }

    public final CardList getCards(int hand) {
        return cards[hand];
    }
}
