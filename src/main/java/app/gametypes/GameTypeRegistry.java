package app.gametypes;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The lobby's game types by id, kept by ClientState. Empty until the lobby sends them.
 */
public class GameTypeRegistry {
	private Hashtable types = new Hashtable();
	private boolean loaded;

	/**
	 * Replaces the known types with these GameTypeInfo.
	 */
	public final synchronized void load(Vector list) {
		types.clear();
		for (int i = 0; i < list.size(); i++) {
			GameTypeInfo type = (GameTypeInfo) list.elementAt(i);
			types.put(new Integer(type.getId()), type);
		}
		loaded = true;
	}

	/**
	 * Returns null for an id the lobby did not send.
	 */
	public final synchronized GameTypeInfo getType(int id) {
		return (GameTypeInfo) types.get(new Integer(id));
	}

	public final synchronized boolean isLoaded() {
		return loaded;
	}
}
