package app.cache.index;

import app.util.Preconditions;
import app.net.ConnectionKey;

import java.util.Hashtable;

/**
 * Maps each tree node id to the subscription key built for it when the catalog is constructed.
 * Later tree changes are not reflected.
 */
public class SubscriptionCatalog {

	private Hashtable values;

	private SubscriptionCatalog() {
		values = new Hashtable();
	}

	public SubscriptionCatalog(TreeSubscription treesubscription) {
		this();
		loadFrom(treesubscription);
	}

	private void loadFrom(TreeSubscription treesubscription) {
		int ai[] = treesubscription.getNodeIds();
		for (int i = 0; i < ai.length; i++) {
			int j = ai[i];
			putValue(j, treesubscription.createInfo(j));
		}

	}

	private void putValue(int i, ConnectionKey subscriptionkey) {
		Integer integer = boxKey(i);
		values.put(integer, subscriptionkey);
	}

	/**
	 * An id that was not in the tree fails the state check instead of returning null.
	 */
	public final ConnectionKey getValue(int i) {
		Integer integer = boxKey(i);
		Preconditions.checkState(values.containsKey(integer));
		Object obj = values.get(integer);
		Preconditions.checkState(obj instanceof ConnectionKey);
		return (ConnectionKey) obj;
	}

	private Integer boxKey(int i) {
		return new Integer(i);
	}
}
