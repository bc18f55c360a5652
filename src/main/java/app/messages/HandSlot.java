package app.messages;

import cards.Card;

/**
 * One card place of a hand at the table: the card dealt there, and whether it is shown. A
 * discarded card leaves its slot hidden until the new card comes.
 */
public class HandSlot {
    private Card card;
    private boolean visible;

    public HandSlot(Card card, boolean visible) {
        this.card = card;
        this.visible = visible;
    }

    public final Card getCard() {
        return card;
    }

    public final boolean isVisible() {
        return visible;
    }
}
