package app.lobby2;

/**
 * A panel of the table controls that is shown only while the player has something to do with
 * it (BettingDialog while betting, SitInDialog while sitting out).
 */
public interface TableDialog {
}
