/*
 * Takes a one-time snapshot at construction that maps each node id of a TreeSubscription to the
 * ConnectionKey its createKey builds. Nodes added to the tree later are not seen. getKey fails its
 * state check for an id that was not present when the snapshot was taken.
 */
package app.cache.index;

import app.util.Preconditions;
import app.net.ConnectionKey;

import java.util.Hashtable;

public class SubscriptionCatalog {

	private Hashtable keys;

	private SubscriptionCatalog() {
		keys = new Hashtable();
	}

	public SubscriptionCatalog(TreeSubscription tree) {
		this();
		loadFrom(tree);
	}

	private void loadFrom(TreeSubscription tree) {
		int ids[] = tree.getNodeIds();
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			putKey(id, tree.createKey(id));
		}

	}

	private void putKey(int nodeId, ConnectionKey key) {
		keys.put(boxKey(nodeId), key);
	}

	public final ConnectionKey getKey(int nodeId) {
		Integer id = boxKey(nodeId);
		Preconditions.checkState(keys.containsKey(id));
		Object obj = keys.get(id);
		Preconditions.checkState(obj instanceof ConnectionKey);
		return (ConnectionKey) obj;
	}

	private Integer boxKey(int nodeId) {
		return new Integer(nodeId);
	}
}
