/*
 * Runs the client's connection layer against a `GameServer` started on free loopback ports. A
 * small `Client` takes the applet's place. Its loop runs on a daemon thread, and it is registered
 * with `ConnectionMonitor` and `MessageQueue`. It records every `MessageEvent` after
 * `InputManager` has processed it. Requests go out through a `SubscriptionManager` wired to a
 * `TournamentPacketHandler`, a `ConnectionWorker` and a `MessagePoster`, as the applet wires its
 * lobby. The tests then wait on the recorded messages by key and type. The singletons
 * `ConnectionManager`, `ConnectionStats` and `MessageQueue` keep their state from one test to the
 * next.
 */
package app.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.cache.index.SubscriptionManager;
import app.client.ClientListener;
import app.game.EventQueue;
import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageEvent;
import app.lobby2.TournamentPacketHandler;
import app.tournament.TournamentKeys;
import game.protocol.ChatMessage;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.SubscriptionInfo;
import game.protocol.TreeNodeInfo;
import net.EventHandler;
import server.GameServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client's connections against the stand-in game server (stubs/server) on loopback ports
 * picked free here. A small event loop plays the applet: it is the listener the network side
 * reports to, and hands every event it handles to InputManager.
 */
class ConnectionTest {
    static final String HOST = "127.0.0.1";

    static Client client;
    static GameServer server;
    static Properties data;
    static SubscriptionManager lobby;
    /**
     * Started in start and shut down in stop; it shares the handler module with the lobby.
     */
    static ConnectionWorker worker;

    /** The applet's part: its event loop, and the messages it got. */
    static class Client implements ClientListener, Runnable {
        EventQueue queue = new EventQueue();
        /**
         * Written by the test thread in stop and read by the loop thread, hence volatile.
         */
        volatile boolean stopped;
        /**
         * Filled on the loop thread and drained by await on the test thread.
         */
        LinkedBlockingQueue messages = new LinkedBlockingQueue();
        /**
         * Tracks which connection handlers are currently added: a connect adds one, a lost
         * connection removes it.
         */
        Vector released = new Vector();

        public EventQueue getEventQueue() {
            return queue;
        }

        /**
         * InputManager sees the event first, so a message is awaited only once it has been
         * processed.
         */
        public void handleEvent(GameEvent evt) {
            InputManager.getInstance().process(evt);
            if (evt instanceof MessageEvent) {
                messages.add(((MessageEvent) evt).getMessage());
            }
        }

        public void addEventHandler(EventHandler handler) {
            released.addElement(handler);
        }

        public void removeEventHandler(EventHandler handler) {
            released.removeElement(handler);
        }

        /**
         * Once stopped is set, the next event taken is dropped and the loop ends; queue.next()
         * must deliver one more event for that to happen.
         */
        public void run() {
            // MessageQueue keeps this listener: once stopped, the loop must not run later tests' events.
            for (GameEvent evt = queue.next(); !stopped; evt = queue.next()) {
                // Dispatches to the event's own source, which need not be this client.
                evt.getSource().handleEvent(evt);
            }
        }

        /** Waits for the next message of this type for the key, skipping the others. */
        Message await(ConnectionKey key, int type) throws InterruptedException {
            // A single 5-second deadline covers all skipped messages, not each one.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                Message m = (Message) messages.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                // Messages for other keys or types are discarded, not put back, so a later await
                // cannot find them.
                if (m != null && m.isFor(key) && m.getType() == type) {
                    return m;
                }
            }
            // Null on timeout; the tests that need a message assert that it is not null.
            return null;
        }
    }

    /**
     * Binding port 0 lets the system pick an unused port; closing the socket frees it for the
     * server.
     */
    static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** The data file of the stand-in, with its ports moved to free ones. */
    static Properties freshData() throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream("stubs/server/server.properties");
        p.load(in);
        in.close();
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = p.getProperty(name);
            if (name.endsWith(".port")) {
                p.setProperty(name, Integer.toString(freePort()));
            } else if (name.startsWith("table.")) {
                // Only the field after the last comma is replaced: "a,b,7000" becomes "a,b," plus
                // a new port.
                p.setProperty(name, value.substring(0, value.lastIndexOf(',') + 1) + freePort());
            }
        }
        return p;
    }

    static ConnectionKey key(Properties p, String lobby) {
        // The key's label is the lobby name, and its port is the one freshData gave that lobby.
        return new ConnectionKey(HOST, Integer.parseInt(p.getProperty("lobby." + lobby + ".port")), lobby);
    }

    @BeforeAll
    static void start() throws IOException {
        data = freshData();
        server = new GameServer(data);
        server.start();

        client = new Client();
        Thread loop = new Thread(client, "event loop");
        // Daemon, so the loop, blocked on its queue, does not keep the test JVM alive.
        loop.setDaemon(true);
        loop.start();
        ConnectionMonitor.getInstance().addListener(client);
        MessageQueue.getInstance().addListener(client);
        // Guest's keys for the ring-game lobby, Alice's for the tournaments.
        MessageQueue.getInstance().setKeys(new int[] {0, 0, 0, 0}, new int[] {11, 12, 13, 14});
        EventHandler.register((byte) 5);

        // Wired as the applet wires the lobby.
        TournamentPacketHandler module = new TournamentPacketHandler();
        // The worker and the lobby share one module, the same way the applet's lobby is wired.
        worker = new ConnectionWorker(module, client, "lobby");
        worker.start();
        lobby = new SubscriptionManager("EventPoster");
        lobby.setClientHandler(module);
        lobby.setGameHandler(client.getEventQueue());
        // The poster forwards lobby requests into MessageQueue; as
        // requestSentWhileDisconnectedGoesOutOnConnect shows, it also opens a missing connection.
        lobby.addObserver(new MessagePoster(MessageQueue.getInstance()));
    }

    @AfterAll
    static void stop() {
        // The flag comes first so that the loop stops on the next event rather than handling later
        // ones.
        client.stopped = true;
        worker.shutdown();
        server.stop();
    }

    @Test
    void connectReportsConnected() throws Exception {
        // A table connection, as TableConnectScreen makes it.
        String port = data.getProperty("table.501");
        // The table's port is the last comma field of its "table.501" record, and its label comes
        // from ringgameLabel.
        ConnectionKey table = new ConnectionKey(HOST, Integer.parseInt(port.substring(port.lastIndexOf(',') + 1)),
            TournamentKeys.ringgameLabel(501));
        ConnectionManager.getInstance().connect(table);
        Message status = client.await(table, -1);
        assertNotNull(status);
        // A status message has type -1; its payload is -2 after a connect here, and -1 after a
        // loss in lostConnectionIsReportedAndRetried.
        assertEquals(-2, ((Integer) status.getPayload()).intValue());
        EventHandler connection = ConnectionManager.getInstance().getConnection(table);
        assertTrue(connection.isAvailable());
        assertTrue(client.released.contains(connection));
        // A successful connect leaves the attempt count for the key at 0.
        assertEquals(0, ConnectionStats.getInstance().getAttempts(table));
    }

    @Test
    void requestSentWhileDisconnectedGoesOutOnConnect() throws Exception {
        ConnectionKey tournaments = key(data, "Tournaments");
        lobby.send(tournaments, -73, null);
        // Nothing is open for the key: the request waits, and the poster opens the connection.
        Message status = client.await(tournaments, -1);
        assertEquals(-2, ((Integer) status.getPayload()).intValue());
        Message tree = client.await(tournaments, -74);
        assertNotNull(tree);
        TreeNodeInfo root = (TreeNodeInfo) tree.getPayload();
        // Root 2 has two children; the second, id 21 of kind 3, has none.
        assertEquals(2, root.getId());
        assertEquals(2, root.getChildren().size());
        TreeNodeInfo node = (TreeNodeInfo) root.getChildren().elementAt(1);
        assertEquals(21, node.getId());
        assertEquals(3, node.getKind());
        assertTrue(node.isLeaf());
    }

    @Test
    void requestAndAnswer() throws Exception {
        ConnectionKey ring = key(data, "Ringgames");
        ConnectionManager.getInstance().connect(ring);
        // Sent once the loop handled the login: the dispatcher is not to be used from two threads at once.
        assertEquals(-2, ((Integer) client.await(ring, -1).getPayload()).intValue());
        lobby.send(ring, -76, new SubscriptionInfo((short) 10, false));
        Message list = client.await(ring, -3);
        assertNotNull(list);
        GameInfoList tables = (GameInfoList) list.getPayload();
        assertEquals(10, tables.getId());
        // Table list 10 holds exactly Oak and Pine, in that order.
        assertEquals(2, tables.size());
        assertEquals("Oak", ((GameInfo) tables.get(0)).getName());
        assertEquals("Pine", ((GameInfo) tables.get(1)).getName());

        lobby.send(ring, -63, new ChatMessage("hello"));
        Message chat = client.await(ring, -62);
        assertNotNull(chat);
        // The ring lobby uses Guest's keys, so the echoed chat has Guest as its category.
        assertEquals("Guest", ((ChatMessage) chat.getPayload()).getCategory());
        assertEquals("hello", ((ChatMessage) chat.getPayload()).getText());
    }

    @Test
    void lostConnectionIsReportedAndRetried() throws Exception {
        // A second server on its own fresh ports, so stopping it leaves the shared one running.
        Properties other = freshData();
        GameServer second = new GameServer(other);
        second.start();
        ConnectionKey ring = key(other, "Ringgames");
        ConnectionManager.getInstance().connect(ring);
        assertEquals(-2, ((Integer) client.await(ring, -1).getPayload()).intValue());

        second.stop();
        Message lost = client.await(ring, -1);
        assertNotNull(lost);
        assertEquals(-1, ((Integer) lost.getPayload()).intValue());
        EventHandler connection = ConnectionManager.getInstance().getConnection(ring);
        // After the loss the connection is unavailable and no longer among the client's handlers.
        assertFalse(connection.isAvailable());
        assertFalse(client.released.contains(connection));
        // The lobby dispatcher reports the key, and the poster tries it again.
        long end = System.currentTimeMillis() + 3000;
        // Polls every 50 ms, for up to 3 seconds, until a retry has been counted.
        while (ConnectionStats.getInstance().getAttempts(ring) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(ConnectionStats.getInstance().getAttempts(ring) > 0);
    }
}
