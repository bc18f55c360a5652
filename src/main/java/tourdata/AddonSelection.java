package tourdata;

/**
 * The player's choice of an add-on or rebuy (app.tournament.AddonState.snapshot): its id, and
 * whether the rebuy was reset.
 */
public class AddonSelection {
    private int addonId;
    private boolean reset;

    public AddonSelection(int addonId, boolean reset) {
        this.addonId = addonId;
        this.reset = reset;
    }
}
