/*
 * Draws the fixed decoration of a GameListPanel: the minimize icon, the filled info area and one
 * title per configured column. All layout values are read from the owner through its static
 * accessors on every paint, so the drawing follows whatever the panel holds at that moment.
 */
package app.tournament;

import app.ui.Bounds;
import app.ui.Picture;
import app.game.Bounded;
import app.game.GameEvent;

class PlayerListPainter extends Bounded {
    private final GameListPanel owner;

    public PlayerListPainter(GameListPanel owner, Bounds bounds, int zOrder) {
        super(bounds, zOrder);
        this.owner = owner;
    }

    @Override
    public final void paint(Picture image) {
        // The frame colour is used for both the minimize icon and the fill that follows.
        image.setColor(GameListPanel.getFrameColor(this.owner));
        GameListPanel.getFactory(this.owner).drawMinimizeIcon(image, GameListPanel.getSelectedInfoRect(this.owner));
        image.fillRect(GameListPanel.getInfoFillRect(this.owner).x, GameListPanel.getInfoFillRect(this.owner).y, GameListPanel.getInfoFillRect(this.owner).width, GameListPanel.getInfoFillRect(this.owner).height);
        image.setColor(GameListPanel.getHeaderFontColor(this.owner));
        // Each title is drawn at its column's configured position, in the header font colour.
        for (int r = 0; r < GameListPanel.getColumnCount(this.owner); r++) {
            GameListPanel.getFont(this.owner).drawString(image, GameListPanel.getColumnNames(this.owner)[r], GameListPanel.getColumnOffsets(this.owner)[r].x, GameListPanel.getColumnOffsets(this.owner)[r].y);
        }
    }

    @Override
    public final void handleEvent(GameEvent e) {
        super.handleEvent(e);
    }
}
