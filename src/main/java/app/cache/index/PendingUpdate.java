package app.cache.index;

import app.net.Message;
import net.EventHandler;

/**
 * One queued outgoing message together with its delay.
 */
class PendingUpdate {

	private final SubscriptionManager manager;

	private int messageType;
	private Object payload;
	private int delay;

	public PendingUpdate(SubscriptionManager manager, int messageType,
			Object payload, int delay) {
		this.manager = manager;
		this.messageType = messageType;
		this.payload = payload;
		this.delay = delay;
	}

	/**
	 * Throws before any message is built, so the caller can keep this update queued and retry it.
	 * A delay above 0 delays delivery; otherwise it is sent at once.
	 */
	public final void dispatch(EventHandler connection)
			throws SubscriptionException {
		if (!connection.isAvailable())
			throw new SubscriptionException(manager);
		Message message = new Message(connection, messageType, payload);
		if (delay > 0)
			SubscriptionManager.clientHandlerOf(manager).dispatchDelayed(
					message, delay);
		else
			SubscriptionManager.clientHandlerOf(manager).dispatch(message);
	}
}
