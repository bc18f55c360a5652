package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Table panel reading the plain RowType rows; InfoTableAlt mirrors it with the ALT_ variants.
 */
public class InfoTable extends AbstractTablePanel {
    public InfoTable(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel, tableId, applet, loader, variant);
    }

    /**
     * Each getter maps one row kind to its RowType, so adding a row kind needs a getter here and
     * in InfoTableAlt.
     */
    public final GridPoint[] getNamePositions() {
        return getGridPoints(RowType.HEADER);
    }

    public final GridPoint[] getChipPositions() {
        return getGridPoints(RowType.LABEL);
    }

    public final GridPoint[] getSeatPositions() {
        return getGridPoints(RowType.WIDTH);
    }

    public final GridPoint[] getCardPositions() {
        return getGridPoints(RowType.POSITION);
    }

    public final GridPoint[] getPotPositions() {
        return getGridPoints(RowType.LINES);
    }

    public final GridPoint[] getDealerPositions() {
        return getGridPoints(RowType.EXTRA);
    }

    public final GridPoint[] getButtonPositions() {
        return getGridPoints(RowType.FOOTER);
    }
}
