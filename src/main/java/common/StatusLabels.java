package common;

import app.lobby2.DisplayFormat;
import game.protocol.AmountInfo;

/**
 * The text of a player's chips in a tournament's player list (app.tournament.GameListPanel), as
 * the ring-game lobby shows a seated player's money.
 */
public class StatusLabels {

    public static final String getLabel(AmountInfo data) {
        return DisplayFormat.formatAmount(data.getAmount());
    }
}
