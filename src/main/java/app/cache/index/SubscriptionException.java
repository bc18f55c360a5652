package app.cache.index;

/**
 * Thrown when a pending update's connection is unavailable. It carries the owning manager.
 */
class SubscriptionException extends Exception {

	private final SubscriptionManager manager;

	SubscriptionException(SubscriptionManager manager) {
		this.manager = manager;
	}
}
