/*
 * Caches tournament lists by key from StateMessage payloads. Type 1447 builds a fresh PlayerList
 * from the payload's nodes and stores it, and type 1448 merges nodes, room records and removed ids
 * into the stored list. Messages whose key is not subscribed are ignored before the type is
 * examined, and each accepted message is logged with its connection's port.
 */
package app.cache.index;

import app.game.GameEvent;
import app.game.MessageEvent;
import app.tournament.PlayerList;
import app.tournament.RoomInfo;
import app.tournament.TournamentEntry;
import app.net.Message;
import listing.NodeInfo;
import listing.RoomRecord;
import tour.StateMessage;
import app.prefs.Preferences;
import app.log.LogLevel;
import app.log.Log;
import caching.VectorCache;

public class TournamentListHandler extends SubscriptionListBase {

	public TournamentListHandler(EventDispatcher dispatcher,
			Preferences preferences) {
		super(dispatcher, preferences);
	}

	/**
	 * Replaces any list stored for the key, so a reload discards the effect of earlier updates.
	 */
	public final void loadList(StateMessage payload) {
		PlayerList list = (PlayerList) createEmpty();
		addNodes(list, payload.getNodes());
		putEntry(payload.getKey(), list);
	}

	public final void applyUpdate(StateMessage payload) {
		updateEntry(payload.getKey(), payload);
	}

	final Object createEmpty() {
		return new PlayerList();
	}

	/**
	 * VectorCache also registers the empty placeholder returned for a key that has not loaded yet.
	 */
	public final Object getEntry(int key) {
		PlayerList list = (PlayerList) super.getEntry(key);
		if (list != null)
			VectorCache.register(list.getItems());
		return list;
	}

	/**
	 * Entries or updates of the wrong type are ignored silently. Otherwise, additions are applied
	 * first, then room updates, then removals.
	 */
	final void merge(Object entry, Object update) {
		if (!(entry instanceof PlayerList))
			return;
		if (!(update instanceof StateMessage))
			return;
		PlayerList list = (PlayerList) entry;
		StateMessage payload = (StateMessage) update;
		NodeInfo nodes[] = payload.getNodes();
		RoomRecord rooms[] = payload.getRooms();
		int removedIds[] = payload.getIds();
		addNodes(list, nodes);
		updateRooms(list, rooms);
		removeIds(list, removedIds);
	}

	/**
	 * Each node is wrapped in a new TournamentEntry and appended, with no duplicate check made
	 * here.
	 */
	private void addNodes(PlayerList list, NodeInfo nodes[]) {
		for (int i = 0; i < nodes.length; i++) {
			NodeInfo node = nodes[i];
			list.addItem(new TournamentEntry(node));
		}

	}

	private void updateRooms(PlayerList list, RoomRecord rooms[]) {
		for (int i = 0; i < rooms.length; i++) {
			RoomRecord room = rooms[i];
			list.updateItem(new RoomInfo(room));
		}

	}

	private void removeIds(PlayerList list, int ids[]) {
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			list.removeItem(id);
		}

	}

	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		if (!(obj instanceof StateMessage))
			return;
		StateMessage payload = (StateMessage) obj;
		if (!isPayloadSubscribed(payload))
			return;
		switch (message.getType()) {
		case 1447:
			log((new StringBuffer())
					.append("Received tournament list on port ").append(
							getPort(message)).toString());
			loadList(payload);
			break;

		case 1448:
			log((new StringBuffer()).append(
					"Received tournament list update on port ").append(
					getPort(message)).toString());
			applyUpdate(payload);
			break;

		default:
			break;
		}
	}

	/**
	 * Uses the tracker's subscription state, not whether an entry is stored.
	 */
	private boolean isPayloadSubscribed(StateMessage payload) {
		return isSubscribed(payload.getKey());
	}

	private int getPort(Message message) {
		return message.getConnection().getPort();
	}

	/**
	 * Goes through getEntry, so an unsubscribed key gets subscribed as a side effect, and the
	 * search then runs over the placeholder.
	 */
	public final TournamentEntry findNode(int key, int id) {
		PlayerList list = (PlayerList) getEntry(key);
		return findById(list, id);
	}

	/**
	 * Linear search by id that returns the first match or null.
	 */
	private TournamentEntry findById(PlayerList list, int id) {
		for (int j = 0; j < list.size(); j++) {
			TournamentEntry entry = list.getItem(j);
			if (entry.getId() == id)
				return entry;
		}

		return null;
	}

	/**
	 * Sends the list's flags, one per tournament, to the listener registry.
	 */
	protected final void onEntryChanged(Object entry) {
		if (!(entry instanceof PlayerList))
			return;
		PlayerList list = (PlayerList) entry;
		preferences.dispatchTo(list.getFlags(), this);
	}

	private void log(String message) {
		Log.getInstance().log(LogLevel.TOURNAMENT, message);
	}

	public final String getName() {
		return "TournamentListHandler";
	}
}
