package app.client;

import app.net.ConnectionKey;

import java.util.Hashtable;

/**
 * Counts the users of each connection key: the lobby lists subscribed over it, or a tournament
 * port in use. register adds one, release takes one away.
 */
public class ClientManager {

	private static ClientManager instance = new ClientManager();

	private Hashtable users = new Hashtable();

	public static final ClientManager getInstance() {
		return instance;
	}

	public final synchronized void register(ConnectionKey key) {
		users.put(key, new Integer(count(key) + 1));
	}

	/**
	 * Returns false when the key had no user to release.
	 */
	public final synchronized boolean release(ConnectionKey key) {
		int n = count(key);
		if (n == 0) {
			return false;
		}
		if (n == 1) {
			users.remove(key);
		} else {
			users.put(key, new Integer(n - 1));
		}
		return true;
	}

	/**
	 * Returns the key while it has users, else a key that is not valid.
	 */
	public final synchronized ConnectionKey find(ConnectionKey key) {
		return count(key) > 0 ? key : new ConnectionKey(null, -1, null);
	}

	/** Forgets every user. */
	public final synchronized void reset() {
		users.clear();
	}

	private int count(ConnectionKey key) {
		Integer n = (Integer) users.get(key);
		return n == null ? 0 : n.intValue();
	}
}
