package tourdata;

import game.protocol.AmountInfo;

/**
 * An add-on a tournament offers (app.tournament.AddonState): whether it holds one, its price and
 * chips, and how long it is offered. No message of the client carries one yet.
 */
public class AddonModel {
    private boolean valid;
    private AmountInfo data = new AmountInfo();
    private AmountInfo extra = new AmountInfo();
    private long duration = -1;

    public final boolean isValid() {
        return valid;
    }

    public final AmountInfo getData() {
        return data;
    }

    public final AmountInfo getExtra() {
        return extra;
    }

    public final long getDuration() {
        return duration;
    }
}
