package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Same layout as InfoTable but reads the ALT_ row types for every kind.
 */
public class InfoTableAlt extends AbstractTablePanel {
    public InfoTableAlt(GamePanel gameContext, int type, GameApplet context, GraphicsLoader graphicsLoader, int mode) {
        super(gameContext, type, context, graphicsLoader, mode);
    }

    public final GridPoint[] getHeaderRows() {
        return getRows(RowType.ALT_HEADER);
    }

    public final GridPoint[] getLabelRows() {
        return getRows(RowType.ALT_LABEL);
    }

    public final GridPoint[] getWidthRows() {
        return getRows(RowType.ALT_WIDTH);
    }

    public final GridPoint[] getPositionRows() {
        return getRows(RowType.ALT_POSITION);
    }

    public final GridPoint[] getLinesRows() {
        return getRows(RowType.ALT_LINES);
    }

    public final GridPoint[] getExtraRows() {
        return getRows(RowType.ALT_EXTRA);
    }

    public final GridPoint[] getFooterRows() {
        return getRows(RowType.ALT_FOOTER);
    }

    /**
     * Always returns false, so this variant never reports itself hidden.
     */
    final boolean isHidden() {
        return false;
    }
}
