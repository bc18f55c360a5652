package app.messages;

import app.tournament.GameType;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The game a table plays, from its snapshot (PlayerAction): the variant, the blinds and the
 * buy-in limits, amounts in cents. Wire order: byte variant code, int small blind, int big
 * blind, int least buy-in, int most buy-in.
 */
public class TableGame {
    private GameType gameType;
    private int smallBlind;
    private int bigBlind;
    private int minBuyIn;
    private int maxBuyIn;

    public TableGame(DataInputStream in) throws IOException {
        gameType = GameType.fromCode(in.readByte());
        smallBlind = in.readInt();
        bigBlind = in.readInt();
        minBuyIn = in.readInt();
        maxBuyIn = in.readInt();
    }

    public final GameType getGameType() {
        return gameType;
    }

    public final int getSmallBlind() {
        return smallBlind;
    }

    public final int getBigBlind() {
        return bigBlind;
    }

    public final int getMinBuyIn() {
        return minBuyIn;
    }

    public final int getMaxBuyIn() {
        return maxBuyIn;
    }
}
