/*
 * Keeps the lobby-list subscriptions that are held and delays their release: each subscribe marks
 * every other held subscription for unsubscription after a delay, and a later delivered
 * InfoMessage drops it unless it was renewed. The vector of held subscriptions and the table of
 * pending timers are shared by all methods; public entry points synchronize on the tracker. Each
 * subscribe registers a user of the connection key in ClientManager, and each drop releases one,
 * so a -77 message goes out only while the key still had a user.
 */
package app.cache.index;

import app.net.ConnectionKey;
import app.client.ClientManager;
import app.game.GameEvent;
import app.game.EventTarget;
import app.log.Log;
import app.log.LogLevel;
import app.util.Preconditions;

import java.util.Hashtable;
import java.util.Vector;

public class SubscriptionTracker implements EventTarget {

	private EventDispatcher dispatcher;
	private SubscriptionCatalog catalog;
	private Vector subscriptions;
	/**
	 * Maps a held SubscriptionInfo to the one InfoMessage whose delivery will drop it.
	 */
	private Hashtable pending;

	public SubscriptionTracker(EventDispatcher dispatcher) {
		Preconditions.checkNotNull(dispatcher);
		this.dispatcher = dispatcher;
		this.subscriptions = new Vector();
		this.pending = new Hashtable();
	}

	/**
	 * Must be called before any subscribe or unsubscribe, since keyFor reads catalog.
	 */
	public final void setTree(TreeSubscription tree) {
		catalog = new SubscriptionCatalog(tree);
	}

	public final synchronized void unsubscribeAllNow() {
		dropAll();
	}

	/**
	 * Sends an unsubscription for each held entry, then forgets all entries and timers, so timer
	 * events still queued find nothing pending and are ignored.
	 */
	private void dropAll() {
		for (int i = 0; i < subscriptions.size(); ++i) {
			postUnsubscription((SubscriptionInfo) subscriptions.elementAt(i));
		}
		subscriptions = new Vector();
		pending = new Hashtable();
	}

	public final synchronized void subscribe(SubscriptionInfo info) {
		if (info != null) {
			addSubscription(info, false);
		}
	}

	public final synchronized boolean hasSubscription(int nodeId) {
		for (int i = 0; i < subscriptions.size(); ++i) {
			int id = ((SubscriptionInfo) subscriptions.elementAt(i)).getValue();
			if (id == nodeId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An entry already pending keeps its first timer, so repeated subscribes do not push its drop
	 * further back.
	 */
	public final void scheduleUnsubscribeAll(int delay) {
		for (int i = 0; i < subscriptions.size(); ++i) {
			SubscriptionInfo info = (SubscriptionInfo) subscriptions.elementAt(i);
			if (!isPending(info)) {
				scheduleUnsubscribe(info, delay);
			}
		}
	}

	/**
	 * A held entry with no timer goes through addSubscription, which removes, re-adds and reposts
	 * it and registers its key again; a pending one is just forgotten, with no message and no key
	 * release.
	 */
	public final synchronized void unsubscribe(SubscriptionInfo info) {
		log(new StringBuffer().append("Server unsubscription to ").append(info).toString());
		if (isSubscribed(info)) {
			if (!isPending(info)) {
				addSubscription(info, true);
			} else {
				removeSubscription(info);
				clearPending(info);
			}
		}
	}

	public final synchronized void handleEvent(GameEvent event) {
		if (event instanceof InfoMessage) {
			onUnsubscribeEvent((InfoMessage) event);
		}
	}

	private final void onUnsubscribeEvent(InfoMessage event) {
		SubscriptionInfo info = InfoMessage.infoOf(event);
		// Identity check: a timer cleared by a resubscribe or dropped by dropAll no longer
		// matches, so its late delivery does nothing.
		if (getPending(info) == event) {
			log(new StringBuffer().append("Receieved unsubscribe event for ").append(info).toString());
			removeSubscription(info);
			clearPending(info);
			postUnsubscription(info);
		}
	}

	private void addSubscription(SubscriptionInfo info, boolean untrackFirst) {
		// Runs before clearPending, so the entry being subscribed loses the timer this call would
		// give it.
		scheduleUnsubscribeAll(100000);
		if (untrackFirst) {
			removeSubscription(info);
		}
		clearPending(info);
		if (!isSubscribed(info)) {
			trackSubscription(info);
			postSubscription(info, false);
		}
		// Runs even for an entry already held, so the key's user count grows by one per call.
		registerKey(info);
	}

	private void registerKey(SubscriptionInfo info) {
		ConnectionKey key = keyFor(info);
		ClientManager.getInstance().register(key);
	}

	private ConnectionKey keyFor(SubscriptionInfo info) {
		return catalog.getKey(info.getValue());
	}

	private void scheduleUnsubscribe(SubscriptionInfo info, int delay) {
		InfoMessage event = new InfoMessage(this, this, info);
		markPending(info, event);
		dispatcher.deliver(event, delay);
		// The delay is in milliseconds; 100000 is logged as 100 seconds.
		log(new StringBuffer().append("Unsubscribing to ").append(info).append(" in ").append(delay / 1000)
				.append(" seconds").toString());
	}

	private void postSubscription(SubscriptionInfo info, boolean active) {
		short id = SubscriptionInfo.toShort(info.getValue());
		game.protocol.SubscriptionInfo request = new game.protocol.SubscriptionInfo(id, active);
		log(new StringBuffer().append("Posting subscription to ").append(info).toString());
		ConnectionKey key = keyFor(info);
		dispatcher.send(key, -76, request);
	}

	private void postUnsubscription(SubscriptionInfo info) {
		short id = SubscriptionInfo.toShort(info.getValue());
		game.protocol.SubscriptionInfo request = new game.protocol.SubscriptionInfo(id, false);
		ConnectionKey key = keyFor(info);
		// The -77 request is sent only when ClientManager had a user to release for this key.
		if (releaseKey(key)) {
			log(new StringBuffer().append("Posting unsubscription to ").append(info).toString());
			dispatcher.sendToClient(key, -77, request);
		}
	}

	private boolean releaseKey(ConnectionKey key) {
		return ClientManager.getInstance().release(key);
	}

	private void trackSubscription(SubscriptionInfo info) {
		subscriptions.addElement(info);
	}

	private void removeSubscription(SubscriptionInfo info) {
		subscriptions.removeElement(info);
	}

	private boolean isSubscribed(SubscriptionInfo info) {
		return subscriptions.contains(info);
	}

	private void markPending(SubscriptionInfo info, InfoMessage event) {
		pending.put(info, event);
	}

	private void clearPending(SubscriptionInfo info) {
		log(new StringBuffer().append(info).append(" is no longer marked for unsubscription").toString());
		pending.remove(info);
	}

	private boolean isPending(SubscriptionInfo info) {
		return pending.containsKey(info);
	}

	private void log(String message) {
		Log.getInstance().log(LogLevel.DEBUG, message);
	}

	private InfoMessage getPending(SubscriptionInfo info) {
		return (InfoMessage) pending.get(info);
	}

}
