package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Table panel reading the plain RowType rows; InfoTableAlt mirrors it with the ALT_ variants.
 */
public class InfoTable extends AbstractTablePanel {
    public InfoTable(GamePanel gameContext, int type, GameApplet context, GraphicsLoader graphicsLoader, int mode) {
        super(gameContext, type, context, graphicsLoader, mode);
    }

    /**
     * Each getter maps one row kind to its RowType, so adding a row kind needs a getter here and
     * in InfoTableAlt.
     */
    public final GridPoint[] getHeaderRows() {
        return getRows(RowType.HEADER);
    }

    public final GridPoint[] getLabelRows() {
        return getRows(RowType.LABEL);
    }

    public final GridPoint[] getWidthRows() {
        return getRows(RowType.WIDTH);
    }

    public final GridPoint[] getPositionRows() {
        return getRows(RowType.POSITION);
    }

    public final GridPoint[] getLinesRows() {
        return getRows(RowType.LINES);
    }

    public final GridPoint[] getExtraRows() {
        return getRows(RowType.EXTRA);
    }

    public final GridPoint[] getFooterRows() {
        return getRows(RowType.FOOTER);
    }
}
