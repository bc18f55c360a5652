package app.client;

/**
 * A switch of the client's configuration; its name is its key in client.properties.
 */
public class ConfigKey {
    public static final ConfigKey CUSTOM_ID = new ConfigKey("CUSTOM_ID");
    public static final ConfigKey LOBBY_MODE = new ConfigKey("LOBBY_MODE");
    public static final ConfigKey SHOW_SITE_NAME = new ConfigKey("SHOW_SITE_NAME");
    public static final ConfigKey REFRESH_BUTTON = new ConfigKey("REFRESH_BUTTON");

    private final String name;

    private ConfigKey(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
