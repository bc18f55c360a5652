package tourdata;

import game.protocol.AmountInfo;

/**
 * A rebuy a tournament offers (app.tournament.AddonState): whether it is one, its id, price and
 * chips. No message of the client carries one yet.
 */
public class RebuyModel {
    private boolean rebuy;
    private int id = -1;
    private AmountInfo data = new AmountInfo();
    private AmountInfo extra = new AmountInfo();

    public final boolean isRebuy() {
        return rebuy;
    }

    public final int getId() {
        return id;
    }

    public final AmountInfo getData() {
        return data;
    }

    public final AmountInfo getExtra() {
        return extra;
    }
}
