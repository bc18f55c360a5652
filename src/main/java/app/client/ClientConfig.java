package app.client;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The client's configuration switches, read from client.properties on the class path. A switch
 * is on when its value is "true"; when the file lacks it, it is off. They are loaded on first
 * use, as the applet reads some in init, before initResources loads them again.
 */
public class ClientConfig {
    private static ClientConfig instance = new ClientConfig();
    private Properties switches = new Properties();
    private Vector listeners = new Vector();

    private ClientConfig() {
        load();
    }

    public static final ClientConfig getInstance() {
        return instance;
    }

    public final synchronized void load() {
        try {
            InputStream in = getClass().getClassLoader().getResourceAsStream("client.properties");
            Properties read = new Properties();
            read.load(in);
            in.close();
            switches = read;
        } catch (Exception e) {
            System.out.println("ClientConfig: client.properties not loaded: " + e);
        }
    }

    public final synchronized boolean isEnabled(ConfigKey key) {
        return "true".equals(switches.getProperty(key.toString()));
    }

    /** Keeps an object that follows the configuration. */
    public final void addListener(Object listener) {
        listeners.addElement(listener);
    }
}
