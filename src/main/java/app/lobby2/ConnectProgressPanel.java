package app.lobby2;

import app.config.ColorProperties;
import app.game.ConnectionInfo;
import app.game.GameEvent;
import app.game.MessageEvent;
import app.lobby.LobbyCompFactory;
import app.net.ConnectionKey;
import app.net.ConnectionManager;
import app.net.Message;
import app.text.ConnectLabels;
import app.text.Labels;
import app.ui.Bounds;
import app.ui.Dimension;
import app.widget.Label;
import game.protocol.PlayerNameInfo;

/**
 * Logs in to a lobby and shows it in a 309x103 box (FramePainter) centred on the applet's main
 * panel: Labels.connecting on top, PLEASE_WAIT below, NOT_CONNECTED when the login is refused or
 * the connection breaks. connect opens the connection (code-base host, port, label) unless it is
 * logged in already. The login is through with status -2 (message -1) once the player's own
 * details (message -17) are known, which the applet is given; the panel then hides and tells
 * its listener. After a refused login it shows the parent screen, if one was given.
 */
public class ConnectProgressPanel extends ConnectionInfo {
    private static int shadingColorOne, shadingColorTwo, shadingColorThree, boxColor;
    private static int frameColorOne, frameColorTwo, labelColor;

    private GameApplet applet;
    private ScreenListener listener;
    private Label titleLabel;
    private Label statusLabel;
    private ConnectionKey key;
    private ConnectionInfo parent;
    private boolean awaitingLogin;
    private boolean loggedIn;

    public ConnectProgressPanel(GameApplet applet, ScreenListener listener) {
        super(applet.getMainPanel());
        this.applet = applet;
        this.listener = listener;
        ColorProperties theme = ClientState.getInstance().getGraphicsTheme().getInfoTexts();
        shadingColorOne = theme.getColor("CONNECT_COMP_SHADING_ONE");
        shadingColorTwo = theme.getColor("CONNECT_COMP_SHADING_TWO");
        shadingColorThree = theme.getColor("CONNECT_COMP_SHADING_THREE");
        boxColor = theme.getColor("CONNECT_COMP_BOX_COLOR");
        frameColorOne = theme.getColor("CONNECT_COMP_FRAME_COLOR_ONE");
        frameColorTwo = theme.getColor("CONNECT_COMP_FRAME_COLOR_TWO");
        labelColor = theme.getColor("CONNECT_COMP_LABEL_COLOR");
        Dimension size = getPanel().getSize();
        int x = (size.width - 309) / 2;
        int y = (size.height - 103) / 2;
        LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
        add(new FramePainter(this, new Bounds(0, 0, size.width, size.height), 0));
        titleLabel = factory.createWrappedLabel(x, y + 20, 309, 1, true, true, 2);
        titleLabel.setText(Labels.connecting.toString());
        add(titleLabel);
        statusLabel = factory.createWrappedLabel(x, y + 55, 309, 2, false, false, 2);
        add(statusLabel);
    }

    /**
     * Logs in to the lobby at port with the label; showBox false keeps the box hidden meanwhile.
     */
    public final void connect(int port, String label, ConnectionInfo parent, boolean showBox) {
        key = new ConnectionKey(applet.getHostName(), port, label);
        this.parent = parent;
        if (ConnectionManager.getInstance().getConnection(key).isAvailable()) {
            reset();
            return;
        }
        awaitingLogin = true;
        loggedIn = false;
        statusLabel.setText(ConnectLabels.PLEASE_WAIT.toString());
        setVisible(showBox);
        ConnectionManager.getInstance().connect(key);
    }

    /** True while a login is awaited. */
    public final boolean isAwaitingLogin() {
        return awaitingLogin;
    }

    public final void reset() {
        awaitingLogin = false;
        setVisible(false);
    }

    public final void handleEvent(GameEvent evt) {
        if (awaitingLogin && evt instanceof MessageEvent) {
            Message message = ((MessageEvent) evt).getMessage();
            if (message.isFor(key) && message.getType() == -17) {
                applet.setInitInfo((PlayerNameInfo) message.getPayload());
                finishIfDone();
            } else if (message.isFor(key) && message.getType() == -1) {
                loggedIn = ((Integer) message.getPayload()).intValue() == -2;
                if (loggedIn) {
                    finishIfDone();
                } else {
                    statusLabel.setText(ConnectLabels.NOT_CONNECTED.toString());
                    if (parent != null) {
                        reset();
                        getPanel().setScreen(parent);
                    }
                }
            }
        }
        super.handleEvent(evt);
    }

    private void finishIfDone() {
        if (loggedIn && applet.getInitInfo() != null) {
            reset();
            listener.onRefreshRequested();
        }
    }

    static final int getShadingColorOne() {
        return shadingColorOne;
    }

    static final int getShadingColorTwo() {
        return shadingColorTwo;
    }

    static final int getShadingColorThree() {
        return shadingColorThree;
    }

    static final int getBoxColor() {
        return boxColor;
    }

    static final int getFrameColorOne() {
        return frameColorOne;
    }

    static final int getFrameColorTwo() {
        return frameColorTwo;
    }

    static final int getLabelColor() {
        return labelColor;
    }

    static final Label getTitleLabel(ConnectProgressPanel panel) {
        return panel.titleLabel;
    }

    static final Label getStatusLabel(ConnectProgressPanel panel) {
        return panel.statusLabel;
    }
}
