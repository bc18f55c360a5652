package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Same layout as InfoTable but reads the ALT_ row types for every kind.
 */
public class InfoTableAlt extends AbstractTablePanel {
    public InfoTableAlt(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel, tableId, applet, loader, variant);
    }

    public final GridPoint[] getNamePositions() {
        return getGridPoints(RowType.ALT_HEADER);
    }

    public final GridPoint[] getChipPositions() {
        return getGridPoints(RowType.ALT_LABEL);
    }

    public final GridPoint[] getSeatPositions() {
        return getGridPoints(RowType.ALT_WIDTH);
    }

    public final GridPoint[] getCardPositions() {
        return getGridPoints(RowType.ALT_POSITION);
    }

    public final GridPoint[] getPotPositions() {
        return getGridPoints(RowType.ALT_LINES);
    }

    public final GridPoint[] getDealerPositions() {
        return getGridPoints(RowType.ALT_EXTRA);
    }

    public final GridPoint[] getButtonPositions() {
        return getGridPoints(RowType.ALT_FOOTER);
    }

    /**
     * Always returns false: the Stud table has no dimming layer.
     */
    final boolean isLayerEnabled() {
        return false;
    }
}
