/*
 * Coordinates the tournament lobby for one tree type over an EventDispatcher connection.
 * Construction creates a TreeSubscription for that type, makes it the TabCache source, and
 * observes both the subscription and the connection. When the subscription reports an update
 * carrying a tree for this type, a new TournamentListHandler and pane factory replace the old ones
 * and the TreeCallback is told; node selections reach the handler once the tree has loaded.
 * Connection events for the selected node go to the subscription and the TournamentListener, and
 * three message types set the pending tournament, store seat info or open a table window.
 */
package app.tournament;

import app.lobby2.AppletRegistry;
import app.lobby2.ClientState;
import app.lobby2.GameApplet;
import app.client.LobbyEvents;
import app.game.MessageEvent;
import app.game.GameEvent;
import app.game.MessageReceiver;
import app.cache.index.EventDispatcher;
import app.cache.index.TournamentListHandler;
import app.cache.index.TreeSubscription;
import app.net.ConnectionKey;
import app.client.ClientManager;
import app.log.Log;
import app.log.LogLevel;
import app.net.Message;
import game.protocol.TreeNodeInfo;
import app.messages.SeatUpdate;
import app.prefs.Preferences;
import tourlist.TourStartInfo;

import java.util.Observable;
import java.util.Observer;

public class TournamentLobbyLogic extends AbstractTournamentComponent implements Observer, MessageReceiver, LobbyEvents {
    private TreeSubscription tournaments;
    private String tournamentsLabel;
    private String currentKey;
    /**
     * Holds -1 until a message of type -4 sets it.
     */
    private int pendingTournamentId = -1;
    private TreeCallback listener;
    private TournamentListener callback;
    private TournamentListHandler listHandler;
    private int treeType;
    private SeatUpdate tableInfo;
    private TournamentPaneFactory paneFactory;
    private String name;
    /**
     * -1 means no node is chosen; isTourEventFor then accepts valid events for any port.
     */
    private int selectedNode = -1;

    public final void subscribeToTournament() {
        // The previous handler is detached and reset first, so it no longer notifies this object.
        if (this.listHandler != null) {
            this.listHandler.deleteObserver(this);
            this.listHandler.reset();
        }
        Preferences prefs = ClientState.getInstance().getPreferences();
        // Each call builds a new handler on the connection inherited from the superclass.
        this.listHandler = createHandler(this.connection, prefs);
        this.listHandler.setTree(this.tournaments);
        this.listHandler.addObserver(this);
        // The pane factory is rebuilt around each new handler.
        initPaneFactory(this.listHandler);
    }

    @Override
    public final void sendMessage(Message block) {
        ClientState client = ClientState.getInstance();
        Preferences prefs = client.getPreferences();
        // Outgoing messages go through Preferences.send, not directly through the connection.
        prefs.send(block);
    }

    private void initPaneFactory(TournamentListHandler handler) {
        this.paneFactory = new TournamentPaneFactory(getConnection(), handler);
    }

    private void observeConnection() {
        getConnection().addObserver(this);
    }

    public final void setListener(TreeCallback l) {
        this.listener = l;
    }

    public TournamentLobbyLogic(int type, EventDispatcher connection) {
        super(connection);
        this.currentKey = TournamentKeys.getCurrentKey();
        this.treeType = type;
        this.tournamentsLabel = TournamentKeys.tournamentsLabel();
        this.name = "MainTournamentLobbyLogic";
        initObservable(type);
        registerListener();
        // From here on this object receives connection events; setCallback must run before one
        // matches, because onConnectionLeft calls the callback without a check.
        observeConnection();
    }

    public final void setCallback(TournamentListener callback) {
        this.callback = callback;
    }

    public final void selectNode(int node) {
        if (node != -1) {
            // -1 is ignored, so this method never clears a selection.
            applySelection(node);
        }
    }

    @Override
    public final synchronized void update(Observable s, Object event) {
        if (s instanceof TreeSubscription) {
            if (event == TreeSubscription.UPDATE) {
                onTreeReady();
            } else if (event == TreeSubscription.RESPONSE) {
            }
        } else if (s instanceof EventDispatcher) {
            if (isTourEventFor(event)) {
                onConnectionLeft((ConnectionKey) event);
            }
        }
    }

    private boolean isTourEventFor(Object event) {
        // Accepts only valid tournament info. Special entries always match. Others match when no
        // node is selected or the selected node's port equals the entry's port.
        if (!(event instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey entry = (ConnectionKey) event;
        if (!entry.isValid()) {
            return false;
        }
        if (entry.isSpecial()) {
            return true;
        }
        if (this.selectedNode == -1 || this.tournaments.getNodePort(this.selectedNode) == entry.getPort()) {
            return true;
        }
        return false;
    }

    private void onTreeReady() {
        TreeNodeInfo tree = this.tournaments.getTree();
        // Trees for any other port are ignored. listener is called without a null check, so
        // setListener must run before a matching tree arrives.
        if (tree.getPort() != this.treeType) {
            Log.getInstance().log(LogLevel.TOURNAMENT, "tournament lobby - wrong tree type");
            return;
        }
        Log.getInstance().log(LogLevel.TOURNAMENT, "tournament lobby - correct tree type");
        // The new handler and pane factory are in place before onTreeLoaded runs, so the listener
        // can read them through getPaneFactory.
        subscribeToTournament();
        this.listener.onTreeLoaded(tree);
    }

    private synchronized void onConnectionLeft(ConnectionKey key) {
        this.tournaments.onSubscriptionChanged(key);
        // The callback is called without a null check.
        this.callback.onLeft(key);
    }

    @Override
    public final void handleMessage(GameEvent e) {
        // InputManager routes every event here; only message events are read.
        if (!(e instanceof MessageEvent)) return;
        MessageEvent event = (MessageEvent) e;
        Message message = event.getMessage();
        Object data = message.getPayload();
        switch (message.getType()) {
            case -4:
                // The payload must be an Integer that holds the tournament id.
                setPendingTournament(((Integer) data).intValue());
                return;
            case -17:
                setTableInfo((SeatUpdate) data);
                return;
            case 1449:
                // Each TourStartInfo becomes a TournamentEntry handed to TableWindowManager, keyed
                // by the tour id.
                handleTourInfo((TourStartInfo) data);
                return;
            default:
                return;
        }
    }

    @Override
    public final int getPendingTournament() {
        return this.pendingTournamentId;
    }

    private void setPendingTournament(int pendingTournamentId) {
        this.pendingTournamentId = pendingTournamentId;
    }

    private void handleTourInfo(TourStartInfo info) {
        TournamentEntry tourInviteEntry = new TournamentEntry(info);
        int tourId = info.getId();
        TableWindowManager.getInstance().openWindowOnce(tourInviteEntry, tourId);
    }

    private void setTableInfo(SeatUpdate tableInfo) {
        this.tableInfo = tableInfo;
    }

    private void applySelection(int node) {
        // The node is stored even before the tree loads, so isTourEventFor starts filtering by it
        // at once.
        this.selectedNode = node;
        // The handler is told of the change only once the tree has come.
        if (isTreeReady()) {
            // Node values outside the short range wrap; for example, 40000 becomes -25536.
            this.listHandler.subscribe((short) node);
        }
    }

    private boolean isTreeReady() {
        return this.tournaments.isLoaded();
    }

    private void initObservable(int type) {
        this.tournaments = createSubscription(type);
        // Registers this subscription as TabCache's source.
        TabCache.getInstance().setSource(this.tournaments);
    }

    private TreeSubscription createSubscription(int treeType) {
        TreeSubscription sub = new TreeSubscription("Tournaments", treeType, TournamentKeys.tournamentsLabel(), this.connection);
        // Observing the subscription is how update learns of its UPDATE events.
        sub.addObserver(this);
        return sub;
    }

    private TournamentListHandler createHandler(EventDispatcher connection, Preferences prefs) {
        return new TournamentListHandler(connection, prefs);
    }

    public final void requestTourList() {
        // Sends a newly built key for this tree, with the code -85 and a null third argument.
        this.connection.send(createTourInfo(), -85, null);
    }

    private final ConnectionKey createTourInfo() {
        // A new key is built on each call from values fixed in the constructor, so getTourInfo
        // returns distinct objects with the same content.
        return new ConnectionKey(this.currentKey, this.treeType, this.tournamentsLabel);
    }

    public final SeatUpdate getTableInfo() {
        return this.tableInfo;
    }

    public final TournamentPaneFactory getPaneFactory() {
        return this.paneFactory;
    }

    public final ConnectionKey getTourInfo() {
        return createTourInfo();
    }

    public final void refresh() {
        // The registry check runs before the lobby request is sent.
        removeStaleEntry();
        sendLobbyRequest();
    }

    public final void releaseConnection() {
        if (this.listHandler != null) {
            // The handler is reset but stays observed; only subscribeToTournament detaches it.
            this.listHandler.reset();
        }
    }

    @Override
    public final void sendLobbyRequest() {
        GameApplet applet = AppletRegistry.getInstance().getApplet();
        ClientState client = ClientState.getInstance();
        Preferences prefs = client.getPreferences();
        // Points the lobby preference at the applet's port under the tournaments label.
        prefs.setLobby(applet.getT4Port(), TournamentKeys.tournamentsLabel());
    }

    private void removeStaleEntry() {
        ConnectionKey info = createTourInfo();
        ClientManager registry = ClientManager.getInstance();
        ConnectionKey entry = registry.find(info);
        // When the registry holds no valid entry for this key, the TournamentListener is told
        // through onJoined; find must return a non-null key here.
        if (!entry.isValid()) {
            this.callback.onJoined(info);
        }
    }

    public final boolean isTreeTypeSet() {
        // Any positive type counts as set; zero and negative values do not.
        return getTreeType() > 0;
    }

    public final boolean hasNodePort(int node) {
        // Only a port above zero counts as present.
        return getNodePort(node) > 0;
    }

    public final int getNodePort(int node) {
        return this.tournaments.getNodePort(node);
    }

    public final int getTreeType() {
        return this.treeType;
    }

    public final String getNodeName(int node) {
        return this.tournaments.getNodeName(node);
    }

    public final boolean isTreeLoaded() {
        return this.tournaments.isLoaded();
    }

    public final void clearTourInfo() {
        // Resets the shared ClientManager instance, which affects every user of it, not only this
        // lobby.
        ClientManager.getInstance().reset();
    }

    public final String toString() {
        return this.name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final EventDispatcher getConnection() {
        return super.getConnection();
    }

    public final LobbyTab getTab(int node) {
        return TabCache.getInstance().getTab(node);
    }
}
