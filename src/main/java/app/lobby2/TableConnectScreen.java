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
import app.ui.Image2;
import game.protocol.PlayerNameInfo;
import game.protocol.IntValueInfo;
import java.util.Vector;

/**
 * Connects to one game table, shows connection progress and buffers table messages until the game
 * view exists.
 */
public class TableConnectScreen extends ConnectionInfo implements EventTarget {
    private GameApplet applet;
    private int tableId;
    private EventHandler eventHandler;
    private boolean gameViewCreated;
    private ConnectionWorker worker;
    private ConnectionKey tableKey;
    private PokerTableFactory screen;
    private GraphicsLoader loader;
    private int tableType;
    private TournamentPacketHandler packetHandler;
    private boolean connected;
    private EventDispatcher messageSender;
    private Vector pendingMessages;
    private String tableName;

    /**
     * i is the table id, i2 the port, i3 the table type and s1 the table name.
     */
    public TableConnectScreen(GamePanel di, int i, GameApplet applet1, GraphicsLoader loader1, int i2, int i3, String s1) {
        super(di);
        gameViewCreated = false;
        applet = applet1;
        tableId = i;
        loader = loader1;
        // tableType must be set before createTableKey runs, because the key label depends on it.
        tableType = i3;
        tableName = s1;
        messageSender = ClientState.getInstance().getLobby();
        packetHandler = new TournamentPacketHandler();
        tableKey = createTableKey(i2, i);
        // A new window makes its own attempts, counted from the first.
        tableList().clear(tableKey);
        eventHandler = ConnectionManager.getInstance().getConnection(tableKey);
        worker = new ConnectionWorker(packetHandler, this, (new StringBuffer()).append("tableID=").append(i).toString());
        worker.start();
        pendingMessages = new Vector();
    }

    /**
     * Type 0 uses the ring-game label and types 1 to 3 use the tournament label. Any other type
     * throws.
     */
    private ConnectionKey createTableKey(int i, int j) {
        ConnectionKey key;
        if (tableType == 0)
            key = new ConnectionKey(applet.getHostName(), i, TournamentKeys.ringgameLabel(j));
        else
        if (tableType == 1 || tableType == 2 || tableType == 3)
            key = new ConnectionKey(applet.getHostName(), i, TournamentKeys.tournamentLabel(j));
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
     * The screen image is fetched on first paint and washed with translucent grey before being
     * drawn as the backdrop.
     */
    public final void paintBackground(Image2 b1) {
        if (screen == null)
            screen = loader.getScreen();
        getPanel().getComponent().setFont(ClientState.getInstance().getSoundManager().getDefaultFont());          
        Image2 b2 = screen.getTableBackground().getSubImage(0, 0, b1.getWidth(), b1.getHeight());
        b2.setColor(0xbfbfbf);
        b2.setAlpha(84);
        b2.fillRect(0, 0, b2.getWidth(), b2.getHeight());
        b1.drawImage(b2, 0, 0);
        if (!connected)
            showStatus(ConnectLabels.NOT_CONNECTED.toString());
        else
        {
            showStatus(ConnectLabels.CONNECTED.toString());
            showStatus(TextFormat.LOADING.toString());
        }
    }

    /**
     * A TimerEvent is the delayed retry posted by reconnectLater. A window close also removes this
     * table from TableWindowManager.
     */
    public final void handleEvent(GameEvent qi) {
        if (qi instanceof MessageEvent)
            handleMessage(((MessageEvent)qi).getMessage());
        else
        if (qi instanceof TimerEvent)
            connect();
        else
        if (qi instanceof WindowCloseEvent)
        {
            getPanel().close();
            TableWindowManager.getInstance().closeWindow(tableId);
        } else
        {
            super.handleEvent(qi);
        }
    }

    /**
     * Messages for other tables are dropped. Status payload codes -1 and -5 schedule a retry, -2
     * joins the table, and -3, -6 and -7 close the window.
     */
    public final void handleMessage(Message m) {
        if (!m.isFor(tableKey))
            return;
        if (m.getType() == -1)
        {
            int j = ((Integer)m.getPayload()).intValue();
            if (j == -1)
            {
                debug("Connection broken");
                reconnectLater();
                return;
            }
            if (j == -2)
            {
                debug("Now connected!");
                connected = true;
                getPanel().setStatus(ConnectLabels.CONNECTED_TITLE.toString());
                joinTable();
                return;
            }
            if (j == -5)
            {
                debug("Login failed (error)");
                reconnectLater();
                return;
            }
            if (j == -6)
            {
                debug("Login failed (version)");
                getPanel().close();
                return;
            }
            if (j == -3)
            {
                debug("Login failed (password)");
                getPanel().close();
                return;
            }
            if (j == -7)
            {
                debug("Login failed (hardwareid");
                getPanel().close();
                return;
            }
        }
        if (m.getType() == -17)
        {
            PlayerNameInfo li = (PlayerNameInfo)m.getPayload();
            applet.setInitInfo(li);
            debug((new StringBuffer()).append("Got SelfPlayerInfo: ").append(li).toString());
        } else
        if (m.getType() == -16)
        {
            // The game view is built first, then the buffered messages are replayed to it in
            // arrival order and the buffer is cleared.
            showGameView((PlayerAction)m.getPayload());
            AbstractTablePanel p = (AbstractTablePanel)getPanel().getCurrentScreen();
            for(int k = 0; k < pendingMessages.size(); k++)
            {
                Message m1 = (Message)pendingMessages.elementAt(k);
                p.handleEvent(new MessageEvent(getPanel(), m1));
            }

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

    /**
     * Guards against a second -16 creating another view.
     */
    private void showGameView(PlayerAction u) {
        if (!gameViewCreated)
        {
            getPanel().setScreen(createGameView(u));
            gameViewCreated = true;
        }
    }

    protected final void sendMessage(int i, Object obj) {
        dispatch(new Message(eventHandler, i, obj));
    }

    private void dispatch(Message m) {
        messageSender.send(tableKey, m.getType(), m.getPayload());
    }

    /**
     * Each game type maps to its own panel class, and an unknown type throws. The worker gets the
     * panel before setup and the model update run.
     */
    private ConnectionInfo createGameView(PlayerAction u) {
        GameType gameType = u.getGameInfo().getGameType();
        AbstractTablePanel p;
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
        p.setup(eventHandler, packetHandler, loader, u, tableName);
        p.getModel().update(u);
        return p;
    }

    /**
     * At most 5 attempts, counted from zero by ConnectionStats. After that only an error status is
     * shown and no further connection is tried.
     */
    private void connect() {
        int j = getAttemptCount();
        if (j < 5)
        {
            showAttempt(j);
            debug((new StringBuffer()).append("Trying to connect to game ").append(tableId).toString());
            ConnectionManager.getInstance().connect(tableKey);
        } else
        {
            showError("Server not reachable. Please try again later.");
        }
    }
    private int getAttemptCount() {
        return tableList().getAttempts(tableKey);
    }

    private ConnectionStats tableList() {
        return ConnectionStats.getInstance();
    }

    /**
     * Retries through a TimerEvent posted with a delay of 500, handled in handleEvent.
     */
    private void reconnectLater() {
        debug("connectAgain");
        postEvent(new TimerEvent(this), 500);
    }

    private void showStatus(String s1) {
        getPanel().setStatus(s1);
    }

    private void showError(String s1) {
        showStatus(s1);
    }

    /**
     * Converts the zero-based attempt count into the number shown to the user, so count 0 becomes
     * 1.
     */
    private void showAttempt(int i) {
        i++;
        String s1 = ConnectLabels.ATTEMPT.toString();
        if (hasAttemptPlaceholder(s1))
            s1 = insertAttemptNumber(s1, i);
        else
            s1 = (new StringBuffer()).append(s1).append(" ").append(i).toString();
        showStatus(s1);
    }

    private String insertAttemptNumber(String s1, int j) {
        // Substitutes only the first digit of j for every '1' in the text.
        return s1.replace('1', (new Integer(j)).toString().charAt(0));
    }

    private boolean hasAttemptPlaceholder(String s1) {
        char c1 = s1.charAt(2);
        return c1 == '1';
    }

    public final LayoutManager getLayout() {
        return applet.getLayout();
    }

    private void debug(String s1) {
    }

}
