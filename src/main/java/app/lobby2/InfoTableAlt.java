/*
 * Gives the same position getters as InfoTable, each resolved through getGridPoints. It also
 * overrides isLayerEnabled, which the Omaha table leaves to the base class.
 */
package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Same layout as InfoTable but reads the STUD_ row types for every kind.
 */
public class InfoTableAlt extends AbstractTablePanel {
    public InfoTableAlt(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel, tableId, applet, loader, variant);
    }

    public final GridPoint[] getNamePositions() {
        return getGridPoints(RowType.STUD_NAME_POSITIONS);
    }

    /**
     * As in InfoTable, the chips use the BET_POSITIONS row rather than a row named after chips.
     */
    public final GridPoint[] getChipPositions() {
        return getGridPoints(RowType.STUD_BET_POSITIONS);
    }

    public final GridPoint[] getSeatPositions() {
        return getGridPoints(RowType.STUD_SEAT_POSITIONS);
    }

    public final GridPoint[] getCardPositions() {
        return getGridPoints(RowType.STUD_CARD_POSITIONS);
    }

    public final GridPoint[] getPotPositions() {
        return getGridPoints(RowType.STUD_POT_POSITIONS);
    }

    public final GridPoint[] getDealerPositions() {
        return getGridPoints(RowType.STUD_DEALER_POSITIONS);
    }

    public final GridPoint[] getButtonPositions() {
        return getGridPoints(RowType.STUD_BUTTON_POSITIONS);
    }

    /**
     * Always returns false: the Stud table has no dimming layer.
     */
    final boolean isLayerEnabled() {
        return false;
    }
}
