package app.game;

/**
 *  Stand-in for the client's sound player: sound is a device this project does not drive, so
 *  playSound plays nothing. It keeps the applet it was launched with, as the real player did.
 */
public class GameLauncher {
    private static GameLauncher instance = new GameLauncher();
    private GameApplet applet;

    public static final GameLauncher getInstance() {
        return instance;
    }

    /** Starts the player for the applet. */
    public static final void launch(GameApplet applet) {
        instance.applet = applet;
    }

    /** Plays the named sound; this stand-in plays none. */
    public final void playSound(String name) {
    }
}
