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

/**
 * Mirrors the node tree for one subscription. Observers receive UPDATE or RESPONSE.
 */
public class TreeSubscription extends Observable implements MessageReceiver {

	public static final Integer UPDATE = new Integer(1);
	public static final Integer RESPONSE = new Integer(2);
	private volatile boolean loading;
	private String name;
	private EventDispatcher config;
	private int subscriptionId;
	private ConnectionKey key;
	private NodeTree index;

	public TreeSubscription(String s, int subId, String s1,
			EventDispatcher subscriptionconfig) {
		name = s;
		subscriptionId = subId;
		config = subscriptionconfig;
		index = new NodeTree();
		loading = false;
		// The key combines the current tournament key, this subscription id and s1. Incoming
		// messages must match it.
		key = new ConnectionKey(TournamentKeys.getCurrentKey(), subId, s1);
		InputManager.getInstance().addListener(this);
	}

	private void resetData() {
		index = new NodeTree();
	}

	/**
	 * Only a change for this subscription's own id discards the index.
	 */
	public final void onSubscriptionChanged(ConnectionKey subscriptionkey) {
		if (subscriptionkey.getPort() == subscriptionId)
			resetData();
	}

	public final synchronized TreeNodeInfo getTree() {
		return index.getRoot();
	}

	public final String getNodeName(int i) {
		return index.getNodeName(i);
	}

	// Falls back to this subscription's own id when the node has no parent.
	public final int getNodeIndex(int i) {
		int j = index.getPort(i);
		if (j == -1)
			return subscriptionId;
		else
			return j;
	}

	/**
	 * Keeps this subscription's name and payload but substitutes the node's parent id, or the
	 * subscription id at the top level.
	 */
	public final ConnectionKey createInfo(int i) {
		int j = getNodeIndex(i);
		String s = key.getHost();
		String obj = key.getLabel();
		return new ConnectionKey(s, j, obj);
	}

	public final int[] getNodeIds() {
		return index.getNodeIds();
	}

	public final int[] getChildIds() {
		return index.getRootChildIds();
	}

	public final int getChildCount(int i) {
		return index.lookupParent(i);
	}

	public final GameType getGameType(int i) {
		return index.getNodeKind(i);
	}

	public final TreeNodeInfo getNodeById(short i) {
		return index.getNode(i);
	}

	public final boolean hasNode(String s, int i) {
		return index.hasNamePrefix(s, i);
	}

	/**
	 * Messages for other keys are ignored. -75 notifies observers twice, UPDATE then RESPONSE. -74
	 * notifies UPDATE and ends loading. -1 with payload -2 may trigger a reload.
	 */
	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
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

	private final void loadRoot(TreeNodeInfo treenodeinfo) {
		Preconditions.checkNotNull(treenodeinfo);
		index = new NodeTree(treenodeinfo);
		setChanged();
		notifyObservers(UPDATE);
	}

	/**
	 * Requests a reload only when index.isLoaded() is false and no request is outstanding.
	 */
	private final void reloadIfIdle() {
		if (!isEmpty() && !loading) {
			ConnectionKey subscriptionkey = getKey();
			requestReload(subscriptionkey);
		}
	}

	private final ConnectionKey getKey() {
		return key;
	}

	private final void applyResponse(TreeNodeInfo treenodeinfo) {
		log("Received tree response... ");
		loadRoot(treenodeinfo);
		loading = false;
	}

	/**
	 * The second setChanged is needed because notifyObservers clears the changed flag after the
	 * UPDATE notification.
	 */
	private void publishRoot(TreeNodeInfo treenodeinfo) {
		loadRoot(treenodeinfo);
		setChanged();
		notifyObservers(RESPONSE);
	}

	/**
	 * Old data is discarded before the request. loading stays true until a -74 response, which
	 * blocks further reloads.
	 */
	private void requestReload(ConnectionKey subscriptionkey) {
		resetData();
		config.send(subscriptionkey, -73, null);
		loading = true;
	}

	private void applyUpdate(TreeNodeInfo treenodeinfo) {
		log("Received tree update... ");
		publishRoot(treenodeinfo);
	}

	private void log(String s) {
		Log.getInstance().log(LogLevel.TREE,
				(new StringBuffer()).append(s).append(" (").append(
						toString()).append(")").toString());
	}

	public final boolean isEmpty() {
		return index.isLoaded();
	}

	public final String getName() {
		return name;
	}

}
