/*
 * Caches ring-game lists by list id from messages arriving through handleMessage. Type -3 stores a
 * whole GameInfoList, and type -70 merges a GameInfoUpdate into the list already cached for that
 * id. After each store or merge, onEntryChanged gathers the flags of the games and hands them to
 * preferences. getRing and removeRing search every cached list for a game id.
 */
package app.cache.index;

import app.messages.ChatMessage;
import app.game.GameEvent;
import app.game.MessageEvent;
import app.net.Message;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.GameInfoUpdate;
import app.prefs.Preferences;
import caching.VectorCache;

import java.util.Enumeration;
import java.util.Vector;

public class RingGameListHandler extends SubscriptionListBase {

	public RingGameListHandler(EventDispatcher dispatcher,
		Preferences preferences) {
		super(dispatcher, preferences);
	}

	/**
	 * This is the placeholder the base getEntry returns for a key that is not both stored and
	 * subscribed.
	 */
	final Object createEmpty() {
		return new GameInfoList();
	}

	public final ChatMessage getRing(int gameId) {
		return findOrRemove(gameId, false);
	}

	public final synchronized void removeRing(int gameId) {
		findOrRemove(gameId, true);
	}

	/**
	 * The result may be a stored list or an empty placeholder. Its game Vector is registered with
	 * VectorCache only when it is non-null.
	 */
	public final Object getEntry(int key) {
		GameInfoList list = (GameInfoList) super.getEntry(key);
		Vector games = list.getList();
		if (games != null)
			VectorCache.register(games);
		return list;
	}

	/**
	 * Scans the cached lists in Hashtable order. When remove is false, the first game with the id
	 * is returned. When it is true, matches are removed from their lists and the method ends by
	 * returning null.
	 */
	private ChatMessage findOrRemove(int gameId, boolean remove) {
		Enumeration enumeration = getEntries().elements();
		do {
			if (!enumeration.hasMoreElements())
				break;
			GameInfoList list = (GameInfoList) enumeration
					.nextElement();
			Vector games = list.getList();
			for (int j = 0; j < games.size(); j++) {
				ChatMessage game = (ChatMessage) list
						.getGameInfo(j);
				if (game.getId() != gameId)
					continue;
				if (!remove)
					return game;
				list.getList().removeElementAt(j);
			}

		} while (true);
		return null;
	}

	/**
	 * Three passes over the cached list. First, new games are appended and games already present
	 * are left untouched. Then ids in getRemovedIds are removed. Last, min bets are set.
	 */
	final void merge(Object entry, Object update) {
		GameInfoList list = (GameInfoList) entry;
		GameInfoUpdate gameUpdate = (GameInfoUpdate) update;
		Vector games = list.getList();
		Vector added = gameUpdate.getGameInfo().getList();
		// A game whose id is already cached keeps its existing object. For example, cached ids {1,
		// 2} merged with added ids {2, 3} give {1, 2, 3}.
		for (int j = 0; j < added.size(); j++) {
			boolean present = false;
			int id = ((GameInfo) added.elementAt(j)).getId();
			for (int l = 0; l < games.size(); l++)
				if (id == ((GameInfo) games.elementAt(l)).getId()) {
					present = true;
					break;
				}

			if (!present)
				games.addElement(added.elementAt(j));
		}

		int removed[] = gameUpdate.getRemovedIds();
		// Each removed id drops at most one game, found by scanning from the end.
		for (int i = 0; i < removed.length; i++) {
			for (int i1 = games.size() - 1; i1 >= 0; i1--)
				if (((GameInfo) games.elementAt(i1)).getId() == removed[i]) {
					games.removeElementAt(i1);
					break;
				}

		}

		// getChangedIds and getMinBets are parallel arrays, and getMinBets must be at least as long. For
		// example, {4, 9} with {100, 200} sets game 4 to 100 and game 9 to 200.
		int ids[] = gameUpdate.getChangedIds();
		int minBets[] = gameUpdate.getMinBets();
		for (int j = 0; j < ids.length; j++) {
			for (int j1 = 0; j1 < games.size(); j1++) {
				GameInfo game = (GameInfo) games.elementAt(j1);
				if (game.getId() == ids[j]) {
					game.setMinBet(minBets[j]);
					break;
				}
			}

		}

	}

	private void putList(GameInfoList list) {
		putEntry(list.getId(), list);
	}

	private void updateList(GameInfoUpdate update) {
		updateEntry(update.getId(), update);
	}

	public final void handleMessage(GameEvent event) {
		if (!(event instanceof MessageEvent))
			return;
		Message message = ((MessageEvent) event).getMessage();
		Object obj = message.getPayload();
		switch (message.getType()) {
		case -70:
			updateList((GameInfoUpdate) obj);
			break;

		case -3:
			putList((GameInfoList) obj);
			break;

		default:
			return;
		}
	}

	protected final void onEntryChanged(Object entry) {
		if (!(entry instanceof GameInfoList))
			return;
		GameInfoList list = (GameInfoList) entry;
		Vector games = list.getList();
		// One short per game, in list order.
		short flags[] = new short[games.size()];
		for (int i = 0; i < games.size(); i++)
			flags[i] = ((GameInfo) games.elementAt(i)).getFlags();

		preferences.dispatchTo(flags, this);
	}

	public final String getName() {
		return "RingGameListHandler";
	}
}
