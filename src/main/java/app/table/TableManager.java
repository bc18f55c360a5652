package app.table;

import app.cache.index.EventDispatcher;
import app.cache.index.RingGameListHandler;
import app.cache.index.SubscriptionListBase;
import app.cache.index.TreeSubscription;
import app.client.AccountData;
import app.game.GameApplet;
import app.gametypes.GameTypeListener;
import app.lobby2.ClientState;
import app.lobby2.TableWindowManager;
import app.messages.TableUpdate;
import app.net.ConnectionKey;
import app.net.Message;
import app.tournament.TextListener;
import app.tournament.TreeCallback;
import game.protocol.AccountBalanceInfo;
import game.protocol.ChatMessage;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.GameTypeList;
import game.protocol.IntValueInfo;
import game.protocol.MonetaryUnitInfo;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;
import game.protocol.VectorInfo;
import game.tables.TableConfig;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * The ring-game lobby's data: the lobby tree, the table list of each tab (through the list cache,
 * which subscribes a tab's node while it is in use), table details, waiting lists, table creation
 * and the game types. Requests go out through the lobby dispatcher on the lobby's key; the
 * screen hands over the lobby's messages (handleMessage) and is told what arrived.
 *
 * <pre>
 *   request (to the lobby)                 answer
 *   -50 IntValueInfo table id: details     -50 TableUpdate
 *   -51 IntValueInfo table id: join the waiting list, -52 leave it (a new -50 follows)
 *   -53 TableConfig: create a table        -70 on its node's list, then -53 IntValueInfo new id
 *   -54 none: the kinds of table to create -54 GameTypeList
 *   -55 none: the game types               -55 VectorInfo of GameTypeInfo
 *   (after login)                          -56 MonetaryUnitInfo each kind of money, then
 *                                          -57 AccountBalanceInfo the player's balances
 * </pre>
 */
public class TableManager implements TableService, Observer, TextListener {
	private TableManagerListener listener;
	private EventDispatcher dispatcher;
	private ConnectionKey lobbyKey;
	private TreeSubscription tree;
	private RingGameListHandler lists;
	private Vector gameTypeListeners = new Vector();
	private Vector treeCallbacks = new Vector();
	/** The lobby's connection is lost and not up again: the loss is told once. */
	private boolean lost;

	/**
	 * lobbyKey is the key of the lobby connection.
	 */
	public TableManager(TableManagerListener listener, EventDispatcher dispatcher, GameApplet applet,
			ConnectionKey lobbyKey) {
		this.listener = listener;
		this.dispatcher = dispatcher;
		this.lobbyKey = lobbyKey;
		tree = new TreeSubscription(lobbyKey.getLabel(), lobbyKey.getPort(), lobbyKey.getLabel(), dispatcher);
		tree.addObserver(this);
		lists = new RingGameListHandler(dispatcher, ClientState.getInstance().getPreferences());
		lists.addObserver(this);
	}

	public final void addGameTypeListener(GameTypeListener gameTypeListener) {
		gameTypeListeners.addElement(gameTypeListener);
	}

	public final void addTreeCallback(TreeCallback callback) {
		treeCallbacks.addElement(callback);
	}

	public final TreeSubscription getTree() {
		return tree;
	}

	/**
	 * The screen is shown, or the lobby connection is up: the game types are asked for unless
	 * known. The request waits in the dispatcher until the lobby connection is up.
	 */
	public final void activate() {
		if (!ClientState.getInstance().getGameTypeRegistry().isLoaded()) {
			dispatcher.send(lobbyKey, -55, null);
		}
	}

	/**
	 * Every tab's subscription ends now and the lists are dropped; a tab asked for again is
	 * subscribed afresh.
	 */
	public final void reset() {
		lists.reset();
		activate(); // the screen's onShow, activate's other caller, is never called
	}

	public final void leaveLobby() {
		lists.reset();
	}

	/**
	 * The tabs in use stay subscribed for 100 s; one not asked for again by then is unsubscribed.
	 */
	public final void pauseUpdates() {
		lists.scheduleUnsubscribeAll();
	}

	/**
	 * Closes the table windows.
	 */
	public final void closeAll() {
		TableWindowManager.getInstance().closeAll();
	}

	/**
	 * Subscribes the tab's node; the screen is told when its list arrives, at once if it is
	 * already here.
	 */
	public final void requestGames(short tab) {
		lists.subscribe(tab);
	}

	/**
	 * An empty list until the tab's list arrived.
	 */
	public final GameInfoList getGames(short tab) {
		return (GameInfoList) lists.getEntry(tab);
	}

	/**
	 * Null if no list held here has the table.
	 */
	public final GameInfo getGame(int tableId) {
		return lists.getRing(tableId);
	}

	public final void requestTableInfo(int tableId) {
		dispatcher.send(lobbyKey, -50, new IntValueInfo(tableId));
	}

	/**
	 * A table window opens: the screen shows that table's details.
	 */
	public final void trackTable(int tableId) {
		requestTableInfo(tableId);
	}

	public final void joinWaitingList(int tableId) {
		dispatcher.send(lobbyKey, -51, new IntValueInfo(tableId));
	}

	public final void leaveWaitingList(int tableId) {
		dispatcher.send(lobbyKey, -52, new IntValueInfo(tableId));
	}

	public final void createTable(TableConfig config) {
		dispatcher.send(lobbyKey, -53, config);
	}

	/** Sends a line the player typed into the lobby chat (-63; it comes back as -62). */
	public final void onText(String text) {
		dispatcher.send(lobbyKey, -63, new ChatMessage(text));
	}

	public final void requestGameTypes() {
		dispatcher.send(lobbyKey, -54, null);
	}

	public final void handleMessage(Message message) {
		Object payload = message.getPayload();
		switch (message.getType()) {
		case -1:
			if (((Integer) payload).intValue() == -2) {
				lost = false;
				activate();
			} else if (((Integer) payload).intValue() == -1 && !lost) {
				lost = true;
				listener.showDisconnected();
			}
			break;
		case -50:
			listener.updateTableInfo((TableUpdate) payload);
			break;
		case -53:
			listener.enableCreateButton();
			break;
		case -54:
			listener.updateSettingsList((GameTypeList) payload);
			break;
		case -55:
			ClientState.getInstance().getGameTypeRegistry().load(((VectorInfo) payload).getList());
			for (int i = 0; i < gameTypeListeners.size(); i++) {
				((GameTypeListener) gameTypeListeners.elementAt(i)).onTablesUpdated();
			}
			break;
		case -56:
			ClientState.getInstance().getSettings().addMoneyType((MonetaryUnitInfo) payload);
			break;
		case -57:
			AccountData.getInstance().setBalances((AccountBalanceInfo) payload);
			listener.updateMoney();
			break;
		case -13:
			listener.onServerMessage((ServerMessage) payload);
			break;
		case -62:
			ChatMessage chat = (ChatMessage) payload;
			listener.onChatMessage(chat.getCategory(), chat.getText());
			break;
		case -14:
			listener.onBroadcast((ChatMessage) payload);
			break;
		case -94:
			listener.onNickNameChanged((NickNameInfo) payload);
			break;
		case -69:
			listener.onRefreshRequested();
			break;
		default:
			break;
		}
	}

	/**
	 * The list cache is given the tree only once it has arrived, and again after each update.
	 */
	public final void update(Observable source, Object what) {
		if (source == tree) {
			if (what == TreeSubscription.UPDATE) {
				lists.setTree(tree);
				for (int i = 0; i < treeCallbacks.size(); i++) {
					((TreeCallback) treeCallbacks.elementAt(i)).onTreeLoaded(tree.getTree());
				}
			}
		} else if (what == SubscriptionListBase.CHANGE_MARKER) {
			listener.refreshTableList();
		}
	}
}
