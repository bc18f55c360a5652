package app.game;

import app.ui.Picture;

/**
 *  A screen: the root widget a GamePanel shows, covering the whole panel. The panel calls
 *  onEnter when it starts showing the screen and onLeave when another takes its place.
 */
public class ConnectionInfo extends BaseComponent {
    private GamePanel host;

    public ConnectionInfo(GamePanel host) {
        super(0, 0, 0);
        this.host = host;
    }

    public final GamePanel getPanel() {
        return host;
    }

    public final boolean isShowing() {
        return host.getCurrentScreen() == this;
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    /** Draws what lies under the widgets; the panel is black before it. */
    public void paintBackground(Picture g) {
    }

    public void paint(Picture g) {
        paintBackground(g);
        super.paint(g);
    }
}
