package app.settings;

/**
 * The settings of the client's session, kept by ClientState.
 */
public class Settings {
}
