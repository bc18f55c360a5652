package app.prefs;

/**
 * Reads the player's preferences when the lobby starts (the applet asks for it once). The
 * client's code shows no source to read them from.
 */
public class PrefsLoader {
	private static PrefsLoader instance = new PrefsLoader();

	public static final PrefsLoader getInstance() {
		return instance;
	}
}
