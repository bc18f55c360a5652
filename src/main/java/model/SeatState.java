package model;

import game.protocol.PlayerInGameInfo;

import java.util.Vector;

/**
 * One taken seat of a table, as the table's messages describe it: the player there with the
 * chips in front of the seat, the bet of the current betting round and the cards (HandSlots).
 */
public class SeatState {
    /** The seat states of PlayerInGameInfo.getGameStatus. */
    public static final int PLAYING = 0;
    public static final int SITTING_OUT = 1;
    public static final int FOLDED = 2;
    public static final int WAITING = 3;

    private PlayerInGameInfo player;
    private int bet;
    private Vector cards = new Vector();

    public SeatState(PlayerInGameInfo player, int bet) {
        this.player = player;
        this.bet = bet;
    }

    public final String getName() {
        return player.getName();
    }

    /** Players whose flag bit 0x01 is set have a public profile. */
    public final boolean hasProfile() {
        return player.hasFlagOne();
    }

    public final int getPlayerId() {
        return player.getPlayerId();
    }

    public final int getChips() {
        return player.getMoney();
    }

    public final int getStatus() {
        return player.getGameStatus();
    }

    public final int getBet() {
        return bet;
    }

    public final void setBet(int bet) {
        this.bet = bet;
    }

    /** Takes the new details of the player. */
    public final void setPlayer(PlayerInGameInfo player) {
        this.player = player;
    }

    public final Vector getCards() {
        return cards;
    }

    public final void setCards(Vector cards) {
        this.cards = cards;
    }
}
