package app.messages;

import cards.CardList;
import game.protocol.FlaggedInfo;
import game.protocol.GameInfo;
import game.protocol.PlayerInGameInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of message -16, a table's snapshot, sent when the client joins the table and again
 * when it changes what the player may do there. It is read like a FlaggedInfo (the flag: a
 * password is needed to sit down), then: the game (TableGame), the table's lobby record
 * (GameInfo), int hand number, byte dealer seat, byte seat to act (-1 for none), int pot, the
 * board (CardList), then a byte count of seated players, each a PlayerInGameInfo (position is
 * the seat, money the chips, game status the seat state) followed by an int bet in front of it.
 */
public class PlayerAction extends FlaggedInfo {
    private TableGame game;
    private GameInfo room;
    private int handNumber;
    private int dealer;
    private int turn;
    private int pot;
    private CardList board;
    private PlayerInGameInfo[] players;
    private int[] bets;

    public PlayerAction(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create PlayerAction object from DataInputStream: " + e);
        }
    }

    public void readFields(DataInputStream in) throws IOException {
        super.readFields(in);
        game = new TableGame(in);
        room = new GameInfo();
        room.readFields(in);
        handNumber = in.readInt();
        dealer = in.readByte();
        turn = in.readByte();
        pot = in.readInt();
        board = new CardList(in);
        players = new PlayerInGameInfo[in.readByte()];
        bets = new int[players.length];
        for (int i = 0; i < players.length; i++) {
            players[i] = new PlayerInGameInfo(in);
            bets[i] = in.readInt();
        }
    }

    public final TableGame getGame() {
        return game;
    }

    public final GameInfo getRoom() {
        return room;
    }

    public final int getHandNumber() {
        return handNumber;
    }

    public final int getDealer() {
        return dealer;
    }

    public final int getTurn() {
        return turn;
    }

    public final int getPot() {
        return pot;
    }

    public final CardList getBoard() {
        return board;
    }

    public final PlayerInGameInfo[] getPlayers() {
        return players;
    }

    /** The bet in front of getPlayers()[i]. */
    public final int getBet(int i) {
        return bets[i];
    }
}
