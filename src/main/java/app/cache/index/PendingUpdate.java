package app.cache.index;

import app.net.Message;
import net.EventHandler;

/**
 * One queued outgoing message together with its delay.
 */
class PendingUpdate {

	private final SubscriptionManager root;

	private int messageType;
	private Object payload;
	private int timeout;

	public PendingUpdate(SubscriptionManager subscriptionmanager, int i,
			Object obj, int j) {
		root = subscriptionmanager;
		messageType = i;
		payload = obj;
		timeout = j;
	}

	/**
	 * Throws before any message is built, so the caller can keep this update queued and retry it.
	 * A timeout above 0 delays delivery; otherwise it is sent at once.
	 */
	public final void dispatch(EventHandler eventhandler)
			throws SubscriptionException {
		EventHandler eventhandler1 = eventhandler;
		if (!eventhandler1.isAvailable())
			throw new SubscriptionException(root);
		Message message = new Message(eventhandler1, messageType, payload);
		if (timeout > 0)
			SubscriptionManager.clientHandlerOf(root).dispatchDelayed(
					message, timeout);
		else
			SubscriptionManager.clientHandlerOf(root).dispatch(message);
	}
}
