package app.lobby2;

/**
 * Holds the running applet for the code that has no other way to it (UrlOpener, the tournament
 * table windows); GameApplet stores itself here in init.
 */
public class AppletRegistry {
    private static AppletRegistry instance = new AppletRegistry();
    private GameApplet applet;

    public static final AppletRegistry getInstance() {
        return instance;
    }

    public final GameApplet getApplet() {
        return applet;
    }

    public final void setApplet(GameApplet applet) {
        this.applet = applet;
    }
}
