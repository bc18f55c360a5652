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

/**
 * Caches tournament lists as PlayerList entries, keyed by the payload key.
 */
public class TournamentListHandler extends SubscriptionListBase {

	public TournamentListHandler(EventDispatcher subscriptionconfig,
			Preferences listenerregistry) {
		super(subscriptionconfig, listenerregistry);
	}

	/**
	 * Builds a fresh list from the payload's nodes and replaces any cached entry, discarding its
	 * previous items.
	 */
	public final void loadList(StateMessage tournamentpayload) {
		PlayerList playerlist = (PlayerList) createEmpty();
		addNodes(playerlist, tournamentpayload.getNodes());
		putEntry(tournamentpayload.getKey(), playerlist);
	}

	public final void applyUpdate(StateMessage tournamentpayload) {
		updateEntry(tournamentpayload.getKey(), tournamentpayload);
	}

	final Object createEmpty() {
		return new PlayerList();
	}

	/**
	 * ListCache also registers the empty placeholder returned for a key that has not loaded yet.
	 */
	public final Object getEntry(int i) {
		PlayerList playerlist = (PlayerList) super.getEntry(i);
		if (playerlist != null)
			VectorCache.register(playerlist.getItems());
		return playerlist;
	}

	/**
	 * Payloads of the wrong type are silently ignored. Order is add nodes, update rooms, then
	 * remove ids, so updates and removals can refer to nodes added by this same payload.
	 */
	final void merge(Object obj, Object obj1) {
		if (!(obj instanceof PlayerList))
			return;
		if (!(obj1 instanceof StateMessage))
			return;
		PlayerList playerlist = (PlayerList) obj;
		StateMessage tournamentpayload = (StateMessage) obj1;
		NodeInfo anodeinfo[] = tournamentpayload.getNodes();
		RoomRecord aroominfo[] = tournamentpayload.getRooms();
		int ai[] = tournamentpayload.getIds();
		addNodes(playerlist, anodeinfo);
		addRows(playerlist, aroominfo);
		addIds(playerlist, ai);
	}

	private void addNodes(PlayerList playerlist, NodeInfo anodeinfo[]) {
		for (int i = 0; i < anodeinfo.length; i++) {
			NodeInfo nodeinfo = anodeinfo[i];
			playerlist.addItem(new TournamentEntry(nodeinfo));
		}

	}

	private void addRows(PlayerList playerlist, RoomRecord aroominfo[]) {
		for (int i = 0; i < aroominfo.length; i++) {
			RoomRecord roominfo = aroominfo[i];
			playerlist.updateItem(new RoomInfo(roominfo));
		}

	}

	private void addIds(PlayerList playerlist, int ai[]) {
		for (int i = 0; i < ai.length; i++) {
			int j = ai[i];
			playerlist.removeItem(j);
		}

	}

	/**
	 * Payloads for keys that are not subscribed are ignored. Type 1447 replaces the whole list,
	 * and 1448 is merged into an existing one.
	 */
	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		if (!(obj instanceof StateMessage))
			return;
		StateMessage tournamentpayload = (StateMessage) obj;
		if (!isPayloadLoaded(tournamentpayload))
			return;
		switch (message.getType()) {
		case 1447:
			log((new StringBuffer())
					.append("Received tournament list on port ").append(
							getPort(message)).toString());
			loadList(tournamentpayload);
			break;

		case 1448:
			log((new StringBuffer()).append(
					"Received tournament list update on port ").append(
					getPort(message)).toString());
			applyUpdate(tournamentpayload);
			break;

		default:
			break;
		}
	}

	private boolean isPayloadLoaded(StateMessage tournamentpayload) {
		return isSubscribed(tournamentpayload.getKey());
	}

	private int getPort(Message message) {
		return message.getConnection().getPort();
	}

	/**
	 * Returns null when no item has that id. For a key that has not loaded, this subscribes it and
	 * searches an empty list.
	 */
	public final TournamentEntry findNode(int i, int j) {
		PlayerList playerlist = (PlayerList) getEntry(i);
		return findById(playerlist, j);
	}

	private TournamentEntry findById(PlayerList playerlist, int i) {
		for (int j = 0; j < playerlist.size(); j++) {
			TournamentEntry tournamententry = playerlist.getItem(j);
			if (tournamententry.getId() == i)
				return tournamententry;
		}

		return null;
	}

	/**
	 * Listeners registered at the list's seat indexes get this handler.
	 */
	protected final void onEntryChanged(Object obj) {
		if (!(obj instanceof PlayerList))
			return;
		PlayerList playerlist = (PlayerList) obj;
		preferences.dispatchTo(playerlist.getSeatIndexes(), this);
	}

	private void log(String s) {
		Log.getInstance().log(LogLevel.TOURNAMENT, s);
	}

	public final String getName() {
		return "TournamentListHandler";
	}
}
