/*
 * Table panel that TableConnectScreen creates for five-card draw games. It exposes the layout
 * points the base panel stores under each position key. Each getter passes one PositionKeys
 * constant to getGridPoints and returns that array, so the seat, name, chip, card, pot, dealer and
 * button layouts all come from the same lookup.
 */
package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

public class GameTypeTable extends AbstractTablePanel {

    public GameTypeTable(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel, tableId, applet, loader, variant);
    }

    public final GridPoint[] getNamePositions() {
        return getGridPoints(PositionKeys.NAME_POSITIONS);
    }

    /**
     * Chip positions are read under the bet-positions key.
     */
    public final GridPoint[] getChipPositions() {
        return getGridPoints(PositionKeys.BET_POSITIONS);
    }
    
    public final GridPoint[] getSeatPositions() {
        return getGridPoints(PositionKeys.SEAT_POSITIONS);
    }
    
    public final GridPoint[] getCardPositions() {
        return getGridPoints(PositionKeys.CARD_POSITIONS);
    }
    
    public final GridPoint[] getPotPositions() {
        return getGridPoints(PositionKeys.POT_POSITIONS);
    }
    
    public final GridPoint[] getDealerPositions() {
        return getGridPoints(PositionKeys.DEALER_POSITIONS);
    }
    
    public final GridPoint[] getButtonPositions() {
        return getGridPoints(PositionKeys.BUTTON_POSITIONS);
    }
}
