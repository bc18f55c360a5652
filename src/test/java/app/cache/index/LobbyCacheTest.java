/*
 * Runs a TableManager over the lobby's tree and table-list messages and checks what it sends back
 * and what it keeps. Every incoming message is fed through InputManager as a MessageEvent from the
 * LOBBY connection. Every outgoing one is caught by Recorder in the shared vectors sent and
 * delayed. The wire helpers write records with DataOutputStream and read them back with
 * DataInputStream, so each message class parses the exact bytes a test lays out. Tests find what
 * was sent with last(type). Every test starts from treeArrives, because subscriptions and filters
 * need tab ids that the tree defines.
 */
package app.cache.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.GameEvent;
import app.game.GameEventHandler;
import app.game.InputManager;
import app.game.MessageEvent;
import app.game.PointerEvent;
import app.lobby2.ClientState;
import app.messages.StreamMessage;
import app.net.ConnectionKey;
import app.net.Message;
import app.prefs.Preferences;
import app.table.TableManager;
import app.table.TableManagerListener;
import app.tournament.TournamentKeys;
import app.tournament.TreeCallback;
import events.ClientEventHandler;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.GameInfoUpdate;
import game.protocol.SubscriptionInfo;
import game.protocol.TreeNodeInfo;
import net.EventHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Observer;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The lobby's tree and list caches, joined as TableManager joins them, with the lobby's messages
 * fed in as the connection hands them to InputManager, and a dispatcher that keeps what it is
 * given.
 */
class LobbyCacheTest {
    /**
     * The connection that every fed message names. Its host is the one wire() sets as the current
     * tournament key, and test 425 checks that the tree request goes out on it.
     */
    static final ConnectionKey LOBBY = new ConnectionKey("cachehost", 4711, "Ringgames");

    /**
     * Each Message handed to send or sendToClient, in order, so last(type) can search back from
     * the newest.
     */
    Vector sent = new Vector();
    /**
     * Pairs of {event, delay as Integer} given to deliver. Nothing is run on a timer, so a test
     * can fire the event itself at once.
     */
    Vector delayed = new Vector();
    /**
     * Names of the TableManagerListener methods called, one entry per call, in call order.
     */
    Vector calls = new Vector();
    /**
     * The root handed to the tree callback; it stays null until a tree message has been parsed.
     */
    TreeNodeInfo arrived;
    TableManager manager;

    /** The lobby dispatcher's part: it keeps what it is given. */
    class Recorder implements EventDispatcher {
        public void addObserver(Observer observer) {
        }

        /**
         * Wraps the key in an EventHandler, so a test reads type, payload and connection key the
         * way a receiver of the message would.
         */
        public void send(ConnectionKey key, int code, Object value) {
            sent.addElement(new Message(new EventHandler(key), code, value));
        }

        public void sendWithDelay(ConnectionKey key, int code, Object value, int delay) {
        }

        /**
         * The event is only stored. tabLeftIsUnsubscribedAfterTheDelay reads the 100000 delay from
         * here and then fires the event by hand.
         */
        public void deliver(GameEvent event, int delay) {
            delayed.addElement(new Object[] {event, new Integer(delay)});
        }

        public void setClientHandler(ClientEventHandler handler) {
        }

        public void setGameHandler(GameEventHandler handler) {
        }

        /**
         * Routed through send, so messages addressed to the client also land in sent.
         */
        public void sendToClient(ConnectionKey key, int code, Object value) {
            send(key, code, value);
        }
    }

    @BeforeEach
    void wire() {
        // The same host as LOBBY.
        TournamentKeys.setCurrentKey("cachehost");
        Recorder dispatcher = new Recorder();
        ClientState.getInstance().setPreferences(new Preferences("CurrencyContextRing", 4711, "Ringgames", dispatcher));
        // Every listener method goes to one handler, which records the method name and returns
        // null.
        TableManagerListener listener = (TableManagerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {TableManagerListener.class}, (proxy, method, args) -> {
                calls.addElement(method.getName());
                return null;
            });
        manager = new TableManager(listener, dispatcher, null, LOBBY);
        // Keeps the root passed to onTreeLoaded so that tests can check a tree was delivered.
        manager.addTreeCallback(new TreeCallback() {
            public void onTreeLoaded(TreeNodeInfo root) {
                arrived = root;
            }
        });
    }

    /**
     * Runs the writer into a byte buffer and returns a stream over exactly those bytes. An
     * IOException from the writer reaches the caller.
     */
    static DataInputStream wire(Writer w) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        w.write(new DataOutputStream(bytes));
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    /**
     * A writer that may throw IOException, which the lambdas passed to wire(Writer) need.
     */
    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    /**
     * Nine bytes per node: short id, short id plus 100, short 0, then byte flags, byte kind and
     * byte child count. Children are written after their parent.
     */
    static void node(DataOutputStream out, int id, int flags, int kind, int children) throws IOException {
        out.writeShort(id); out.writeShort(100 + id); out.writeShort(0);
        out.writeByte(flags); out.writeByte(kind); out.writeByte(children);
    }

    /** A table record as the lobby lists it (app.messages.ChatMessage). */
    static void table(DataOutputStream out, int id, int flags) throws IOException {
        // Test 449 reads the short 3 of the second row back as the seated count. A flags value of
        // 4 marks a table that SubscriptionFilter hides outside private tabs.
        out.writeInt(id); out.writeUTF("T" + id); out.writeShort(1); out.writeShort(2); out.writeShort(6);
        out.writeShort(flags); out.writeInt(0); out.writeInt(9000 + id);
        out.writeShort(3); out.writeShort(1); out.writeByte(2); out.writeByte(1);
    }

    /**
     * The rows are a short node id, a short row count and then one table record per id. ids and
     * flags must have the same length, because flags[i] is read for each ids[i].
     */
    static GameInfoList list(final int node, final int[] ids, final int[] flags) throws IOException {
        GameInfoList list = new StreamMessage();
        list.readFields(wire(out -> {
            out.writeShort(node);
            out.writeShort(ids.length);
            for (int i = 0; i < ids.length; i++) {
                table(out, ids[i], flags[i]);
            }
        }));
        return list;
    }

    /**
     * The source of the event is null; receivers identify the connection by the key inside the
     * Message.
     */
    static void feed(int type, Object payload) {
        Message message = new Message(new EventHandler(LOBBY), type, payload);
        InputManager.getInstance().process(new MessageEvent(null, message));
    }

    /** The tree: root 1 with the public tab 10 and the private tab 11 (flags bit 4). */
    void treeArrives() throws IOException {
        feed(-1, new Integer(-2));
        // Root 1 declares 2 children, then tab 10 with flags 0 and tab 11 with flags 4. Both tabs
        // are kind 1 with no children.
        feed(-74, new TreeNodeInfo(wire(out -> {
            node(out, 1, 0, 0, 2);
            node(out, 10, 0, 1, 0);
            node(out, 11, 4, 1, 0);
        })));
    }

    @Test
    void treeArrivesWithItsTabs() throws IOException {
        // Pointer and key events reach the same receivers and are passed over.
        InputManager.getInstance().process(new PointerEvent(null, 501, 0, 1, 5, 5, 0, true));
        treeArrives();
        // The tree request of type -73 must have gone out on the LOBBY key before the tree
        // arrived.
        assertEquals(LOBBY, last(-73).getConnection().getKey());
        assertNotNull(arrived);
        assertEquals(1, arrived.getId());
        // Child ids come back in the order the nodes were written.
        int[] tabs = manager.getTree().getChildIds();
        assertEquals(2, tabs.length);
        assertEquals(10, tabs[0]);
        assertEquals(11, tabs[1]);
        assertEquals(1, manager.getTree().getParentId(11));
        assertTrue(manager.getTree().isLoaded());
    }

    @Test
    void pickedTabSubscribesAndDeltasMerge() throws IOException {
        treeArrives();
        // Subscribing sends a -76 message whose payload carries the tab id.
        manager.requestGames((short) 10);
        SubscriptionInfo request = (SubscriptionInfo) last(-76).getPayload();
        assertEquals(10, request.getId());
        // An id beyond a short's range is refused, not cut.
        assertThrows(IllegalArgumentException.class, () -> app.cache.index.SubscriptionInfo.toShort(40000));
        // Until a list arrives, the tab reads as empty rather than null.
        assertEquals(0, manager.getGames((short) 10).size());

        // A full list of type -3 for tab 10 fills the cache and calls refreshTableList on the
        // listener.
        feed(-3, list(10, new int[] {1, 2}, new int[] {0, 0}));
        assertTrue(calls.contains("refreshTableList"));
        assertEquals(2, manager.getGames((short) 10).size());
        assertEquals(3, manager.getGame(2).getSeatedCount());

        // Added first (an id already listed is left alone), then removed, then the pairs set.
        GameInfoUpdate delta = new GameInfoUpdate(list(10, new int[] {2, 3}, new int[] {0, 0}), wire(out -> {
            // The block after the added rows removes one id, table 1. The bytes that end with 7
            // change table 2, whose minimum bet reads 7 after the merge.
            out.writeShort(1); out.writeInt(1);
            out.writeShort(1); out.writeInt(2);
            out.writeShort(1); out.writeInt(7);
        }));
        feed(-70, delta);
        GameInfoList games = manager.getGames((short) 10);
        // Table 1 is gone, table 2 keeps its place, and table 3 is appended after it, so the ids
        // read 2 then 3.
        assertEquals(2, games.size());
        assertEquals(2, ((GameInfo) games.get(0)).getId());
        assertEquals(3, ((GameInfo) games.get(1)).getId());
        assertEquals(7, ((GameInfo) games.get(0)).getMinBet());
    }

    @Test
    void tabLeftIsUnsubscribedAfterTheDelay() throws IOException {
        treeArrives();
        manager.requestGames((short) 10);
        feed(-3, list(10, new int[] {1}, new int[] {0}));
        // Moving to tab 11 does not unsubscribe tab 10 at once. It schedules an event through
        // deliver instead.
        manager.requestGames((short) 11);

        Object[] scheduled = (Object[]) delayed.lastElement();
        assertEquals(100000, ((Integer) scheduled[1]).intValue());
        // Cleared so that only what the fired event sends is counted.
        sent.clear();
        GameEvent timeUp = (GameEvent) scheduled[0];
        // Calls the handler of the event's source directly, as the queue would do when the delay
        // ran out.
        timeUp.getSource().handleEvent(timeUp);
        assertEquals(1, sent.size());
        Message unsubscribe = (Message) sent.elementAt(0);
        // The unsubscribe has type -77 and names tab 10.
        assertEquals(-77, unsubscribe.getType());
        assertEquals(10, ((SubscriptionInfo) unsubscribe.getPayload()).getId());
        // Asked for again, the tab is subscribed afresh.
        assertEquals(0, manager.getGames((short) 10).size());
        // The fresh -76 request is for tab 10 again.
        assertEquals(10, ((SubscriptionInfo) last(-76).getPayload()).getId());
    }

    @Test
    void privateTablesAreFilteredOutsidePrivateTabs() throws IOException {
        treeArrives();
        SubscriptionFilter filter = new SubscriptionFilter(manager.getTree());
        // Tab 11 was written with flags 4, so it counts as hidden; tab 10 with flags 0 does not.
        assertTrue(filter.isHidden((short) 11));
        assertFalse(filter.isHidden((short) 10));
        // Table flags 0, 4 and 1. Only table 2 has the value 4 bit set, so it is dropped and
        // tables 1 and 3 stay in order.
        GameInfoList visible = filter.filterVisible(list(10, new int[] {1, 2, 3}, new int[] {0, 4, 1}));
        assertEquals(2, visible.size());
        assertEquals(1, ((GameInfo) visible.get(0)).getId());
        assertEquals(3, ((GameInfo) visible.get(1)).getId());
        // The filtered list keeps the node id of its source.
        assertEquals(10, visible.getId());
    }

    /** The last message sent of this type. */
    Message last(int type) {
        // Searches from the newest entry; it returns null when no message of that type was sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            Message m = (Message) sent.elementAt(i);
            if (m.getType() == type) {
                return m;
            }
        }
        return null;
    }
}
