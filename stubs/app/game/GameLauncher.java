package app.game;

/**
 *  Stand-in for the client's sound player: sound is a device this project does not drive, so
 *  playSound plays nothing. It keeps the applet it was launched with, as the real player did.
 *  The lobby switches it on or off (enable, disable; isAvailable tells which) and the player's
 *  settings mute it; none of this makes a sound.
 */
public class GameLauncher {
    private static GameLauncher instance = new GameLauncher();
    private GameApplet applet;
    private boolean enabled;
    private boolean muted;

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

    public final void enable(GameApplet applet) {
        this.applet = applet;
        enabled = true;
    }

    public final void disable() {
        enabled = false;
    }

    public final boolean isAvailable() {
        return enabled;
    }

    public final void mute() {
        muted = true;
    }

    public final void unmute() {
        muted = false;
    }
}
