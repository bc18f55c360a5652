package app.client;

import app.game.GameApplet;

/**
 * Follows the client's configuration for an applet.
 */
public class BusMessage {
    private GameApplet applet;

    public BusMessage(GameApplet applet) {
        this.applet = applet;
    }
}
