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

/**
 * Tracks active subscriptions and defers unsubscription. pending maps each subscription to the
 * InfoMessage scheduled to end it.
 */
public class SubscriptionManager2 implements EventTarget {

	private EventDispatcher dispatcher;
	private SubscriptionCatalog catalog;
	private Vector subscriptions;
	private Hashtable pending;

	public SubscriptionManager2(EventDispatcher dispatcher) {
		Preconditions.checkNotNull(dispatcher);
		this.dispatcher = dispatcher;
		this.subscriptions = new Vector();
		this.pending = new Hashtable();
	}

	/**
	 * Must be called before any subscribe or unsubscribe, since handleFor reads catalog.
	 */
	public final void setRegistry(TreeSubscription treeSubscription) {
		catalog = new SubscriptionCatalog(treeSubscription);
	}

	public final synchronized void flushPending() {
		applyPending();
	}

	/**
	 * Sends an unsubscription for every tracked entry, then drops all tracking. Scheduled events
	 * arriving afterwards match nothing in pending and are ignored.
	 */
	private void applyPending() {
		for (int i = 0; i < subscriptions.size(); ++i) {
			postUnsubscription((SubscriptionInfo) subscriptions.elementAt(i));
		}
		subscriptions = new Vector();
		pending = new Hashtable();
	}

	public final synchronized void subscribe(SubscriptionInfo value) {
		if (value != null) {
			addSubscription(value, false);
		}
	}

	public final synchronized boolean hasSubscription(int value) {
		for (int i = 0; i < subscriptions.size(); ++i) {
			int value2 = ((SubscriptionInfo) subscriptions.elementAt(i)).getValue();
			if (value2 == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Delay is in milliseconds, as the log divides it by 1000 for seconds. Entries already pending
	 * are not scheduled twice.
	 */
	public final void unsubscribeAll(int delay) {
		for (int i = 0; i < subscriptions.size(); ++i) {
			SubscriptionInfo value = (SubscriptionInfo) subscriptions.elementAt(i);
			if (!isPending(value)) {
				scheduleUnsubscribe(value, delay);
			}
		}
	}

	/**
	 * If not yet pending, the entry is removed and re-added by addSubscription, which posts it
	 * again. If pending, it is dropped at once and its scheduled event is later ignored.
	 */
	public final synchronized void unsubscribe(SubscriptionInfo obj) {
		log(new StringBuffer().append("Server unsubscription to ").append(obj).toString());
		if (isSubscribed(obj)) {
			if (!isPending(obj)) {
				addSubscription(obj, true);
			} else {
				removeSubscription(obj);
				clearPending(obj);
			}
		}
	}

	public final synchronized void handleEvent(GameEvent event) {
		if (event instanceof InfoMessage) {
			onUnsubscribeEvent((InfoMessage) event);
		}
	}

	private final void onUnsubscribeEvent(InfoMessage infoMessage) {
		SubscriptionInfo value = InfoMessage.infoOf(infoMessage);
		// Identity check: only the event currently stored for this subscription acts. Superseded
		// or cleared events do nothing.
		if (getPending(value) == infoMessage) {
			log(new StringBuffer().append("Receieved unsubscribe event for ").append(value).toString());
			removeSubscription(value);
			clearPending(value);
			postUnsubscription(value);
		}
	}

	private void addSubscription(SubscriptionInfo value, boolean b) {
		// Schedules every tracked, non-pending subscription to end in 100 seconds, this one
		// included if already tracked. The clearPending below must follow so that this one
		// survives.
		unsubscribeAll(100000);
		if (b) {
			removeSubscription(value);
		}
		clearPending(value);
		if (!isSubscribed(value)) {
			trackSubscription(value);
			postSubscription(value, false);
		}
		// Runs on every call, repeats included. postUnsubscription only sends when the registry's
		// release returns true.
		registerHandle(value);
	}

	private void registerHandle(SubscriptionInfo subscriptionInfo) {
		ConnectionKey dispatcherHandle = handleFor(subscriptionInfo);
		ClientManager.getInstance().register(dispatcherHandle);
	}

	private ConnectionKey handleFor(SubscriptionInfo subscriptionInfo) {
		int value = subscriptionInfo.getValue();
		return catalog.getKey(value);
	}

	private void scheduleUnsubscribe(SubscriptionInfo value, int n) {
		InfoMessage event = new InfoMessage(this, this, value);
		markPending(value, event);
		dispatcher.deliver(event, n);
		log(new StringBuffer().append("Unsubscribing to ").append(value).append(" in ").append(n / 1000)
				.append(" seconds").toString());
	}

	private void postSubscription(SubscriptionInfo infoValue, boolean b) {
		short value = SubscriptionInfo.toShort(infoValue.getValue());
		game.protocol.SubscriptionInfo request = new game.protocol.SubscriptionInfo(value, b);
		log(new StringBuffer().append("Posting subscription to ").append(infoValue).toString());
		ConnectionKey dispatcherHandle = handleFor(infoValue);
		dispatcher.send(dispatcherHandle, -76, request);
	}

	private void postUnsubscription(SubscriptionInfo infoValue) {
		short value = SubscriptionInfo.toShort(infoValue.getValue());
		game.protocol.SubscriptionInfo request = new game.protocol.SubscriptionInfo(value, false);
		ConnectionKey dispatcherHandle = handleFor(infoValue);
		if (removeHandle(dispatcherHandle)) {
			log(new StringBuffer().append("Posting unsubscription to ").append(infoValue).toString());
			dispatcher.sendToClient(dispatcherHandle, -77, request);
		}
	}

	private boolean removeHandle(ConnectionKey dispatcherHandle) {
		return ClientManager.getInstance().release(dispatcherHandle);
	}

	private void trackSubscription(SubscriptionInfo value) {
		subscriptions.addElement(value);
	}

	private void removeSubscription(SubscriptionInfo value) {
		subscriptions.removeElement(value);
	}

	private boolean isSubscribed(SubscriptionInfo value) {
		return subscriptions.contains(value);
	}

	private void markPending(SubscriptionInfo key, InfoMessage value) {
		pending.put(key, value);
	}

	private void clearPending(SubscriptionInfo value) {
		log(new StringBuffer().append(value).append(" is no longer marked for unsubscription").toString());
		pending.remove(value);
	}

	private boolean isPending(SubscriptionInfo key) {
		return pending.containsKey(key);
	}

	private void log(String value) {
		Log.getInstance().log(LogLevel.DEBUG, value);
	}

	private InfoMessage getPending(SubscriptionInfo key) {
		return (InfoMessage) pending.get(key);
	}

}
