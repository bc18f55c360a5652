package app.prefs;

/**
 * Where the player's preferences are kept while the applet runs; the applet closes it when it
 * ends. The client's code shows no storage behind it.
 */
public class PrefsStore {
	private static PrefsStore instance = new PrefsStore();

	public static final PrefsStore getInstance() {
		return instance;
	}

	public final void close() {
	}
}
