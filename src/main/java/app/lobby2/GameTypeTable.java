package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

/**
 * Table panel whose card position getters each read one entry of the shared position table.
 */
public class GameTypeTable extends AbstractTablePanel {

    public GameTypeTable(GamePanel di, int tableId, GameApplet applet, GraphicsLoader loader, int tableType) {
        super(di, tableId, applet, loader, tableType);
    }

    /**
     * Each getter returns the positions stored under its PositionKeys constant in the inherited
     * lookup.
     */
    public final GridPoint[] getCardsL() {
        return getPositions(PositionKeys.CARDS_L);
    }

    public final GridPoint[] getCardsP() {
        return getPositions(PositionKeys.CARDS_P);
    }
    
    public final GridPoint[] getCardsV() {
        return getPositions(PositionKeys.CARDS_V);
    }
    
    public final GridPoint[] getCardsJ() {
        return getPositions(PositionKeys.CARDS_J);
    }
    
    public final GridPoint[] getCardsA() {
        return getPositions(PositionKeys.CARDS_A);
    }
    
    public final GridPoint[] getCardsAI() {
        return getPositions(PositionKeys.CARDS_AI);
    }
    
    public final GridPoint[] getCardsKI() {
        return getPositions(PositionKeys.CARDS_KI);
    }
}
