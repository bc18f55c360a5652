package app.cache.index;

import app.game.GameEvent;
import app.game.EventTarget;

/**
 * Event addressed to a target that carries a SubscriptionInfo. infoOf gives package code access to
 * the private getter.
 */
class InfoMessage extends GameEvent {

	private final SubscriptionManager2 owner;

	SubscriptionInfo info;

	InfoMessage(SubscriptionManager2 store, EventTarget eventtarget,
			SubscriptionInfo s) {
		super(eventtarget);
		owner = store;
		info = s;
	}

	private SubscriptionInfo getInfo() {
		return info;
	}

	static final SubscriptionInfo infoOf(InfoMessage s) {
		return s.getInfo();
	}
}
