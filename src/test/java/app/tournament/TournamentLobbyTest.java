/*
 * Starts a GameServer from server.properties with fresh ports and one tournament entry changed. It
 * then starts an AppletHost from t4.properties pointed at that server's two lobby ports, and waits
 * for the MainTournamentLobbyScreen to show a pane with three rows. Tests drive the applet only by
 * posting pointer, key, message, inactivity and plain events to its EventQueue. They read widget
 * state through reflection on private fields, polling it with waitFor. All tests share one applet,
 * server and screen and run in @Order order; each relies on what earlier ones left, such as the
 * tab shown and tournaments entered or removed.
 */
package app.tournament;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.Bounded;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.InactivityEvent;
import app.game.KeyPressEvent;
import app.game.MessageEvent;
import app.game.PointerEvent;
import app.lobby2.ClientState;
import app.lobby2.GameApplet;
import app.lobby2.RingGameLobbyScreen;
import app.net.ConnectionKey;
import app.net.ConnectionManager;
import app.net.Message;
import app.text.TournamentMessages;
import app.widget.ListBox;
import game.protocol.NickNameInfo;
import host.AppletHost;
import server.GameServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The tournament lobby's jobs in the applet as the host stand-in starts it in tournament mode
 * (stubs/host/t4.properties), against the stand-in server on free loopback ports, driven with
 * pointer and key events. The Heads-up tournament takes one player here, so registering starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TournamentLobbyTest {
    static GameServer server;
    static AppletHost host;
    static GameApplet applet;
    static MainTournamentLobbyScreen screen;
    /**
     * Used both for the host's tournament port and for the registry and connection-key checks.
     */
    static int lobbyPort;

    @BeforeAll
    static void start() throws Exception {
        Properties data = load("stubs/server/server.properties");
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = data.getProperty(name);
            if (name.endsWith(".port")) {
                data.setProperty(name, Integer.toString(freePort()));
            } else if (name.startsWith("table.")) {
                data.setProperty(name, value.substring(0, value.lastIndexOf(',') + 1) + freePort());
            }
        }
        // Swaps ",1000,2," for ",1000,1," in tournament 302's entry; if that text is absent the
        // entry stays unchanged.
        data.setProperty("tournament.302", data.getProperty("tournament.302").replace(",1000,2,", ",1000,1,"));
        server = new GameServer(data);
        server.start();
        lobbyPort = Integer.parseInt(data.getProperty("lobby.Tournaments.port"));
        Properties params = load("stubs/host/t4.properties");
        // Both port parameters name this run's lobby ports, so the applet connects to this server
        // only.
        params.setProperty("p4port", data.getProperty("lobby.Ringgames.port"));
        params.setProperty("t4port", Integer.toString(lobbyPort));
        // The trailing slash makes the URL a folder, so names resolved against it land inside
        // target/archives.
        host = new AppletHost(params, new URL("file://localhost" + new File("target/archives").getAbsolutePath() + "/"));
        applet = (GameApplet) host.start();
        // The conditions are tested in order, so getCurrentScreen and the cast run only once the
        // panel exists and the screen has the tournament type.
        waitFor(() -> applet.getMainPanel() != null
            && applet.getMainPanel().getCurrentScreen() instanceof MainTournamentLobbyScreen
            && ((MainTournamentLobbyScreen) applet.getMainPanel().getCurrentScreen()).getActivePane() != null);
        screen = (MainTournamentLobbyScreen) applet.getMainPanel().getCurrentScreen();
        waitFor(() -> list().getRowCount() == 3);
    }

    @AfterAll
    static void stop() {
        applet.destroy();
        // The applet's loop waits for one more event: it ends now, not on a later test's first message.
        applet.getEventQueue().post(new GameEvent(evt -> { }));
        server.stop();
    }

    @Test
    @Order(1)
    void startsOnTheFirstTabWithItsFirstTournamentShownAndTheRadioSwitchesToRingGamesAndBack() throws Exception {
        assertTrue(screen.isReady());
        assertEquals("ScheduledTournamentPane", screen.getActivePane().toString());
        Object details = field(screen.getActivePane(), "detailPanel");
        Bounded select = (Bounded) field(screen.getActivePane(), "selectButton");
        // The details and the select button fill in after the pane appears, so they are polled
        // rather than asserted.
        waitFor(() -> "Daily Freeroll".equals(text(details, "nameLabel")) && select.isVisible());
        click(304, 14);
        waitFor(() -> applet.getMainPanel().getCurrentScreen() instanceof RingGameLobbyScreen);
        click(304, 34);
        waitFor(() -> applet.getMainPanel().getCurrentScreen() == screen);
    }

    @Test
    @Order(2)
    void aTabShowsItsListAndAPickedTournamentItsDetails() throws Exception {
        clickTab(1);
        waitFor(() -> screen.getActivePane() instanceof TournamentPane);
        clickTab(0);
        waitFor(() -> !(screen.getActivePane() instanceof TournamentPane));
        waitFor(() -> list().getRowCount() == 3);
        clickRow(0, 0);
        MultiInfoPanel details = (MultiInfoPanel) field(screen.getActivePane(), "detailPanel");
        Object tooltip = field(details, "nameTooltip");
        // The ninth info label, expected to read "0/50".
        Object players = ((Object[]) field(details, "infoLabels"))[8];
        waitFor(() -> "Daily Freeroll".equals(text(details, "nameLabel")) && "0/50".equals(text(players, "text"))
            && "Daily Freeroll (#301)".equals(text(tooltip, "tooltipText")));
        // Sunday Special is entered through its web page only.
        clickRow(2, 0);
        click(400, 350);
        waitFor(() -> host.shown.size() == 1);
        // host.shown records each page the applet asks the host to show; one page is expected,
        // ending in id=303.
        assertTrue(host.shown.elementAt(0).toString().endsWith("id=303"));
    }

    @Test
    @Order(3)
    void enteringRegistersAndEnteringAgainUnregisters() throws Exception {
        clickRow(0, 0);
        // Times 0 and 100 are within 500 ms, so this pair is a double-click that enters 301. The
        // next pair, at 1000 and 1100, is 900 ms after 100, so it is a fresh double-click that
        // leaves 301.
        clickRow(0, 100);
        waitFor(() -> node(301).isEntered() && node(301).getTableInfo().getPlayers() == 1);
        // The registry lives on the port handler, and it is checked per lobby port.
        EnteredTournamentRegistry entered = (EnteredTournamentRegistry) field(handler(), "registry");
        waitFor(() -> entered.hasEntries(lobbyPort));
        clickRow(0, 1000);
        clickRow(0, 1100);
        waitFor(() -> !node(301).isEntered() && node(301).getTableInfo().getPlayers() == 0);
        waitFor(() -> !entered.hasEntries(lobbyPort));
    }

    @Test
    @Order(4)
    void aPrivateTournamentIsCreatedFromTheRulesAndABadChoiceIsReported() throws Exception {
        clickTab(1);
        waitFor(() -> screen.getActivePane() instanceof TournamentPane);
        TournamentPane pane = (TournamentPane) screen.getActivePane();
        click(100, 360);
        waitFor(() -> TournamentPane.getFormLayer(pane).isVisible());
        Object form = TournamentPane.getFormPane(pane);
        // 18 players do not fit the one heads-up table picked; 2 do.
        click(50, 90 + 48 + 8);
        click(50, 350);
        waitFor(() -> TournamentMessages.INVALID_RULES.toString().equals(text(form, "statusLabel")));
        click(50, 90 + 8);
        click(50, 350);
        waitFor(() -> TournamentMessages.SUCCESS.toString().equals(text(form, "statusLabel")));
        // The new tournament shows up in the logic only after SUCCESS, and it is expected to carry
        // the player's name.
        waitFor(() -> pane.getLogic().getNode(304) != null);
        assertEquals("Alice", pane.getLogic().getNode(304).getTableInfo().getName());
        // Two tables: the seats picked for one table are not among theirs.
        click(400, 90 + 16 + 8);
        click(50, 350);
        waitFor(() -> TournamentMessages.INVALID_RULES.toString().equals(text(form, "statusLabel")));
    }

    @Test
    @Order(5)
    void typedChatComesBackAndTheLobbysMessageAndNickChangesShow() throws Exception {
        clickTab(0);
        waitFor(() -> !(screen.getActivePane() instanceof TournamentPane));
        click(100, 540);
        for (int i = 0; i < 2; i++) {
            // One key event per character of "hi"; the event carrying '\n' then sends the typed
            // line.
            post(new KeyPressEvent(applet.getMainPanel(), 400, 0, 0, "hi".charAt(i), 0, 0));
        }
        post(new KeyPressEvent(applet.getMainPanel(), 401, 10, 0, '\n', 0, 0));
        // The chat's line Vector is read live, so the poll sees lines as they are added.
        Vector lines = (Vector) field(field(field(screen.getActivePane(), "chat"), "messages"), "lines");
        waitFor(() -> lines.contains("<Alice> hi"));
        ConnectionKey key = new ConnectionKey(applet.getHostName(), lobbyPort, TournamentKeys.tournamentsLabel());
        ByteArrayOutputStream nick = new ByteArrayOutputStream();
        // writeUTF builds the body that NickNameInfo reads back through its DataInputStream
        // constructor.
        new DataOutputStream(nick).writeUTF("Ace");
        post(new MessageEvent(applet, new Message(ConnectionManager.getInstance().getConnection(key), -94,
            new NickNameInfo(new DataInputStream(new ByteArrayInputStream(nick.toByteArray()))))));
        // Both the lobby's greeting and the new nick "Ace" must appear among the chat lines.
        waitFor(() -> lines.toString().contains("Welcome to the tournament lobby.") && lines.toString().contains("Ace"));
    }

    @Test
    @Order(6)
    void aTournamentThatStartsOpensItsTableWindowOnce() throws Exception {
        // 3000 is 1900 ms after the last click at 1100, so this pair is a new double-click, on row
        // 1 (tournament 302).
        clickRow(1, 3000);
        clickRow(1, 3100);
        waitFor(() -> app.lobby2.TableWindowManager.getInstance().getWindow(302) != null);
        GamePanel window = app.lobby2.TableWindowManager.getInstance().getWindow(302);
        // A second open for the same id must leave the window already registered for 302 in place.
        TableWindowManager.getInstance().openWindowOnce(node(302), 302);
        assertSame(window, app.lobby2.TableWindowManager.getInstance().getWindow(302));
    }

    @Test
    @Order(7)
    void theListIsShownAgainOnInactivityAndWhenItsStoppedLogicStartsAgain() throws Exception {
        Object lists = field(handler(), "listHandler");
        ((PlayerList) ((app.cache.index.TournamentListHandler) lists).getEntry(20)).removeItem(303);
        assertEquals(3, list().getRowCount());
        post(new InactivityEvent(applet));
        waitFor(() -> list().getRowCount() == 2);
        // A stopped logic leaves the list as it is, on inactivity too; started again, it shows it.
        AbstractTournamentLogic pane = (AbstractTournamentLogic) screen.getActivePane();
        Vector seen = new Vector();
        // Plain GameEvents run their lambda on the applet's loop, so the stop, the inactivity
        // event and the start happen in posting order. Trace: stopped gives false; with 302 also
        // removed the list still has 2 rows; starting gives true and the list drops to 1.
        post(new GameEvent(evt -> {
            pane.stopLogic();
            seen.addElement(pane.isLogicRunning());
        }));
        ((PlayerList) ((app.cache.index.TournamentListHandler) lists).getEntry(20)).removeItem(302);
        post(new InactivityEvent(applet));
        post(new GameEvent(evt -> {
            seen.addElement(list().getRowCount());
            pane.startLogic();
            seen.addElement(pane.isLogicRunning());
            seen.addElement(list().getRowCount());
        }));
        waitFor(() -> seen.size() == 4);
        assertEquals("[false, 2, true, 1]", seen.toString());
    }

    @Test
    @Order(8)
    void anEnteredTournamentShowsItsPlayers() throws Exception {
        Object panel = field(field(screen, "players"), "panel");
        ListBox players = (ListBox) field(panel, "list");
        // Times 5000 and 5100 are a new double-click on row 0, tournament 301.
        clickRow(0, 5000);
        clickRow(0, 5100);
        waitFor(() -> "Daily Freeroll".equals(text(panel, "header")) && players.indexOf(new Integer(1002)) == 0
            && players.getRowCount() == 1);
        Object[] alice = (Object[]) ((Vector) field(players, "cells")).elementAt(0);
        assertEquals("Alice", alice[0]);
        // Column 4 of Alice's row is expected to read "1500".
        assertEquals("1500", alice[4]);
    }

    /** The port handler of the tab shown. */
    static AbstractPortHandler handler() {
        return ((AbstractTournamentLogic) screen.getActivePane()).getLogic();
    }

    static TournamentEntry node(int id) {
        return handler().getNode(id);
    }

    static ListBox list() {
        try {
            // Reflection errors become RuntimeException so that list() can be called inside the
            // BooleanSupplier lambdas given to waitFor.
            return (ListBox) field(((AbstractTournamentLogic) screen.getActivePane()).gameList, "listBox");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void clickTab(int tab) {
        int x = 8;
        for (int i = 0; i < tab; i++) {
            // x starts at 8 and grows by each earlier tab's label width plus 20. Labels are
            // measured as "NUMBER 20" plus the tab's 1-based number, so tab 1 is clicked at 8 +
            // width("NUMBER 201") + 20 + 10, at y 60.
            x += ClientState.getInstance().getLobbyFactory().selectFont(false, false).stringWidth("NUMBER 20" + (i + 1)) + 20;
        }
        click(x + 10, 60);
    }

    /** A click on a row of the tab's list, at the time given (two within 500 ms are a double-click). */
    static void clickRow(int row, long time) {
        // Both events share one time and point; row 2, for example, gives y = 106 + 32 + 8 = 146.
        post(new PointerEvent(applet.getMainPanel(), 501, time, 1, 50, 106 + 16 * row + 8, 0, true));
        post(new PointerEvent(applet.getMainPanel(), 502, time, 1, 50, 106 + 16 * row + 8, 0, false));
    }

    static void click(int x, int y) {
        post(new PointerEvent(applet.getMainPanel(), 501, 0, 1, x, y, 0, true));
        post(new PointerEvent(applet.getMainPanel(), 502, 0, 1, x, y, 0, false));
    }

    static void post(GameEvent evt) {
        applet.getEventQueue().post(evt);
    }

    static Object field(Object o, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so private fields declared in
        // a superclass are found; once Object has no match the NoSuchFieldException is rethrown.
        for (Class c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The text field of the object (name "text" or "tooltipText"), or of its label of that name. */
    static String text(Object o, String label) {
        try {
            // Names ending in "ext" are read directly as String fields; any other name is an
            // object whose own "text" field is read.
            return (String) (label.endsWith("ext") ? field(o, label) : field(field(o, label), "text"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 polls at 25 ms (about 10 s), then one last check inside the assertion, so a
        // condition that turns true on that check still passes.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A free port below 32768: the tree carries the lobby's port as a short. */
    static int freePort() {
        // Starts at a random port from 20000 to 29999 and moves up one port at a time until a
        // socket can be bound there and closed.
        for (int port = 20000 + (int) (Math.random() * 10000); ; port++) {
            try {
                new ServerSocket(port).close();
                return port;
            } catch (IOException e) {
                // taken
            }
        }
    }

    static Properties load(String file) throws IOException {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        // Properties.load on a byte stream reads the file as ISO 8859-1.
        p.load(in);
        in.close();
        return p;
    }
}
