package cards;

import app.lobby2.DisplayFormat;

/**
 * One card as a CardList carries it: suit * 13 + rank, or -1 for a card dealt face down, whose
 * rank and suit are -1.
 */
public class Card {
    private int rank = -1;
    private int suit = -1;

    public Card(int code) {
        if (code >= 0) {
            rank = code % 13;
            suit = code / 13;
        }
    }

    public final int getRank() {
        return rank;
    }

    public final int getSuit() {
        return suit;
    }

    public final String getRankLabel() {
        return DisplayFormat.getRankLabel(rank);
    }

    public final String getSuitLabel() {
        return DisplayFormat.getSuitLabel(suit);
    }
}
