/*
 * Base for per-key list caches. Subclasses supply createEmpty, merge, onEntryChanged and
 * handleMessage, while this class stores entries under boxed int keys and drives subscribe and
 * unsubscribe through its own SubscriptionTracker. putEntry replaces an entry and updateEntry
 * merges into an existing one, and both then call onEntryChanged. getEntry returns the stored
 * entry only when its key is also subscribed.
 */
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
 * Caches one entry per int key and keeps the tracker's subscriptions in step with it. Registering
 * with InputManager routes incoming events to handleMessage.
 */
public abstract class SubscriptionListBase extends Observable implements
		MessageReceiver, EventListener {

	public static final Object CHANGE_MARKER = new Object();

	private SubscriptionTracker tracker;
	private Hashtable entries;
	protected Preferences preferences;
	/**
	 * Guards fireChange against re-entry while observers are being notified.
	 */
	private boolean notifying;

	public SubscriptionListBase(EventDispatcher dispatcher,
		Preferences preferences) {
		notifying = false;
		Preconditions.checkNotNull(dispatcher);
		tracker = new SubscriptionTracker(dispatcher);
		entries = new Hashtable();
		this.preferences = preferences;
		InputManager.getInstance().addListener(this);
	}

	/**
	 * A key that already has a stored entry makes observers refresh at once. The tracker is asked
	 * to subscribe whether or not an entry exists.
	 */
	public final synchronized void subscribe(int key) {
		SubscriptionInfo info = new SubscriptionInfo(key);
		if (hasEntry(info))
			fireChange();
		tracker.subscribe(info);
	}

	/**
	 * Linear scan of the keys, comparing int values.
	 */
	private boolean hasEntry(SubscriptionInfo info) {
		Enumeration enumeration = entries.keys();
		do {
			if (!enumeration.hasMoreElements())
				break;
			Integer key = (Integer) enumeration.nextElement();
			if (key.intValue() == info.getValue())
				return true;
		} while (true);
		return false;
	}

	public final void putEntry(int key, Object entry) {
		entries.put(new Integer(key), entry);
		onEntryChanged(entry);
	}

	public Object getEntry(int key) {
		Integer boxed = new Integer(key);
		if (entries.containsKey(boxed) && tracker.hasSubscription(key))
			return entries.get(boxed);
		// An unsubscribed key starts a subscription. A subscribed key with no entry yet just gets
		// the placeholder.
		if (!tracker.hasSubscription(key)) {
			subscribe(key);
		}
		return createEmpty();
	}

	abstract Object createEmpty();

	public final void updateEntry(int key, Object update) {
		Object entry = entries.get(new Integer(key));
		// An update for a key with no stored entry is dropped, so a full entry must arrive through
		// putEntry first.
		if (entry != null) {
			merge(entry, update);
			onEntryChanged(entry);
		}
	}

	private void fireChange() {
		// A nested call made by an observer during notification returns without notifying again.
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

	public final void unsubscribe(SubscriptionInfo info) {
		tracker.unsubscribe(info);
		removeEntry(info.getValue());
	}

	private void removeEntry(int key) {
		Enumeration enumeration = entries.keys();
		do {
			if (!enumeration.hasMoreElements())
				break;
			Integer entryKey = (Integer) enumeration.nextElement();
			if (entryKey.intValue() == key)
				entries.remove(entryKey);
		} while (true);
	}

	public final void scheduleUnsubscribeAll() {
		tracker.scheduleUnsubscribeAll(0x186a0);
	}

	abstract void merge(Object entry, Object update);

	final Hashtable getEntries() {
		return entries;
	}

	public abstract void handleMessage(GameEvent event);

	protected abstract void onEntryChanged(Object entry);

	public void notifyListeners() {
		fireChange();
	}

	/**
	 * Ends the tracker's subscriptions before the cache is cleared so nothing queued refers to
	 * entries that are gone.
	 */
	public final void reset() {
		tracker.unsubscribeAllNow();
		entries.clear();
	}

	public final void setTree(TreeSubscription tree) {
		tracker.setTree(tree);
	}

	public final boolean isSubscribed(int key) {
		return tracker.hasSubscription(key);
	}

	public abstract String getName();
}
