package app.cache.index;

import app.dispatch.DispatchHandle;
import app.game.DispatchListener;
import app.game.GameEvent;
import app.message.OutboundMessage;

import java.util.Observer;

/**
 * Delays passed here are in milliseconds, matching how SubscriptionManager2 logs them.
 */
public interface EventDispatcher {

	/**
	 * Interface fields are implicitly static and final, so every implementation shares this one
	 * object.
	 */
	public static final Object LOCK = new Object();

	public void addObserver(Observer observer);

	public void sendSubscription(DispatchHandle handle, int code, Object value);

	public void sendWithDelay(DispatchHandle handle, int code, Object value, int delay);

	public void scheduleEvent(GameEvent event, int delay);

	public void dispatch(OutboundMessage message);

	public void addListener(DispatchListener listener);

	public void sendUnsubscription(DispatchHandle handle, int code, Object value);

}
