package game.info;

import game.protocol.AmountInfo;

/**
 * A tournament's state (app.tournament.TournamentState): status, time left in milliseconds (-1
 * for none), seat count, blinds, prizes and players. No message of the client carries one yet.
 */
public class TournamentInfo {
    private int status = -1;
    private long timeLeft = -1;
    private int seatCount = -1;
    private AmountInfo blinds = new AmountInfo();
    private AmountInfo prizes = new AmountInfo();
    private AmountInfo players = new AmountInfo();

    public final int getStatus() {
        return status;
    }

    public final long getTimeLeft() {
        return timeLeft;
    }

    public final int getSeatCount() {
        return seatCount;
    }

    public final AmountInfo getBlinds() {
        return blinds;
    }

    public final AmountInfo getPrizes() {
        return prizes;
    }

    public final AmountInfo getPlayers() {
        return players;
    }
}
