/*
 * Declares a dispatch contract: observers and client and game handlers are attached, and coded
 * values go to a connection key, at once or after a delay, with game events delivered the same
 * way.
 */
package app.cache.index;

import app.net.ConnectionKey;
import app.game.GameEventHandler;
import app.game.GameEvent;
import events.ClientEventHandler;

import java.util.Observer;

/**
 * Delays passed here are in milliseconds, matching how SubscriptionTracker logs them.
 */
public interface EventDispatcher {

	/**
	 * Interface fields are static, so every implementer and caller shares this one monitor object.
	 */
	public static final Object LOCK = new Object();

	public void addObserver(Observer observer);

	public void send(ConnectionKey key, int code, Object value);

	public void sendWithDelay(ConnectionKey key, int code, Object value, int delay);

	public void deliver(GameEvent event, int delay);

	public void setClientHandler(ClientEventHandler handler);

	public void setGameHandler(GameEventHandler handler);

	public void sendToClient(ConnectionKey key, int code, Object value);

}
