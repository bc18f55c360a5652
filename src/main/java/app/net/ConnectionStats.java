package app.net;

import java.util.Hashtable;

/**
 * Counts the connect attempts made for each key since its connection last logged in, or since a
 * table window for it opened.
 */
public class ConnectionStats {
    private static ConnectionStats instance = new ConnectionStats();
    private Hashtable attempts = new Hashtable();

    public static final ConnectionStats getInstance() {
        return instance;
    }

    public final synchronized int getAttempts(ConnectionKey key) {
        Integer count = (Integer) attempts.get(key);
        return count == null ? 0 : count.intValue();
    }

    public final synchronized void addAttempt(ConnectionKey key) {
        attempts.put(key, new Integer(getAttempts(key) + 1));
    }

    public final synchronized void clear(ConnectionKey key) {
        attempts.remove(key);
    }
}
