/*
 * Starts a GameServer from server.properties with its ports moved to free ones. One event-loop
 * thread hands every GameEvent to InputManager, and hands lobby messages to the TableManager. A
 * dynamic proxy records each call the manager makes on its TableManagerListener into the calls
 * queue. Tests call the manager from the JUnit thread, then block in await for the matching
 * recorded call, so replies reach them only through that queue. All tests share the one server,
 * manager and queue, so a test clears the queue before a request when an older call of the same
 * name could match.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.cache.index.SubscriptionManager;
import app.client.ClientListener;
import app.context.ContextRegistry;
import app.game.EventQueue;
import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageEvent;
import app.gametypes.GameTypeInfo;
import app.lobby2.ClientState;
import app.lobby2.TournamentPacketHandler;
import app.messages.TableUpdate;
import app.net.ConnectionKey;
import app.net.ConnectionManager;
import app.net.ConnectionWorker;
import app.net.Message;
import app.net.MessagePoster;
import app.net.MessageQueue;
import app.prefs.Preferences;
import app.tournament.TournamentKeys;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.GameTypeList;
import game.protocol.PlayerInGameInfo;
import game.protocol.PlayerInfo;
import game.tables.TableConfig;
import game.tables.TableType;
import net.EventHandler;
import server.GameServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The ring-game lobby's TableManager against the stand-in server on free loopback ports, wired
 * as the applet wires the lobby. The event loop plays the applet and the lobby screen: every
 * event goes to InputManager, and the lobby's messages to the manager, as RingGameLobbyScreen
 * hands them over.
 */
class TableManagerTest {
    /**
     * Shared by all tests: built once in start and shut down in stop.
     */
    static GameServer server;
    static ConnectionWorker worker;
    static ConnectionKey lobby;
    static TableManager manager;
    static Applet applet;
    /** The manager's calls on the screen: each the method's name, then its arguments. */
    static LinkedBlockingQueue calls = new LinkedBlockingQueue();

    /**
     * Serves as the client listener registered with ConnectionMonitor and MessageQueue and handed
     * to the ConnectionWorker, and as the Runnable of the event loop that drains queue.
     */
    static class Applet implements ClientListener, Runnable {
        EventQueue queue = new EventQueue();
        /**
         * Volatile so the loop thread sees the flag that stop sets on the JUnit thread.
         */
        volatile boolean stopped;
        /**
         * Set before the thread starts, so handleEvent can tell calls on the loop thread from
         * calls on any other thread.
         */
        Thread loop;

        public EventQueue getEventQueue() {
            return queue;
        }

        public void handleEvent(GameEvent evt) {
            // MessageQueue posts to every listener, so other tests' event loops run this too.
            if (Thread.currentThread() != loop) {
                return;
            }
            // Each event reaches InputManager first, whether or not it turns out to be a lobby
            // message.
            InputManager.getInstance().process(evt);
            if (evt instanceof MessageEvent) {
                Message message = ((MessageEvent) evt).getMessage();
                // Only messages on the lobby connection go to the manager, and only once that
                // context is joined; earlier messages and messages from other connections stop at
                // InputManager.
                if (ContextRegistry.getInstance().matches(lobby, message.getConnection())
                        && ContextRegistry.getInstance().isJoined(lobby)) {
                    manager.handleMessage(message);
                }
            }
        }

        /**
         * Ignored: handlers passed here are never stored or called.
         */
        public void addEventHandler(EventHandler handler) {
        }

        public void removeEventHandler(EventHandler handler) {
        }

        public void run() {
            // MessageQueue keeps this listener: once stopped, the loop must not run later tests' events.
            for (GameEvent evt = queue.next(); !stopped; evt = queue.next()) {
                // The flag is read only after next() returns, so after stop sets it the loop drops
                // the next event it takes and ends; until then it keeps waiting.
                evt.getSource().handleEvent(evt);
            }
        }
    }

    /**
     * Binding port 0 lets the system pick an unused port; the socket is closed at once so the
     * server can bind that port itself.
     */
    static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    @BeforeAll
    static void start() throws IOException, InterruptedException {
        Properties data = new Properties();
        InputStream in = new FileInputStream("stubs/server/server.properties");
        data.load(in);
        in.close();
        // Each *.port entry gets a fresh port, and each table.* entry keeps its text up to its
        // last comma and gets a fresh port as its last field: "a,b,9000" becomes "a,b," plus the
        // new port, and a value with no comma is replaced by the port alone.
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = data.getProperty(name);
            if (name.endsWith(".port")) {
                data.setProperty(name, Integer.toString(freePort()));
            } else if (name.startsWith("table.")) {
                data.setProperty(name, value.substring(0, value.lastIndexOf(',') + 1) + freePort());
            }
        }
        // The server must be listening before the lobby connect further down.
        server = new GameServer(data);
        server.start();

        applet = new Applet();
        applet.loop = new Thread(applet, "event loop");
        // A daemon thread, so a loop still waiting for an event does not keep the JVM running
        // after the tests.
        applet.loop.setDaemon(true);
        applet.loop.start();
        app.net.ConnectionMonitor.getInstance().addListener(applet);
        MessageQueue.getInstance().addListener(applet);
        MessageQueue.getInstance().setKeys(new int[] {0, 0, 0, 0}, new int[] {11, 12, 13, 14});
        EventHandler.register((byte) 5);
        // The one module serves both the worker and the dispatcher's client handler. The
        // dispatcher's game handler is the loop's EventQueue, so whatever it posts runs on the
        // loop thread.
        TournamentPacketHandler module = new TournamentPacketHandler();
        worker = new ConnectionWorker(module, applet, "lobby");
        worker.start();
        SubscriptionManager dispatcher = new SubscriptionManager("EventPoster");
        dispatcher.setClientHandler(module);
        dispatcher.setGameHandler(applet.getEventQueue());
        dispatcher.addObserver(new MessagePoster(MessageQueue.getInstance()));

        TournamentKeys.setCurrentKey("127.0.0.1");
        // Read after the remapping above, so the key points at this run's Ringgames port.
        int port = Integer.parseInt(data.getProperty("lobby.Ringgames.port"));
        lobby = new ConnectionKey("127.0.0.1", port, "Ringgames");
        ClientState.getInstance().setPreferences(new Preferences("CurrencyContextRing", port, "Ringgames", dispatcher));
        // Records each call as {method name, args} and returns null, so it can only answer methods
        // whose result is void or an object.
        TableManagerListener screen = (TableManagerListener) Proxy.newProxyInstance(
            TableManagerTest.class.getClassLoader(), new Class[] {TableManagerListener.class},
            (proxy, method, args) -> {
                calls.add(new Object[] {method.getName(), args});
                return null;
            });
        manager = new TableManager(screen, dispatcher, null, lobby);
        // The same proxy is both screen and game-type listener, so calls in either role land in
        // the one queue.
        manager.addGameTypeListener(screen);
        // Once the lobby connection is up the tree and the game types are asked for.
        ConnectionManager.getInstance().connect(lobby);
        // The tests call the manager from this thread: not before the loop handled the login.
        long end = System.currentTimeMillis() + 5000;
        // After 5 s, start returns without error even if the tree never loaded.
        while (!manager.getTree().isLoaded() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @AfterAll
    static void stop() {
        // This alone does not end the loop; it ends on the next event it takes.
        applet.stopped = true;
        worker.shutdown();
        server.stop();
    }

    /** The arguments of the manager's next call of this name, skipping the others. */
    static Object[] await(String name) throws InterruptedException {
        // One 5 s deadline covers the whole search: each poll waits only for the time left, and
        // calls of other names are discarded.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Object[] call = (Object[]) calls.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (call != null && call[0].equals(name)) {
                // A call made with no arguments has null args and comes back as an empty array. On
                // timeout the result is null, so a caller that indexes it throws
                // NullPointerException.
                return call[1] == null ? new Object[0] : (Object[]) call[1];
            }
        }
        return null;
    }

    /** Picks a tab and waits until its list is here. */
    static GameInfoList tab(short node) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // While the node's list is empty, each wait for refreshTableList can take up to 5 s. The
        // deadline is checked only between waits, so a tab that stays empty returns its empty list
        // after roughly 5 to 10 s.
        manager.requestGames(node);
        while (manager.getGames(node).size() == 0 && System.currentTimeMillis() < end) {
            await("refreshTableList");
        }
        return manager.getGames(node);
    }

    @Test
    void tableInfoArrivesWithPlayersRakeAndStatistics() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Game types load separately from the tree, so the registry is polled on its own before
        // type 1 is read.
        while (!ClientState.getInstance().getGameTypeRegistry().isLoaded() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        GameTypeInfo holdem = ClientState.getInstance().getGameTypeRegistry().getType(1);
        assertEquals("Hold'em", holdem.getName());

        GameInfoList tables = tab((short) 10);
        assertEquals(2, tables.size());
        GameInfo oak = manager.getGame(501);
        assertEquals("Oak", oak.getName());
        assertEquals(2, oak.getSeatedCount());
        assertEquals("$1/$2 NL", holdem.formatStakes(oak.getMinBet(), oak.getMaxBet(), oak.getStakeType()));

        // Clearing drops any updateTableInfo left from tab loading or earlier tests, so await
        // matches the reply to this request.
        calls.clear();
        manager.requestTableInfo(501);
        TableUpdate info = (TableUpdate) await("updateTableInfo")[0];
        assertEquals(501, info.getTableId());
        assertEquals(2, info.getPlayers().size());
        // Index 1: Bob is expected as the second of the two players.
        PlayerInGameInfo bob = (PlayerInGameInfo) info.getPlayers().elementAt(1);
        assertEquals("Bob", bob.getName());
        assertEquals("8.20", holdem.formatAmount(bob.getMoney(), false));
        assertEquals(1200, bob.getGameStatus());
        assertEquals(50, info.getRake().getRakeAmount());
        assertEquals("Rake 5% up to 0.50", info.getRake().getDescription());
        assertEquals(62, info.getHandsPerHour());
        assertEquals(480, info.getAveragePot());
        assertEquals(2, info.getPlayerCount());
        assertEquals(0, info.getWaitingList().size());
    }

    @Test
    void waitingListJoinedAndLeft() throws InterruptedException {
        tab((short) 10);
        calls.clear();
        // Table 502 is not read from the list first; only the updateTableInfo reply is checked.
        manager.joinWaitingList(502);
        TableUpdate joined = (TableUpdate) await("updateTableInfo")[0];
        assertEquals(502, joined.getTableId());
        assertEquals(1, joined.getWaitingList().size());
        PlayerInfo guest = (PlayerInfo) joined.getWaitingList().elementAt(0);
        assertEquals("Guest", guest.getName());
        assertEquals(1001, guest.getPlayerId());

        // No clear here: the joined update was already taken, so the next updateTableInfo is
        // expected to be the reply to leaving.
        manager.leaveWaitingList(502);
        TableUpdate left = (TableUpdate) await("updateTableInfo")[0];
        assertEquals(0, left.getWaitingList().size());
    }

    @Test
    void createdPrivateTableJoinsTheList() throws InterruptedException {
        manager.requestGameTypes();
        GameTypeList types = (GameTypeList) await("updateSettingsList")[0];
        assertEquals(2, types.size());
        TableType type = (TableType) types.get(0);
        assertEquals("Hold'em 1/2 NL", type.getName());

        // Tab 11 holds one table before the create; the test expects two after it.
        assertEquals(1, tab((short) 11).size());
        manager.createTable(new TableConfig(type.getId(), (byte) 6, (byte) 1, "Friends", (byte) 2));
        // enableCreateButton marks the end of the create, and the list is read right after it, so
        // the new table must be in it by then.
        assertNotNull(await("enableCreateButton"));
        GameInfoList tables = manager.getGames((short) 11);
        assertEquals(2, tables.size());
        // Index 1: the new table is expected after the one already listed.
        GameInfo made = (GameInfo) tables.get(1);
        assertEquals("Friends", made.getName());
        // Matches the second TableConfig argument.
        assertEquals(6, made.getMaxPlayers());
        assertTrue(made.isPrivate() && made.isTurbo());
        assertEquals(100, made.getMinBet());
    }
}
