package app.cache.index;

import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.util.Preconditions;
import events.EventListener;
import app.prefs.Preferences;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Caches one entry per int key and keeps the store's subscriptions in step with it. Registering
 * with InputManager routes incoming events to handle.
 */
public abstract class SubscriptionListBase extends Observable implements
		MessageReceiver, EventListener {

	public static final Object CHANGE_MARKER = new Object();

	private SubscriptionManager2 store;
	private Hashtable entries;
	protected Preferences listener;
	private boolean notifying;

	public SubscriptionListBase(EventDispatcher subscriptionconfig,
		Preferences listenerregistry) {
		notifying = false;
		Preconditions.checkNotNull(subscriptionconfig);
		store = new SubscriptionManager2(subscriptionconfig);
		entries = new Hashtable();
		listener = listenerregistry;
		InputManager.getInstance().addListener(this);
	}

	/**
	 * Observers are notified only when an entry for this key is already cached. The subscription
	 * request is made either way.
	 */
	public final synchronized void applyInfo(int i) {
		SubscriptionInfo subscriptioninfo = new SubscriptionInfo(i);
		if (hasEntry(subscriptioninfo))
			fireChange();
		store.subscribe(subscriptioninfo);
	}

	private boolean hasEntry(SubscriptionInfo subscriptioninfo) {
		Enumeration enumeration = entries.keys();
		do {
			if (!enumeration.hasMoreElements())
				break;
			Integer integer = (Integer) enumeration.nextElement();
			if (integer.intValue() == subscriptioninfo.getValue())
				return true;
		} while (true);
		return false;
	}

	public final void putEntry(int i, Object obj) {
		Integer integer = new Integer(i);
		entries.put(integer, obj);
		onEntryChanged(obj);
	}

	/**
	 * An entry is returned only when it is both cached and subscribed. Otherwise the key is
	 * subscribed if needed and a fresh empty placeholder is returned, never null.
	 */
	public Object getEntry(int i) {
		Integer integer = new Integer(i);
		if (entries.containsKey(integer) && store.hasSubscription(i))
			return entries.get(integer);
		if (!store.hasSubscription(i)) {
			applyInfo(i);
		}
		return createEmpty();
	}

	abstract Object createEmpty();

	/**
	 * Updates for keys with no cached entry are dropped. Otherwise the update is merged into the
	 * cached object in place, and listeners get that same object.
	 */
	public final void updateEntry(int i, Object obj) {
		Integer integer = new Integer(i);
		Object obj1 = entries.get(integer);
		if (obj1 != null) {
			merge(obj1, obj);
			onEntryChanged(obj1);
		}
	}

	/**
	 * The notifying flag blocks nested notification when an observer calls back into
	 * notifyListeners during notifyObservers.
	 */
	private void fireChange() {
		if (isNotifying())
			return;
		beginNotify();
		setChanged();
		notifyObservers(CHANGE_MARKER);
		endNotify();
	}

	private boolean isNotifying() {
		return notifying;
	}

	private void beginNotify() {
		notifying = true;
	}

	private void endNotify() {
		notifying = false;
	}

	/**
	 * Unsubscribes first and then drops the cached entry, so a later getEntry for this key
	 * resubscribes.
	 */
	public final void applyAndPrune(SubscriptionInfo subscriptioninfo) {
		store.unsubscribe(subscriptioninfo);
		removeEntry(subscriptioninfo.getValue());
	}

	private void removeEntry(int i) {
		Enumeration enumeration = entries.keys();
		do {
			if (!enumeration.hasMoreElements())
				break;
			Integer integer = (Integer) enumeration.nextElement();
			if (integer.intValue() == i)
				entries.remove(integer);
		} while (true);
	}

	public final void flush() {
		store.unsubscribeAll(0x186a0);
	}

	abstract void merge(Object obj, Object obj1);

	final Hashtable getEntries() {
		return entries;
	}

	public abstract void handleMessage(GameEvent event2);

	protected abstract void onEntryChanged(Object obj);

	public void notifyListeners() {
		fireChange();
	}

	/**
	 * Clears pending store work before the cache so nothing queued refers to entries that are
	 * gone.
	 */
	public final void reset() {
		store.flushPending();
		entries.clear();
	}

	public final void setTree(TreeSubscription treesubscription) {
		store.setRegistry(treesubscription);
	}

	public final boolean isLoaded(int i) {
		return store.hasSubscription(i);
	}

	public abstract String getName();
}
