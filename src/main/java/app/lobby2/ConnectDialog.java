/*
 * Full-screen white panel with a centred 309 by 103 box that holds a two-line "connecting" label
 * and a button. The button switches the panel back to the screen passed in. Box and label colours
 * live in static fields, so every instance shares the values last read from the info-text theme.
 */
package app.lobby2;

import app.game.ConnectionInfo;
import app.game.Event;
import app.game.ResultCallback;
import app.game.GamePanel;
import app.config.ColorProperties;
import app.text.Labels;
import app.text.TextFormat;
import app.ui.Bounds;
import app.ui.Picture;
import app.widget.Button;
import app.widget.Label;

public class ConnectDialog extends ConnectionInfo implements ResultCallback {
    private ConnectionInfo previousScreen;
    private Label titleLabel;
    private Button actionButton;
    private boolean colorsLoaded = false;
    private static int boxColor = 22556;
    private static int labelColor = 16777215;

    public ConnectDialog(GamePanel frame, GameApplet applet, ConnectionInfo previousScreen) {
        super(frame);
        this.previousScreen = previousScreen;
        // The label and button are placed from the applet's size, while paint centres the box on
        // the picture's size; the two line up only when those sizes match.
        int dialogX = (applet.getSize().width - 309) / 2;
        int dialogY = (applet.getSize().height - 103) / 2;
        this.titleLabel = ClientState.getInstance().getLobbyFactory().createWrappedLabel(dialogX + 20, dialogY + 12, 269, 2, true, true, 2);
        this.titleLabel.setText(Labels.connecting.toString());
        this.add(this.titleLabel);
        this.actionButton = ClientState.getInstance().getLobbyFactory().createStandardButton(new Bounds(dialogX + 100, dialogY + 75, 109, 19), TextFormat.connectButton.toString());
        this.actionButton.addResultCallback(this);
        this.add(this.actionButton);
        ColorProperties theme = ClientState.getInstance().getGraphicsTheme().getInfoTexts();
        // colorsLoaded starts false for each new instance, so the theme colours are read again on
        // every construction when a theme exists. Without a theme the static values stay as they
        // were.
        if (theme != null && !this.colorsLoaded) {
            this.colorsLoaded = true;
            boxColor = theme.getColor("CONNECT_COMP_BOX_COLOR");
            labelColor = theme.getColor("CONNECT_COMP_LABEL_COLOR");
        }

    }

    public final void onResult(Event event) {
        if (event.getSource() == this.actionButton) {
            this.getPanel().setScreen(this.previousScreen);
        }
    }

    /**
     * Draws two grey layers, offset by 2 and 1 pixels, under the box as a shadow, and sets the
     * label colour on each paint.
     */
    public final void paint(Picture g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
        int w = 309;
        int h = 103;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
        int x = (g.getWidth() - w) / 2;
        int y = (g.getHeight() - h) / 2;
        g.setColor(0xBFBFBF);
        g.fillRect(x + 2, y + 2, w, h);
        g.setColor(0x878787);
        g.fillRect(x + 1, y + 1, w, h);
        g.setColor(boxColor);
        g.fillRect(x, y, w, h);
        this.titleLabel.setColor(labelColor);
    }
}
