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

/**
 * Caches ring game lists as GameInfoList entries, keyed by list id.
 */
public class RingGameListHandler extends SubscriptionListBase {

	public RingGameListHandler(EventDispatcher subscriptionconfig,
		Preferences listenerregistry) {
		super(subscriptionconfig, listenerregistry);
	}

	final Object createEmpty() {
		return new GameInfoList();
	}

	public final ChatMessage getRing(int i) {
		return findOrRemove(i, false);
	}

	public final synchronized void removeRing(int i) {
		findOrRemove(i, true);
	}

	public final Object getEntry(int i) {
		GameInfoList gameinfolist = (GameInfoList) super.getEntry(i);
		Vector vector = gameinfolist.getList();
		if (vector != null)
			VectorCache.register(vector);
		return gameinfolist;
	}

	/**
	 * Searches every cached list. In lookup mode it returns the first message with the id. In
	 * removal mode it keeps scanning and returns null.
	 */
	private ChatMessage findOrRemove(int i, boolean flag) {
		Enumeration enumeration = getEntries().elements();
		do {
			if (!enumeration.hasMoreElements())
				break;
			GameInfoList gameinfolist = (GameInfoList) enumeration
					.nextElement();
			Vector vector = gameinfolist.getList();
			for (int j = 0; j < vector.size(); j++) {
				ChatMessage chatmessage = (ChatMessage) gameinfolist
						.getGameInfo(j);
				if (chatmessage.getId() != i)
					continue;
				if (!flag)
					return chatmessage;
				gameinfolist.getList().removeElementAt(j);
			}

		} while (true);
		return null;
	}

	/**
	 * Three passes over the cached list. First, new games are appended and games already present
	 * are left untouched. Then ids in getFirst are removed. Last, min bets are set.
	 */
	final void merge(Object obj, Object obj1) {
		GameInfoList gameinfolist = (GameInfoList) obj;
		GameInfoUpdate gameinfoupdate = (GameInfoUpdate) obj1;
		Vector vector = gameinfolist.getList();
		Vector vector1 = gameinfoupdate.getGameInfo().getList();
		for (int j = 0; j < vector1.size(); j++) {
			boolean flag = false;
			int k = ((GameInfo) vector1.elementAt(j)).getId();
			for (int l = 0; l < vector.size(); l++)
				if (k == ((GameInfo) vector.elementAt(l)).getId()) {
					flag = true;
					break;
				}

			if (!flag)
				vector.addElement(vector1.elementAt(j));
		}

		// Removes at most one game per listed id, scanning from the end. This runs after the
		// additions, so a game both added and removed in one update ends up absent.
		int ai[] = gameinfoupdate.getFirst();
		for (int i = 0; i < ai.length; i++) {
			for (int i1 = vector.size() - 1; i1 >= 0; i1--)
				if (((GameInfo) vector.elementAt(i1)).getId() == ai[i]) {
					vector.removeElementAt(i1);
					break;
				}

		}

		// getSecond and getThird are parallel arrays, and getThird must be at least as long. For
		// example, {4, 9} with {100, 200} sets game 4 to 100 and game 9 to 200.
		int ai1[] = gameinfoupdate.getSecond();
		int ai2[] = gameinfoupdate.getThird();
		for (int j = 0; j < ai1.length; j++) {
			for (int j1 = 0; j1 < vector.size(); j1++) {
				GameInfo gameinfo = (GameInfo) vector.elementAt(j1);
				if (gameinfo.getId() == ai1[j]) {
					gameinfo.setMinBet(ai2[j]);
					break;
				}
			}

		}

	}

	private void putList(GameInfoList gameinfolist) {
		putEntry(gameinfolist.getId(), gameinfolist);
	}

	private void updateList(GameInfoUpdate gameinfoupdate) {
		updateEntry(gameinfoupdate.getId(), gameinfoupdate);
	}

	/**
	 * Type -70 merges an update and -3 stores a full list. A payload of the wrong class throws
	 * ClassCastException.
	 */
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

	/**
	 * Sends one flags value per game, in list order, to the listener registry.
	 */
	protected final void onEntryChanged(Object obj) {
		if (!(obj instanceof GameInfoList))
			return;
		GameInfoList gameinfolist = (GameInfoList) obj;
		Vector vector = gameinfolist.getList();
		short aword0[] = new short[vector.size()];
		for (int i = 0; i < vector.size(); i++)
			aword0[i] = ((GameInfo) vector.elementAt(i)).getFlags();

		preferences.dispatchTo(aword0, this);
	}

	public final String getName() {
		return "RingGameListHandler";
	}
}
