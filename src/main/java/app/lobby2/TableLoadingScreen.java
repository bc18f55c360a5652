package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.TimerEvent;
import app.game.WindowCloseEvent;
import app.text.TextFormat;
import app.ui.Picture;

/**
 * Shown in a table window while the table archive loads (GraphicsLoader): a progress bar, and the
 * progress in the window's title. Once the archive is loaded the window shows the connect screen.
 */
public class TableLoadingScreen extends ConnectionInfo {
    private GraphicsLoader loader;
    private TableConnectScreen next;

    public TableLoadingScreen(GamePanel panel, GraphicsLoader loader, TableConnectScreen next) {
        super(panel);
        this.loader = loader;
        this.next = next;
    }

    /** Starts the loader unless it runs already, then looks at its progress every 100 ms. */
    public final void onEnter() {
        if (loader.getProgress() == 0) {
            loader.startLoading();
        }
        postEvent(new TimerEvent(this), 100);
    }

    public final void handleEvent(GameEvent evt) {
        if (evt instanceof TimerEvent && getPanel().getCurrentScreen() == this) {
            if (loader.isLoaded()) {
                getPanel().setScreen(next);
            } else {
                getPanel().setStatus(TextFormat.LOADING + " " + loader.getProgress() + "%");
                repaint();
                postEvent(new TimerEvent(this), 100);
            }
        } else if (evt instanceof WindowCloseEvent) {
            // The connect screen closes the window and leaves the window list; its worker stops.
            next.handleEvent(evt);
            next.onLeave();
        }
    }

    public final void paintBackground(Picture g) {
        int width = g.getWidth() / 2;
        int x = (g.getWidth() - width) / 2;
        int y = g.getHeight() / 2;
        g.setAlpha(255);
        g.setColor(0xBFBFBF);
        g.drawRect(x, y, width, 10);
        g.fillRect(x + 2, y + 2, (width - 3) * loader.getProgress() / 100, 7);
    }
}
