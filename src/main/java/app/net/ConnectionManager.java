package app.net;

import net.EventHandler;

import java.util.Hashtable;

/**
 * Holds the client's connections, one per key.
 */
public class ConnectionManager {
    private static ConnectionManager instance = new ConnectionManager();
    private Hashtable connections = new Hashtable();

    public static final ConnectionManager getInstance() {
        return instance;
    }

    /** Returns the connection for the key, making a new, unopened one the first time. */
    public final synchronized EventHandler getConnection(ConnectionKey key) {
        EventHandler connection = (EventHandler) connections.get(key);
        if (connection == null) {
            connection = new EventHandler(key);
            connections.put(key, connection);
        }
        return connection;
    }

    public final synchronized boolean contains(ConnectionKey key) {
        return connections.containsKey(key);
    }

    /** Opens the key's connection unless it is open or being opened. */
    public final void connect(ConnectionKey key) {
        getConnection(key).connect();
    }

    /** Forgets a released connection, so the key gets a new one next time. */
    public final synchronized void remove(EventHandler connection) {
        if (connections.get(connection.getKey()) == connection) {
            connections.remove(connection.getKey());
        }
    }
}
