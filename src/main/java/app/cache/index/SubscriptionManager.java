/*
 * Sends outgoing messages through per-key queues of PendingUpdate. send and sendWithDelay append
 * to the queue for the key and then try to drain it at once. As a MessageReceiver, it watches type
 * -1 messages: payload -2 drains the queue for the connection's key again, and payload -1 only
 * notifies observers with that key. The client and game handlers must be set through their setters
 * before anything is dispatched or delivered, or the null checks fail.
 */
package app.cache.index;

import app.game.GameEvent;
import app.game.GameEventHandler;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.game.MessageEvent;
import events.ClientEventHandler;
import app.net.Message;
import net.EventHandler;
import app.util.Preconditions;
import app.net.ConnectionKey;
import app.net.ConnectionManager;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Holds a FIFO queue of outgoing updates per connection key and sends each queue whenever its
 * connection is available.
 */
public class SubscriptionManager extends Observable implements
		EventDispatcher, MessageReceiver {

	private ClientEventHandler clientHandler;
	private GameEventHandler gameHandler;
	/**
	 * Maps each ConnectionKey to a Vector of PendingUpdate. pendingFor creates the Vectors lazily,
	 * and no code here removes them.
	 */
	private Hashtable pending;
	private String name;

	public SubscriptionManager(String name) {
		pending = new Hashtable();
		this.name = name;
		InputManager.getInstance().addListener(this);
	}

	/**
	 * Synchronized along with sendWithDelay and onConnected, so only one thread at a time enqueues
	 * or drains.
	 */
	public final synchronized void send(ConnectionKey key,
			int type, Object payload) {
		enqueue(key, type, payload, 0);
		processPending(key);
	}

	public final synchronized void sendWithDelay(
			ConnectionKey key, int type, Object payload, int delay) {
		enqueue(key, type, payload, delay);
		processPending(key);
	}

	public final synchronized void deliver(GameEvent event, int delay) {
		getGameHandler().deliver(event, delay);
	}

	public final void setClientHandler(ClientEventHandler handler) {
		clientHandler = handler;
	}

	public final void setGameHandler(GameEventHandler handler) {
		gameHandler = handler;
	}

	/**
	 * Bypasses the queue. The message goes out only if ConnectionManager holds the key, and is
	 * dropped otherwise.
	 */
	public final void sendToClient(ConnectionKey key, int type,
			Object payload) {
		if (ConnectionManager.getInstance().contains(key)) {
			EventHandler connection = ConnectionManager.getInstance()
					.getConnection(key);
			Message message = new Message(connection, type, payload);
			getClientHandler().dispatch(message);
		}
	}

	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		// Only type -1 messages are examined, and their payload must be an Integer.
		if (message.getType() == -1) {
			int state = ((Integer) obj).intValue();
			if (state == -2)
				onConnected(message.getConnection().getKey());
			else if (state == -1)
				onDisconnected(message.getConnection().getKey());
		}
	}

	private void onDisconnected(ConnectionKey key) {
		fireKeyChanged(key);
	}

	private synchronized void onConnected(ConnectionKey key) {
		processPending(key);
	}

	private ClientEventHandler getClientHandler() {
		Preconditions.checkNotNull(clientHandler,
				"ClientEventHandler must not be null!");
		return clientHandler;
	}

	private GameEventHandler getGameHandler() {
		Preconditions.checkNotNull(gameHandler,
				"GameEventHandler must not be null!");
		return gameHandler;
	}

	private EventHandler resolveConnection(ConnectionKey key) {
		return ConnectionManager.getInstance().getConnection(key);
	}

	private void fireKeyChanged(ConnectionKey key) {
		setChanged();
		notifyObservers(key);
	}

	/**
	 * The first unavailable connection stops sending. The failed update and everything behind it stay
	 * queued in order, and observers are told the key changed.
	 */
	private void processPending(ConnectionKey key) {
		try {
			Vector queue = pendingFor(key);
			// Each successful dispatch removes the head, so the loop ends when the queue is empty
			// or when dispatch throws.
			while (queue.size() > 0)
				dispatchFirst(key, queue);
		} catch (SubscriptionException _ex) {
			fireKeyChanged(key);
		}
	}

	private void dispatchFirst(ConnectionKey key, Vector queue)
			throws SubscriptionException {
		EventHandler connection = resolveConnection(key);
		// The head is removed only after dispatch returns, so a head that throws stays first for
		// the next attempt. For example, queue [A, B] with A failing stays [A, B].
		firstPending(queue).dispatch(connection);
		removeFirst(queue);
	}

	private PendingUpdate firstPending(Vector queue) {
		return (PendingUpdate) queue.elementAt(0);
	}

	private void enqueue(ConnectionKey key, int type, Object payload,
			int delay) {
		pendingFor(key).addElement(
				new PendingUpdate(this, type, payload, delay));
	}

	private void removeFirst(Vector queue) {
		queue.removeElementAt(0);
	}

	private Vector pendingFor(ConnectionKey key) {
		Object obj = pending.get(key);
		if (obj == null) {
			Vector queue = new Vector();
			pending.put(key, queue);
			return queue;
		}
		// Guards against a value under the key that is not a Vector.
		Preconditions.checkState(obj instanceof Vector);
		return (Vector) obj;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Gives PendingUpdate package access to the client handler, with the same null check applied.
	 */
	static final ClientEventHandler clientHandlerOf(SubscriptionManager manager) {
		return manager.getClientHandler();
	}
}
