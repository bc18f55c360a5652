/*
 * Shows a connecting screen for one game table and swaps in the matching table panel once the
 * server sends the game state. Construction builds the table's connection key, clears its attempt
 * count and starts a worker. onEnter then starts connecting, and failures retry through a delayed
 * timer event while fewer than five attempts are counted. Messages for this table are filtered by
 * key. Status codes drive reconnecting or closing. A PlayerAction message creates the game view
 * and replays the queued messages into it, and other messages wait in pendingMessages until then.
 * Outgoing messages go through the lobby's dispatcher under this table's key.
 */
package app.lobby2;

import app.cache.index.EventDispatcher;
import net.EventHandler;
import app.game.ConnectionInfo;
import app.game.EventTarget;
import app.game.GameEvent;
import java.awt.LayoutManager;
import app.game.MessageEvent;
import app.game.GamePanel;
import app.game.TimerEvent;
import app.game.WindowCloseEvent;
import app.net.Message;
import app.net.ConnectionKey;
import app.net.ConnectionWorker;
import app.net.ConnectionManager;
import app.net.ConnectionStats;
import app.messages.PlayerAction;
import app.text.ConnectLabels;
import app.text.TextFormat;
import app.tournament.GameType;
import app.tournament.TournamentKeys;
import app.ui.Picture;
import game.protocol.PlayerNameInfo;
import game.protocol.IntValueInfo;
import java.util.Vector;

public class TableConnectScreen extends ConnectionInfo implements EventTarget {
    private GameApplet applet;
    private int tableId;
    private EventHandler eventHandler;
    /**
     * Guards showGameView, so the game panel is created and installed only once even if several
     * game-state messages arrive.
     */
    private boolean gameViewCreated;
    private ConnectionWorker worker;
    private ConnectionKey tableKey;
    private PokerTableFactory factory;
    private GraphicsLoader loader;
    private int tableType;
    /**
     * Handed both to the worker and to the game panel's setup.
     */
    private TournamentPacketHandler packetHandler;
    private boolean connected;
    private EventDispatcher messageSender;
    /**
     * Holds messages that arrive before the game view exists. They are flushed into the panel in
     * arrival order, then the queue is emptied.
     */
    private Vector pendingMessages;
    private String tableName;

    public TableConnectScreen(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int port, int tableType, String tableName) {
        super(panel);
        gameViewCreated = false;
        this.applet = applet;
        this.tableId = tableId;
        this.loader = loader;
        this.tableType = tableType;
        this.tableName = tableName;
        messageSender = ClientState.getInstance().getLobby();
        packetHandler = new TournamentPacketHandler();
        // Needs tableType and applet set first, because the key's label and host depend on them.
        tableKey = createTableKey(port, tableId);
        // A new window makes its own attempts, counted from the first.
        connectionStats().clear(tableKey);
        // Looked up once; every outgoing Message and the game panel's setup use this handler.
        eventHandler = ConnectionManager.getInstance().getConnection(tableKey);
        worker = new ConnectionWorker(packetHandler, this, (new StringBuffer()).append("tableID=").append(tableId).toString());
        worker.start();
        pendingMessages = new Vector();
    }

    private ConnectionKey createTableKey(int port, int tableId) {
        ConnectionKey key;
        // Type 0 gets a ring-game label and types 1 to 3 a tournament label. Any other type
        // throws, so the constructor fails rather than leave the screen without a key.
        if (tableType == 0)
            key = new ConnectionKey(applet.getHostName(), port, TournamentKeys.ringgameLabel(tableId));
        else
        if (tableType == 1 || tableType == 2 || tableType == 3)
            key = new ConnectionKey(applet.getHostName(), port, TournamentKeys.tournamentLabel(tableId));
        else
            throw new RuntimeException((new StringBuffer()).append("TableConnectScreen: Trying to connect to table with type: ").append(tableType).toString());
        return key;
    }

    public final void onEnter() {
        super.onEnter();
        connect();
    }

    public final void onLeave() {
        super.onLeave();
        worker.shutdown();
        // Closed from outside, by the lobby's header button: the window's entry goes too.
        if (getPanel().getCurrentScreen() == null) {
            TableWindowManager.getInstance().closeWindow(tableId);
        }
    }

    /**
     * The table factory is fetched on first paint; its table background is washed with
     * translucent grey before being drawn as the backdrop.
     */
    public final void paintBackground(Picture g) {
        if (factory == null)
            factory = loader.getTableFactory();
        // The default font is set on every paint, before any status text is shown.
        getPanel().getComponent().setFont(ClientState.getInstance().getAssetManager().getDefaultFont());          
        // Cropped to the target size, so the wash and drawImage cover exactly g's area.
        Picture backdrop = factory.getTableBackground().getSubImage(0, 0, g.getWidth(), g.getHeight());
        backdrop.setColor(0xbfbfbf);
        backdrop.setAlpha(84);
        backdrop.fillRect(0, 0, backdrop.getWidth(), backdrop.getHeight());
        g.drawImage(backdrop, 0, 0);
        // The status shown depends on the connected flag, which handleMessage sets on the
        // connected status. When connected, the loading text is set last.
        if (!connected)
            showStatus(ConnectLabels.NOT_CONNECTED.toString());
        else
        {
            showStatus(ConnectLabels.CONNECTED.toString());
            showStatus(TextFormat.LOADING.toString());
        }
    }

    /**
     * A timer event is the delayed retry posted by reconnectLater, so it just calls connect again.
     * A window close shuts the panel and removes the window entry.
     */
    public final void handleEvent(GameEvent event) {
        if (event instanceof MessageEvent)
            handleMessage(((MessageEvent)event).getMessage());
        else
        if (event instanceof TimerEvent)
            connect();
        else
        if (event instanceof WindowCloseEvent)
        {
            getPanel().close();
            TableWindowManager.getInstance().closeWindow(tableId);
        } else
        {
            super.handleEvent(event);
        }
    }

    public final void handleMessage(Message m) {
        // Drops any message whose key is not this table's, before status handling or queueing.
        if (!m.isFor(tableKey))
            return;
        // Type -1 carries an Integer status. Broken connections and login errors retry later.
        // Version, password and hardware-id failures close the panel. The connected status sets
        // the flag and joins the table. Any other status falls through and is queued with other
        // messages.
        if (m.getType() == -1)
        {
            int status = ((Integer)m.getPayload()).intValue();
            if (status == -1)
            {
                debug("Connection broken");
                reconnectLater();
                return;
            }
            if (status == -2)
            {
                debug("Now connected!");
                connected = true;
                getPanel().setStatus(ConnectLabels.CONNECTED_TITLE.toString());
                // Triggered by the connected status, so the join request is sent only after that
                // status arrives.
                joinTable();
                return;
            }
            if (status == -5)
            {
                debug("Login failed (error)");
                reconnectLater();
                return;
            }
            if (status == -6)
            {
                debug("Login failed (version)");
                getPanel().close();
                return;
            }
            if (status == -3)
            {
                debug("Login failed (password)");
                getPanel().close();
                return;
            }
            if (status == -7)
            {
                debug("Login failed (hardwareid");
                getPanel().close();
                return;
            }
        }
        if (m.getType() == -17)
        {
            PlayerNameInfo self = (PlayerNameInfo)m.getPayload();
            applet.setInitInfo(self);
            debug((new StringBuffer()).append("Got SelfPlayerInfo: ").append(self).toString());
        } else
        if (m.getType() == -16)
        {
            // Creates the view at most once, then replays the queued messages to the current
            // screen. The cast requires that screen to be the table panel that showGameView
            // installs.
            showGameView((PlayerAction)m.getPayload());
            AbstractTablePanel p = (AbstractTablePanel)getPanel().getCurrentScreen();
            for(int k = 0; k < pendingMessages.size(); k++)
            {
                Message pending = (Message)pendingMessages.elementAt(k);
                p.handleEvent(new MessageEvent(getPanel(), pending));
            }

            // After the replay the queue is emptied. Type -69 restarts connecting, and any other
            // type is queued.
            pendingMessages.removeAllElements();
        } else
        if (m.getType() == -69)
            connect();
        else
            pendingMessages.addElement(m);
    }

    public final void joinTable() {
        sendMessage(-9, new IntValueInfo(tableId));
    }

    private void showGameView(PlayerAction action) {
        if (!gameViewCreated)
        {
            getPanel().setScreen(createGameView(action));
            gameViewCreated = true;
        }
    }

    protected final void sendMessage(int type, Object payload) {
        // The Message wraps the handler, type and payload, but dispatch forwards only the type and
        // payload, under this table's key.
        dispatch(new Message(eventHandler, type, payload));
    }

    private void dispatch(Message m) {
        messageSender.send(tableKey, m.getType(), m.getPayload());
    }

    private ConnectionInfo createGameView(PlayerAction action) {
        GameType gameType = action.getGame().getGameType();
        AbstractTablePanel p;
        // Chooses the panel class by game type, and any other type throws. setTable, setup and the
        // model update then run in that order on the new panel.
        if(gameType== GameType.TEXAS_HOLDEM) {
        	p = new CardLabelSet(getPanel(), tableId, applet, loader, tableType);
        }
        else if (gameType == GameType.OMAHA_HI || gameType == GameType.OMAHA_HI_LO){
            p = new InfoTable(getPanel(), tableId, applet, loader, tableType);
        } else if(gameType == GameType.SEVEN_CARD_STUD_HI || gameType == GameType.SEVEN_CARD_STUD_HI_LO) {
        	p = new InfoTableAlt(getPanel(), tableId, applet, loader, tableType);
        }else if(gameType == GameType.FIVE_CARD_DRAW) {
            p = new GameTypeTable(getPanel(), tableId, applet, loader, tableType);
        } else {
            	throw new RuntimeException((new StringBuffer()).append("TableConnectScreen: This game type is not implemented: ").append(gameType).toString());
        }
        worker.setTable(p);
        p.setup(eventHandler, packetHandler, loader, action, tableName);
        p.getModel().update(action);
        return p;
    }

    private void connect() {
        // The count is read from the shared ConnectionStats for this key. Below 5 attempts, this
        // method shows the attempt and connects; otherwise it shows the error text and starts no
        // connection.
        int attempts = getAttemptCount();
        if (attempts < 5)
        {
            showAttempt(attempts);
            debug((new StringBuffer()).append("Trying to connect to game ").append(tableId).toString());
            ConnectionManager.getInstance().connect(tableKey);
        } else
        {
            showError("Server not reachable. Please try again later.");
        }
    }
    private int getAttemptCount() {
        return connectionStats().getAttempts(tableKey);
    }

    private ConnectionStats connectionStats() {
        return ConnectionStats.getInstance();
    }

    private void reconnectLater() {
        debug("connectAgain");
        // The timer event comes back through handleEvent to connect, so every retry passes the
        // attempt limit.
        postEvent(new TimerEvent(this), 500);
    }

    private void showStatus(String status) {
        getPanel().setStatus(status);
    }

    private void showError(String error) {
        showStatus(error);
    }

    private void showAttempt(int attempt) {
        // Shown numbers start at 1, so a count of 0 displays attempt 1.
        attempt++;
        String text = ConnectLabels.ATTEMPT.toString();
        // If the label's third character is '1', the number is substituted there. Otherwise it is
        // appended after a space: label "Attempt" with count 2 gives "Attempt 3".
        if (hasAttemptPlaceholder(text))
            text = insertAttemptNumber(text, attempt);
        else
            text = (new StringBuffer()).append(text).append(" ").append(attempt).toString();
        showStatus(text);
    }

    private String insertAttemptNumber(String text, int attempt) {
        // Substitutes only the first digit of attempt for every '1' in the text.
        return text.replace('1', (new Integer(attempt)).toString().charAt(0));
    }

    private boolean hasAttemptPlaceholder(String text) {
        return text.charAt(2) == '1';
    }

    public final LayoutManager getLayout() {
        return applet.getLayout();
    }

    private void debug(String message) {
    }

}
