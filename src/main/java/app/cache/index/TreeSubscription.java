/*
 * Keeps one NodeTree for a port and label, loaded from tree messages that match its ConnectionKey.
 * A response of type -74 or an update of type -75 replaces the whole index and notifies observers
 * with UPDATE, and an update then also notifies them with RESPONSE. A type -1 message with payload
 * -2 sends a -73 request through the dispatcher, but only when nothing is loaded and no request is
 * outstanding. The loading flag marks the gap between request and response.
 */
package app.cache.index;

import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.game.MessageEvent;
import app.tournament.TournamentKeys;
import app.net.Message;
import game.protocol.TreeNodeInfo;
import app.util.Preconditions;
import app.net.ConnectionKey;
import app.log.LogLevel;
import app.log.Log;

import java.util.Observable;

public class TreeSubscription extends Observable implements MessageReceiver {

	public static final Integer UPDATE = new Integer(1);
	public static final Integer RESPONSE = new Integer(2);
	/**
	 * Set after a -73 request is sent and cleared once the response is applied. It is volatile so
	 * other threads see writes without locking.
	 */
	private volatile boolean loading;
	private String name;
	private EventDispatcher dispatcher;
	private int port;
	private ConnectionKey key;
	private NodeTree index;

	public TreeSubscription(String name, int port, String label,
			EventDispatcher dispatcher) {
		this.name = name;
		this.port = port;
		this.dispatcher = dispatcher;
		index = new NodeTree();
		loading = false;
		// The key combines the current tournament key, this subscription's port and label.
		// Incoming messages must match it.
		key = new ConnectionKey(TournamentKeys.getCurrentKey(), port, label);
		InputManager.getInstance().addListener(this);
	}

	private void resetData() {
		index = new NodeTree();
	}

	/**
	 * Only a change for this subscription's own port discards the index.
	 */
	public final void onSubscriptionChanged(ConnectionKey changed) {
		if (changed.getPort() == port)
			resetData();
	}

	public final synchronized TreeNodeInfo getTree() {
		return index.getRoot();
	}

	public final String getNodeName(int nodeId) {
		return index.getNodeName(nodeId);
	}

	// Falls back to this subscription's own port when the node has none.
	public final int getNodePort(int nodeId) {
		int nodePort = index.getPort(nodeId);
		if (nodePort == -1)
			return port;
		else
			return nodePort;
	}

	/**
	 * Keeps this subscription's host and label but puts in the node's port, or this subscription's
	 * own port for a node without one.
	 */
	public final ConnectionKey createKey(int nodeId) {
		return new ConnectionKey(key.getHost(), getNodePort(nodeId), key.getLabel());
	}

	public final int[] getNodeIds() {
		return index.getNodeIds();
	}

	public final int[] getChildIds() {
		return index.getRootChildIds();
	}

	public final int getParentId(int nodeId) {
		return index.lookupParent(nodeId);
	}

	public final GameType getGameType(int nodeId) {
		return index.getNodeKind(nodeId);
	}

	public final TreeNodeInfo getNodeById(short nodeId) {
		return index.getNode(nodeId);
	}

	public final boolean isUnderNamePrefix(String prefix, int nodeId) {
		return index.isUnderNamePrefix(prefix, nodeId);
	}

	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		// Messages for other keys are ignored, so several subscriptions can listen on the same
		// InputManager.
		if (!message.isFor(key))
			return;
		switch (message.getType()) {
		case -75:
			applyUpdate((TreeNodeInfo) obj);
			break;

		case -74:
			applyResponse((TreeNodeInfo) obj);
			break;

		case -1:
			// Only payload -2 leads to a reload check, and other values are ignored.
			if (((Integer) message.getPayload()).intValue() == -2)
				reloadIfIdle();
			break;

		default:
			return;
		}
	}

	public final String toString() {
		return name;
	}

	/**
	 * A null root fails the precondition before the index is replaced.
	 */
	private final void loadRoot(TreeNodeInfo root) {
		Preconditions.checkNotNull(root);
		index = new NodeTree(root);
		setChanged();
		notifyObservers(UPDATE);
	}

	private final void reloadIfIdle() {
		// Both conditions are needed: a loaded tree needs no request, and an outstanding request
		// must not be sent again.
		if (!isLoaded() && !loading) {
			requestReload(getKey());
		}
	}

	private final ConnectionKey getKey() {
		return key;
	}

	private final void applyResponse(TreeNodeInfo root) {
		log("Received tree response... ");
		loadRoot(root);
		// loading is cleared only after loadRoot returns, so observers notified inside it still
		// see loading as true.
		loading = false;
	}

	/**
	 * Observers get two notifications per update, first UPDATE from loadRoot and then RESPONSE.
	 */
	private void publishRoot(TreeNodeInfo root) {
		loadRoot(root);
		setChanged();
		notifyObservers(RESPONSE);
	}

	/**
	 * The index is swapped for an empty NodeTree before the request goes out, and loading is set
	 * only after send returns.
	 */
	private void requestReload(ConnectionKey subscriptionKey) {
		resetData();
		dispatcher.send(subscriptionKey, -73, null);
		loading = true;
	}

	private void applyUpdate(TreeNodeInfo root) {
		log("Received tree update... ");
		publishRoot(root);
	}

	private void log(String message) {
		Log.getInstance().log(LogLevel.TREE,
				(new StringBuffer()).append(message).append(" (").append(
						toString()).append(")").toString());
	}

	public final boolean isLoaded() {
		return index.isLoaded();
	}

	public final String getName() {
		return name;
	}

}
