/*
 * Supplies each kind of table position by looking up one fixed row key through getGridPoints. The
 * constructor passes every argument unchanged to AbstractTablePanel.
 */
package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Table panel reading the OMAHA_ RowType rows; InfoTableAlt mirrors it with the STUD_ variants.
 */
public class InfoTable extends AbstractTablePanel {
    public InfoTable(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel, tableId, applet, loader, variant);
    }

    public final GridPoint[] getNamePositions() {
        return getGridPoints(RowType.OMAHA_NAME_POSITIONS);
    }

    /**
     * The chip positions are read from the BET_POSITIONS row, the only getter whose row key
     * differs from its method name.
     */
    public final GridPoint[] getChipPositions() {
        return getGridPoints(RowType.OMAHA_BET_POSITIONS);
    }

    public final GridPoint[] getSeatPositions() {
        return getGridPoints(RowType.OMAHA_SEAT_POSITIONS);
    }

    public final GridPoint[] getCardPositions() {
        return getGridPoints(RowType.OMAHA_CARD_POSITIONS);
    }

    public final GridPoint[] getPotPositions() {
        return getGridPoints(RowType.OMAHA_POT_POSITIONS);
    }

    public final GridPoint[] getDealerPositions() {
        return getGridPoints(RowType.OMAHA_DEALER_POSITIONS);
    }

    public final GridPoint[] getButtonPositions() {
        return getGridPoints(RowType.OMAHA_BUTTON_POSITIONS);
    }
}
