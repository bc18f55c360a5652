package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.ui.Picture;

/**
 * Confirmation step that shows a connection progress panel in the host and hands the result to its
 * lobby on close.
 */
public class ConfirmPanel extends ConnectionInfo implements ScreenListener {
    private MoneyPanel lobby;
    private String label;
    private int port;
    private ConnectionInfo parentPanel;
    private GameApplet applet;
    private ConnectProgressPanel progressPanel;

    public ConfirmPanel(GamePanel panel, GameApplet applet, ConnectionInfo parentPanel, int port, String label, MoneyPanel lobby) {
        super(panel);
        this.applet = applet;
        this.parentPanel = parentPanel;
        this.port = port;
        this.label = label;
        this.lobby = lobby;
    }

    public final void onEnter() {
        // The progress panel is created here, before the direct field use on the next line; connect
        // runs before super.onEnter.
        setContent(getProgressPanel());
        progressPanel.connect(port, label, parentPanel, true);
        super.onEnter();
    }

    private ConnectProgressPanel getProgressPanel() {
        if (progressPanel == null) {
            progressPanel = new ConnectProgressPanel(applet, this);
        }
        return progressPanel;
    }

    public final void onRefreshRequested() {
        getProgressPanel().reset();
        // The lobby must also implement ScreenListener, or the cast below throws.
        getPanel().setScreen(lobby);
        ((ScreenListener) lobby).onRefreshRequested();
    }

    /**
     * Replaces the host's content, not this panel's.
     */
    public final void setContent(ConnectionInfo panel) {
        getPanel().setScreen(panel);
    }

    public final void paintBackground(Picture g) {
        g.setColor(16777215);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
    }
}
