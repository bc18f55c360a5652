package tourdata;

/**
 * When an add-on starts or ends (app.tournament.AddonState): an offset in milliseconds from now,
 * and whether it is the end. No message of the client carries one yet.
 */
public class AddonTime {
    private boolean endTime;
    private long offset;

    public final boolean isEndTime() {
        return endTime;
    }

    public final long getOffset() {
        return offset;
    }
}
