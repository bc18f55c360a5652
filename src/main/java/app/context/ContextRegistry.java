package app.context;

import app.net.ConnectionKey;
import app.net.ConnectionManager;
import net.EventHandler;

/**
 * The lobby contexts the client takes part in. A context is the key of a lobby connection: it is
 * joined while the connection is held (opened, even if it broke since), and left by releasing
 * the connection.
 */
public class ContextRegistry {
	private static ContextRegistry instance = new ContextRegistry();

	public static final ContextRegistry getInstance() {
		return instance;
	}

	/**
	 * True if the message came over the context's connection.
	 */
	public final boolean matches(ConnectionKey context, EventHandler connection) {
		return connection != null && connection.getKey().equals(context);
	}

	public final boolean isJoined(ConnectionKey context) {
		return ConnectionManager.getInstance().contains(context);
	}

	public final void leave(ConnectionKey context) {
		if (isJoined(context)) {
			ConnectionManager.getInstance().getConnection(context).release();
		}
	}
}
