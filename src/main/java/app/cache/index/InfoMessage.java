package app.cache.index;

import app.game.GameEvent;
import app.game.EventTarget;

/**
 * Event addressed to a target that carries the SubscriptionInfo to end once its delay is up.
 * infoOf gives package code access to the private getter.
 */
class InfoMessage extends GameEvent {

	private final SubscriptionTracker owner;

	SubscriptionInfo info;

	InfoMessage(SubscriptionTracker tracker, EventTarget target,
			SubscriptionInfo info) {
		super(target);
		owner = tracker;
		this.info = info;
	}

	private SubscriptionInfo getInfo() {
		return info;
	}

	static final SubscriptionInfo infoOf(InfoMessage event) {
		return event.getInfo();
	}
}
