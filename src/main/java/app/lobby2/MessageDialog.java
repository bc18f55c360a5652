/*
 * Shows a centred message and an OK button that leads back to a given panel, choosing the message
 * template from a marker code. The constructor builds the label and button through the lobby
 * component factory. It adds the button only when a return panel exists, so without one the dialog
 * offers no way out. onResult switches back when the OK button reports. paintBackground fills the
 * screen and draws a box with a stepped shadow in the middle.
 */
package app.lobby2;

import app.client.ClientConfig;
import app.client.ConfigKey;
import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.game.Event;
import app.game.ResultCallback;
import app.lobby.LobbyCompFactory;
import app.text.TextDictionary;
import app.text.LabelSet;
import app.text.Labels;
import app.text.MessageSets;
import app.ui.Bounds;
import app.widget.Button;
import app.ui.Picture;
import app.widget.Label;

public class MessageDialog extends ConnectionInfo implements ResultCallback {
    private LobbyCompFactory uiFactory;
    private Label messageLabel;
    protected Button okButton;
    private ConnectionInfo returnPanel;
    private GameApplet game;

    public MessageDialog(GamePanel context, GameApplet game, ConnectionInfo returnPanel, String message, int marker) {
        super(context);
        this.game = game;
        uiFactory = ClientState.getInstance().getLobbyFactory();
        this.returnPanel = returnPanel;
        int dialogWidth = 309;
        int dialogHeight = 103;
        // Centres the dialog in the applet: an applet 800 pixels wide gives x = (800 − 309) / 2 =
        // 245.
        int x = (game.getSize().width - dialogWidth) / 2;
        int y = (game.getSize().height - dialogHeight) / 2;
        messageLabel = uiFactory.createWrappedLabel(x + 2, y + 12, dialogWidth, 4, true, true, 2);
        messageLabel.setText(buildMessage(message, marker));
        okButton = uiFactory.createStandardButton(new Bounds(x + 100, y + 75, 109, 19), "OK");
        okButton.setCallback(this);
        add(messageLabel);
        if (returnPanel != null) {
            add(okButton);
        }
    }

    /**
     * Marker 2 uses GAME_ERROR, and so does marker 3 when SHOW_SITE_NAME is off. Marker 3 with
     * SHOW_SITE_NAME on uses GAME_ERROR_SITE and also fills {SITE_NAME}. Every other marker uses
     * GAME_ERROR_GENERIC. Each branch fills {GAME} with the message.
     */
    private String buildMessage(String message, int marker) {
        LabelSet labels = Labels.DEFAULT_SET;
        TextDictionary values = new TextDictionary();
        if (marker == 2) {
            values.put("{GAME}", message);
            return MessageSets.GAME_ERROR.format(values);
        } else if (marker != 3) {
            values.put("{GAME}", message);
            return MessageSets.GAME_ERROR_GENERIC.format(values);
        } else if (ClientConfig.getInstance().isEnabled(ConfigKey.SHOW_SITE_NAME)) {
            values.put("{GAME}", message);
            values.put("{SITE_NAME}", game.getSiteName());
            return MessageSets.GAME_ERROR_SITE.format(values);
        } else {
            values.put("{GAME}", message);
            return MessageSets.GAME_ERROR.format(values);
        }
    }

    public final void onResult(Event from) {
        // Events from other sources are ignored. The button is added only when returnPanel is
        // non-null.
        if (from.getSource() == okButton) {
            getPanel().setScreen(returnPanel);
        }
    }

    public final void paintBackground(Picture g) {
        int w = 329;
        int h = 103;
        g.setColor(16777215);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
        // The three offset fills stack from back to front, so the front box leaves a two-pixel
        // stepped edge along its right and bottom.
        int x = (g.getWidth() - w) / 2;
        int y = (g.getHeight() - h) / 2;
        g.setColor(12566463);
        g.fillRect(x + 2, y + 2, w, h);
        g.setColor(8882055);
        g.fillRect(x + 1, y + 1, w, h);
        g.setColor(15066597);
        g.fillRect(x, y, w, h);
    }
}
