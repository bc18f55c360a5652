package app.tournament;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.lobby2.ClientState;
import app.lobby2.GameApplet;
import app.lobby2.GraphicsLoader;
import app.lobby2.MoneyPanel;
import app.lobby2.RingGameLobbyScreen;
import app.net.ConnectionKey;
import app.text.DisconnectText;
import app.tree.DetailScreen;
import app.tree.NodeView;
import app.tree.SelectionListener;
import app.tree.SelectionScreen;
import app.tree.TabScreen;
import app.ui.GridPoint;
import app.ui.Picture;
import game.protocol.ChatMessage;
import game.protocol.TreeNodeInfo;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import tour.TournamentRef;

/**
 * The tournament lobby: the tabs of the "Tournaments" tree, each showing its list pane (a
 * ScheduledTournamentPane, or a TournamentPane for private tournaments) with the tournament list,
 * the detail panel and the tab's chat. Entering a tournament of a list registers the player for it
 * (message 1412), or unregisters him from one he has entered (1413); the server's list updates
 * show the outcome. The starts of entered tournaments open their table windows.
 * The tournament entered last shows its players (TournamentPlayersHandler).
 */
public class MainTournamentLobbyScreen extends TournamentMenuScreen
implements TreeCallback, TournamentListener, SelectionListener, Observer {
	private TournamentLobbyLogic logic;
	private TabScreen tabScreen;
	/** The pane of each tab shown so far, by the tab's node id (Short). */
	private Hashtable panes = new Hashtable();
	private AbstractTournamentLogic activePane;
	private TournamentPlayersHandler players;

	public MainTournamentLobbyScreen(GamePanel panel, GameApplet applet, GraphicsLoader archive,
			RingGameLobbyScreen ringScreen, String title) {
		super(panel, applet, archive, ringScreen);
		setTitle(title);
		// The tree's key and the keys of the tabs name the lobby's host, so this comes first.
		TournamentKeys.setCurrentKey(applet.getHostName());
		logic = new TournamentLobbyLogic(applet.getT4Port(), ClientState.getInstance().getLobby());
		logic.setListener(this);
		logic.setCallback(this);
		TableWindowManager.getInstance().init(getArchive());
		GameListPanel list = new GameListPanel(getPanel().getSize(), layout);
		add(list);
		players = new TournamentPlayersHandler(list);
	}

	/**
	 * Logs in to the tournament lobby unless the connection is there already; a refused login goes
	 * back to the ring-game lobby, if there is one.
	 */
	public void onEnter() {
		super.onEnter();
		connectPanel.connect(applet.getT4Port(), TournamentKeys.tournamentsLabel(), nextScreen, true);
	}

	/** The header of the lobby screens: frame, player, version and money (MoneyPanel). */
	public final void paintBackground(Picture g) {
		MoneyPanel.paintInfo(g, applet, 0, true);
	}

	// TreeCallback

	/**
	 * A tab per child of the tree's root, as the ring-game lobby shows its tree; the first is picked.
	 * The entered tournaments are asked for once the tree is there.
	 */
	public final void onTreeLoaded(TreeNodeInfo root) {
		if (tabScreen != null) {
			remove(tabScreen);
		}
		SelectionScreen selection = new SelectionScreen(new NodeView(root));
		selection.addListener(this);
		GridPoint pos = layout.getPoint("GAME_TAB_POS");
		tabScreen = new TabScreen(selection, new DetailScreen(selection),
			new GridPoint(pos.x, pos.y + layout.getPoint("LOBBY_POS").y), layout.getInt("LOBBY_LAYER"));
		add(tabScreen);
		logic.requestTourList();
		selection.show();
	}

	// SelectionListener

	/**
	 * Shows the tab's pane, made on its first pick, in place of the one shown, and subscribes the
	 * tab's list.
	 */
	public final void onTabSelected(Object id) {
		int node = ((Short) id).intValue();
		if (activePane != null) {
			activePane.stop();
		}
		activePane = (AbstractTournamentLogic) panes.get(id);
		if (activePane == null) {
			activePane = createPane(logic.getTab(node));
			panes.put(id, activePane);
		}
		logic.selectNode(node);
		activePane.activate(node);
	}

	private AbstractTournamentLogic createPane(LobbyTab tab) {
		AbstractTournamentLogic pane;
		if (tab.getType() == app.cache.index.GameType.PRIVATE_SCHEDULED) {
			pane = new TournamentPane(tab, logic.getPaneFactory(), layout, getPanel().getSize());
		} else {
			pane = new ScheduledTournamentPane(tab, logic.getPaneFactory(), layout, getPanel().getSize());
		}
		pane.addObserver(this);
		add(pane.getContent());
		return pane;
	}

	public final void onHide() {
	}

	public final void onFocusChanged(boolean focused) {
	}

	// Observer of the panes

	/**
	 * A tournament entered from a list: registers the player for it, or unregisters him when he has
	 * entered it already.
	 */
	public final void update(Observable pane, Object event) {
		LobbyEvent lobbyEvent = (LobbyEvent) event;
		if (lobbyEvent.getType() == LobbyEventType.ENTERING_SPECIFIC_LOBBY) {
			TournamentEntry entry = (TournamentEntry) lobbyEvent.getAttachment();
			int request = entry.isEntered() ? 1413 : 1412;
			activePane.getLogic().sendToClient(request, new TournamentRef(entry.getId()));
			players.enter(entry, activePane);
		}
	}

	// TournamentListener

	/**
	 * A tournament connection of the lobby is gone: the tab's chat says so.
	 */
	public final void onLeft(ConnectionKey key) {
		if (activePane != null) {
			activePane.onChatMessage(new ChatMessage(DisconnectText.SENDER.toString(), DisconnectText.MESSAGE.toString()));
		}
	}

	public final void onJoined(ConnectionKey key) {
	}

	// TournamentMenuScreen

	/**
	 * The tab's port handler switches its chat input by the same message.
	 */
	protected final void onChatAllowed(boolean allowed) {
	}

	/** The pane of the tab shown, or null before the tree has come. */
	public final BaseScreen getActivePane() {
		return activePane;
	}

	/** Leaves the login box; the screen is shown, if one is given. */
	public final void openScreen(ConnectionInfo screen) {
		connectPanel.reset();
		if (screen != null) {
			getPanel().setScreen(screen);
		}
	}

	public final TournamentLobbyLogic getLogic() {
		return logic;
	}

	/** Ready once the tournament tree has come. */
	public final boolean isReady() {
		return logic.isTreeLoaded();
	}

	public final void onScreenChanged(ConnectionInfo screen) {
	}

	public final void onLoaded() {
	}

	/** The login box's login is through; the tree comes by itself. */
	public final void onRefreshRequested() {
	}
}
