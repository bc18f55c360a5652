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
 * Holds a FIFO queue of outgoing updates per subscription key and sends each queue whenever its
 * handler is available.
 */
public class SubscriptionManager extends Observable implements
		EventDispatcher, MessageReceiver {

	private ClientEventHandler clientHandler;
	private GameEventHandler gameHandler;
	private Hashtable pending;
	private String name;

	public SubscriptionManager(String s) {
		pending = new Hashtable();
		name = s;
		InputManager.getInstance().addListener(this);
	}

	/**
	 * The update goes to the back of the key's queue, then the whole queue is sent. Earlier queued
	 * updates for the key therefore go out before this one.
	 */
	public final synchronized void send(ConnectionKey subscriptionkey,
			int i, Object obj) {
		enqueue(subscriptionkey, i, obj, 0);
		processPending(subscriptionkey);
	}

	public final synchronized void sendWithDelay(
			ConnectionKey subscriptionkey, int i, Object obj, int j) {
		enqueue(subscriptionkey, i, obj, j);
		processPending(subscriptionkey);
	}

	public final synchronized void deliver(GameEvent event2, int i) {
		getGameHandler().deliver(event2, i);
	}

	public final void setClientHandler(ClientEventHandler clienteventhandler) {
		clientHandler = clienteventhandler;
	}

	public final void setGameHandler(GameEventHandler gameeventhandler) {
		gameHandler = gameeventhandler;
	}

	/**
	 * Sent at once without queueing. If the registry does not know the key, the message is
	 * silently dropped.
	 */
	public final void sendToClient(ConnectionKey subscriptionkey, int i,
			Object obj) {
		if (ConnectionManager.getInstance().contains(subscriptionkey)) {
			EventHandler eventhandler = ConnectionManager.getInstance()
					.getConnection(subscriptionkey);
			Message message = new Message(eventhandler, i, obj);
			getClientHandler().dispatch(message);
		}
	}

	/**
	 * Only type -1 is handled, and its payload must be an Integer. -2 sends the key's queued
	 * updates, and -1 notifies observers with the key.
	 */
	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		if (message.getType() == -1) {
			int i = ((Integer) obj).intValue();
			if (i == -2)
				onKeyAdded(message.getConnection().getKey());
			else if (i == -1)
				onKeyRemoved(message.getConnection().getKey());
		}
	}

	private void onKeyRemoved(ConnectionKey subscriptionkey) {
		fireKeyChanged(subscriptionkey);
	}

	private synchronized void onKeyAdded(ConnectionKey subscriptionkey) {
		processPending(subscriptionkey);
	}

	/**
	 * Both handlers must be set before anything is dispatched, otherwise the precondition fails.
	 */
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

	private EventHandler resolveHandler(ConnectionKey subscriptionkey) {
		ConnectionManager subscriptionregistry = ConnectionManager
				.getInstance();
		return subscriptionregistry.getConnection(subscriptionkey);
	}

	private void fireKeyChanged(ConnectionKey subscriptionkey) {
		setChanged();
		notifyObservers(subscriptionkey);
	}

	/**
	 * The first unavailable handler stops sending. The failed update and everything behind it stay
	 * queued in order, and observers are told the key changed.
	 */
	private void processPending(ConnectionKey subscriptionkey) {
		try {
			Vector vector = pendingFor(subscriptionkey);
			while (vector.size() > 0)
				dispatchFirst(subscriptionkey, vector);
		} catch (SubscriptionException _ex) {
			fireKeyChanged(subscriptionkey);
		}
	}

	/**
	 * The update is removed only after dispatch succeeds, so a failed one is retried first next
	 * time.
	 */
	private void dispatchFirst(ConnectionKey subscriptionkey, Vector vector)
			throws SubscriptionException {
		EventHandler eventhandler = resolveHandler(subscriptionkey);
		firstPending(vector).dispatch(eventhandler);
		removeFirst(vector);
	}

	private PendingUpdate firstPending(Vector vector) {
		return (PendingUpdate) vector.elementAt(0);
	}

	private void enqueue(ConnectionKey subscriptionkey, int i, Object obj,
			int j) {
		pendingFor(subscriptionkey).addElement(
				new PendingUpdate(this, i, obj, j));
	}

	private void removeFirst(Vector vector) {
		vector.removeElementAt(0);
	}

	/**
	 * Creates the queue on first use, so every key has one.
	 */
	private Vector pendingFor(ConnectionKey subscriptionkey) {
		Object obj = pending.get(subscriptionkey);
		if (obj == null) {
			Vector vector = new Vector();
			pending.put(subscriptionkey, vector);
			return vector;
		}
		Preconditions.checkState(obj instanceof Vector);
		return (Vector) obj;
	}

	public final String getName() {
		return name;
	}

	static final ClientEventHandler clientHandlerOf(SubscriptionManager subscriptionmanager) {
		return subscriptionmanager.getClientHandler();
	}
}
