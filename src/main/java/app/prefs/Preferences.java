package app.prefs;

/**
 * The player's lobby preferences, kept by ClientState.
 */
public class Preferences {
}
