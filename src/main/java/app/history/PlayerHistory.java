package app.history;

import app.game.GameApplet;

/**
 * The player's history for the applet, started anew (init, then reset) each time a lobby is
 * entered. The client's code keeps nothing in it that a reset would clear.
 */
public class PlayerHistory {
	private static PlayerHistory instance;

	private GameApplet applet;

	private PlayerHistory(GameApplet applet) {
		this.applet = applet;
	}

	public static final synchronized void init(GameApplet applet) {
		instance = new PlayerHistory(applet);
	}

	public static final synchronized PlayerHistory getInstance() {
		return instance;
	}

	public final void reset() {
	}
}
