package app.lobby2;

import app.game.BaseComponent;
import app.table.TableManager;
import app.ui.Bounds;
import app.ui.Picture;

/**
 * The lobby's preferences state (the preferences tab): a frame at GAME_CONTROLS_FRAME_BOUNDS of
 * the lobby layout, moved down by the lobby's y offset, over the given screen area.
 */
public class GameControlsPanel extends BaseComponent {
    private Bounds frame;

    public GameControlsPanel(Bounds area, GameApplet applet, TableManager tableManager, int yOffset) {
        super(area.x, area.y, 0);
        bounds(new Bounds(area));
        Bounds b = ClientState.getInstance().getGraphicsTheme().getLabelTexts().getBounds("GAME_CONTROLS_FRAME_BOUNDS");
        frame = new Bounds(b.x, b.y + yOffset, b.width, b.height);
    }

    public final void paint(Picture g) {
        ClientState.getInstance().getLobbyFactory().drawMinimizeIcon(g, frame);
        super.paint(g);
    }
}
