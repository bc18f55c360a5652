package app.lobby2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.Bounded;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.PointerEvent;
import app.game.WindowCloseEvent;
import app.messages.HandSlot;
import app.state.TableState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.SpriteContainer;
import host.AppletHost;
import model.SeatState;
import net.Packet;
import serial.Writable;
import server.GameServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A table window opened as the lobby opens it (RingGameLobbyScreen.openTableDialog), in the
 * applet started by the host stand-in, against the stand-in server on free loopback ports. A
 * second player, Guest, sits at the table over a bare socket.
 */
class TableWindowTest {
    static GameServer server;
    static Properties data;
    static GameApplet applet;
    static GraphicsLoader loader;

    static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    static Properties load(String file) throws IOException {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p;
    }

    static int port(int table) {
        String record = data.getProperty("table." + table);
        return Integer.parseInt(record.substring(record.lastIndexOf(',') + 1));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @BeforeAll
    static void start() throws Exception {
        data = load("stubs/server/server.properties");
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = data.getProperty(name);
            if (name.endsWith(".port")) {
                data.setProperty(name, Integer.toString(freePort()));
            } else if (name.startsWith("table.")) {
                data.setProperty(name, value.substring(0, value.lastIndexOf(',') + 1) + freePort());
            }
        }
        data.setProperty("tablegame.501", "0,100,200,2000,20000,60,");
        data.setProperty("tablegame.502", "0,100,200,2000,20000,60,");
        data.setProperty("table.504", "10,Elm,100,200,10,0," + freePort());
        data.setProperty("tablegame.504", "0,100,200,2000,20000,60,");
        data.setProperty("tableinfo.504", data.getProperty("tableinfo.501"));
        server = new GameServer(data);
        server.start();
        Properties params = load("stubs/host/p4.properties");
        params.setProperty("p4port", data.getProperty("lobby.Ringgames.port"));
        params.setProperty("t4port", data.getProperty("lobby.Tournaments.port"));
        URL base = new URL("file://localhost" + new File("target/archives").getAbsolutePath() + "/");
        applet = (GameApplet) new AppletHost(params, base).start();
        waitFor(() -> applet.getMainPanel() != null && ClientState.getInstance().getTableFactory() != null);
        loader = new GraphicsLoader(new URL(base, "table.res"), applet);
    }

    @AfterAll
    static void stop() {
        applet.destroy();
        // The applet's loop waits for one more event: it ends now, not on a later test's first message.
        applet.getEventQueue().post(new GameEvent(evt -> { }));
        ((java.awt.Window) applet.getParent()).dispose();
        server.stop();
    }

    /**
     * Opens the table's window the way the lobby does, on the applet's event thread: the window
     * is shown before the thread hands on the table connection's status.
     */
    static GamePanel open(int table) {
        GamePanel frame = new GamePanel(792, 550, null, applet, "Poker");
        frame.setResizable(false);
        post(new GameEvent(evt -> {
            TableConnectScreen dialog = new TableConnectScreen(frame, table, applet, loader, port(table), 0, "Oak");
            if (loader.isLoaded()) {
                frame.setScreen(dialog);
            } else {
                frame.setScreen(new TableLoadingScreen(frame, loader, dialog));
            }
            frame.showWindow();
            TableWindowManager.getInstance().openWindow(table, frame, false);
        }));
        return frame;
    }

    static void click(GamePanel frame, int x, int y) {
        post(new PointerEvent(frame, 501, 0, 1, x, y, 0, true));
        post(new PointerEvent(frame, 502, 0, 1, x, y, 0, false));
    }

    static void post(GameEvent evt) {
        applet.getEventQueue().post(evt);
    }

    /** A second player at a table, over a bare socket. */
    static class Guest {
        DataOutputStream out;
        Vector kinds = new Vector();

        Guest(int table) throws IOException {
            Socket socket = new Socket("127.0.0.1", port(table));
            out = new DataOutputStream(socket.getOutputStream());
            final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            new Thread(() -> {
                try {
                    while (true) {
                        kinds.addElement(new Integer(Packet.read(in).getKind()));
                    }
                } catch (IOException e) {
                }
            }).start();
            send(-1, o -> {
                o.writeByte(5);
                o.writeUTF(app.tournament.TournamentKeys.ringgameLabel(table));
                for (int i = 0; i < 4; i++) {
                    o.writeInt(0);
                }
            });
            send(-9, o -> o.writeInt(table));
        }

        void send(int kind, Writable payload) throws IOException {
            new Packet((short) kind, payload).write(out);
            out.flush();
        }
    }

    /** Opens the table's window as the lobby does, and waits for its table. */
    static AbstractTablePanel openView(int table) throws InterruptedException {
        GamePanel frame = open(table);
        waitFor(() -> frame.getCurrentScreen() instanceof AbstractTablePanel);
        return (AbstractTablePanel) frame.getCurrentScreen();
    }

    /** The player takes seat 0: the buy-in dialog opens with the least buy-in, and OK buys in. */
    static void buyIn(AbstractTablePanel view) throws InterruptedException {
        GridPoint seat = view.getSeatPositions()[0];
        click(view.getPanel(), seat.x + 5, seat.y + 5);
        waitFor(() -> TableControls.getBuyInInput(view.getControls()).isVisible());
        click(view.getPanel(), 300, 305);
    }

    /** Guest takes seat 3 of the table with 5000, and the table shows him there. */
    static Guest seatGuest(int table, TableState model) throws Exception {
        Guest guest = new Guest(table);
        guest.send(-40, o -> o.writeByte(3));
        guest.send(-41, o -> o.writeLong(5000));
        waitFor(() -> model.getSeat(3) != null && model.getSeat(3).getChips() == 5000);
        return guest;
    }

    /** Does the action with the output caught, and waits for the text in it: the host prints the pages it opens. */
    static void waitForPrinted(String text, Runnable action) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            waitFor(() -> printed.toString().contains(text));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void tableShowsPlayersSitsDownPostsTheBlindAndLeaves() throws Exception {
        AbstractTablePanel view = openView(501);
        final GamePanel frame = view.getPanel();
        final TableState model = view.getModel();
        final TableControls controls = view.getControls();

        // Another player sits down: the view shows him from the table's messages.
        Guest guest = seatGuest(501, model);
        assertEquals("Guest", model.getSeat(3).getName());

        // The player takes seat 0 and buys in with the least.
        buyIn(view);
        waitFor(() -> model.isSeated() && model.getSeat().getChips() == 2000);

        // A hand starts: Guest posts the small blind, the player is asked the big one and posts it.
        waitFor(() -> guest.kinds.contains(new Integer(-31)));
        guest.send(-47, o -> o.writeBoolean(true));
        waitFor(() -> TableControls.getConfirmDialog(controls).isVisible());
        // The time bar at the seat to act: its dark part shrinks from the right as the time runs out.
        SpriteContainer bars = (SpriteContainer) LobbyTest.field(view.getTableView(), "sprites");
        GridPoint seat = view.getSeatPositions()[0];
        int x = seat.x + 3;
        int y = seat.y + loader.getTableFactory().getSeatImage().getHeight() + 5;
        waitFor(() -> pixel(bars, x, y) == 0xFF000000 && pixel(bars, x + 99, y) == 0xFFFFFFFF);
        click(frame, 270, 295);
        waitFor(() -> model.getSeat().getBet() == 200 && model.getSeat().getChips() == 1800);

        // Guest calls and the player raises: Guest's call ends the round, and the flop's first turn
        // is his again. His bar (60 s here) starts full once more.
        waitFor(() -> model.getTurn() == 3);
        guest.send(-45, o -> { });
        waitFor(() -> model.getOptions() != null);
        GridPoint raise = view.getButtonPositions()[2];
        click(frame, raise.x + 5, raise.y + 5);
        TimeBar bar = ((TimeBar[]) LobbyTest.field(view.getTableView(), "timeBars"))[3];
        waitFor(() -> model.getTurn() == 3 && left(bar) < 58.5);
        guest.send(-45, o -> { });
        waitFor(() -> model.getBoard().size() == 3 && left(bar) > 59 && left(bar) <= 60);

        // Closing the window asks first, then leaves the table: Guest sees the seat freed.
        guest.kinds.removeAllElements();
        post(new WindowCloseEvent(frame, frame));
        waitFor(() -> TableControls.getPromptAction(controls) != null);
        click(frame, 300, 295);
        waitFor(() -> guest.kinds.contains(new Integer(-21)));
        assertNull(TableWindowManager.getInstance().getWindow(501));
    }

    /** What the supplier reads, read on the applet's event thread, which fills it. */
    static <T> T read(Supplier<T> value) {
        CompletableFuture<T> read = new CompletableFuture<>();
        post(new GameEvent(evt -> read.complete(value.get())));
        return read.join();
    }

    /** The seconds a time bar has left. */
    static double left(TimeBar bar) {
        return read(() -> bar.remaining());
    }

    static int pixel(SpriteContainer sprites, int x, int y) {
        Picture g = new Picture(792, 550);
        sprites.paint(g);
        return ((BufferedImage) g.getImage()).getRGB(x, y);
    }

    /** SERVER shows while the table's connection is lost; it connects again, to the table as the server now holds it. */
    @Test
    void serverConnectsALostTableAgain() throws Exception {
        AbstractTablePanel view = openView(501);
        final GamePanel frame = view.getPanel();
        final TableState model = view.getModel();
        final TableControls controls = view.getControls();
        Guest guest = new Guest(501);
        guest.send(-40, o -> o.writeByte(3));
        waitFor(() -> model.getSeat(3) != null);

        server.stop();
        waitFor(() -> TableControls.getServerButton(controls).isVisible());
        server = new GameServer(data);
        server.start();
        click(frame, 40, 90);
        waitFor(() -> model.isConnected() && model.getSeat(3) == null && !TableControls.getServerButton(controls).isVisible());
        post(new WindowCloseEvent(frame, frame));
        waitFor(() -> TableWindowManager.getInstance().getWindow(501) == null);
    }

    /** Clicks the menu's item where the menu, open by then, shows it: read on the applet's event thread. */
    static void clickItem(GamePanel frame, SeatPopupHandler menus, String menu, String item) {
        post(new GameEvent(evt -> {
            Bounds popup = ((Bounded) LobbyTest.field(menus, menu)).getBounds();
            Bounds line = ((Bounded) LobbyTest.field(menus, item)).getBounds();
            click(frame, popup.x + line.x + 5, popup.y + line.y + 3);
        }));
    }

    /**
     * The player (the data's Alice, who has a profile) and Guest (who has none, and sits out, so
     * no hand starts): SIT IN in Guest's seat menu sits the player out, and again in; only the
     * player's own menu offers PLAYER INFO, which has the host open his profile page.
     */
    @Test
    void seatMenusOfferAProfileOnlyWhereThereIsOneAndSitThePlayerOutAndIn() throws Exception {
        AbstractTablePanel view = openView(504);
        final GamePanel frame = view.getPanel();
        final TableState model = view.getModel();
        Guest guest = seatGuest(504, model);
        guest.send(-43, o -> o.writeBoolean(true));
        waitFor(() -> model.getSeat(3).getStatus() == SeatState.SITTING_OUT);
        buyIn(view);
        waitFor(() -> model.isSittingIn());

        SeatPopupHandler menus = view.getPopupHandler();
        GridPoint other = view.getSeatPositions()[3];
        click(frame, other.x + 5, other.y + 5);
        clickItem(frame, menus, "mainPopup", "sitOutCheckbox");
        waitFor(() -> model.isSittingOut());
        assertFalse(((Vector) LobbyTest.field(LobbyTest.field(menus, "mainPopup"), "items")).contains(LobbyTest.field(menus, "profileCheckbox")));
        clickItem(frame, menus, "mainPopup", "sitOutCheckbox");
        waitFor(() -> model.isSittingIn());

        GridPoint own = view.getSeatPositions()[0];
        click(frame, own.x + 5, own.y + 5);
        waitForPrinted("profileID=1002", () -> clickItem(frame, menus, "selfPopup", "selfProfileCheckbox"));
    }

    /** The ring-game lobby's header button closes every table window, and their tables are left. */
    @Test
    void theLobbysHeaderButtonClosesTheTableWindows() throws Exception {
        TableState model = openView(501).getModel();
        click(applet.getMainPanel(), 490, 20);
        waitFor(() -> !TableWindowManager.getInstance().hasOpenWindows() && !model.isConnected());
    }

    /**
     * Closing all windows passes over an entry kept without a window; with four entries, one
     * already open opens again, as canOpenWindow says.
     */
    @Test
    void theWindowListClosesPastAnEntryWithoutAWindowAndReopensAnOpenOneWhenFull() {
        TableWindowManager windows = TableWindowManager.getInstance();
        try {
            assertEquals("done", read(() -> {
                try {
                    windows.openWindow(9001, null, false);
                    windows.closeAll();
                    for (int i = 9002; windows.windows.size() < 4; i++) {
                        windows.openWindow(i, null, false);
                    }
                    if (!windows.canOpenWindow(9001)) {
                        return "refused";
                    }
                    windows.openWindow(9001, null, false);
                    return "done";
                } catch (RuntimeException e) {
                    return e.toString();
                }
            }));
        } finally {
            read(() -> {
                for (int i = 9001; i <= 9004; i++) {
                    windows.windows.remove(new Integer(i));
                }
                return null;
            });
        }
    }

    /** A window gives up after five attempts while the server is down; a new one for the table tries again. */
    @Test
    void aNewWindowTriesAgainWhereAnEarlierOneGaveUp() throws Exception {
        server.stop();
        GamePanel first = open(502);
        waitFor(() -> read(() -> ((java.awt.Frame) LobbyTest.field(first, "frame")).getTitle()).endsWith("Please try again later."));
        post(new WindowCloseEvent(first, first));
        server = new GameServer(data);
        server.start();
        openView(502);
    }

    @Test
    void calledOffHandClearsBetsWaitingForTheBigBlindAndShowdownShowsTheHands() throws Exception {
        AbstractTablePanel view = openView(502);
        final GamePanel frame = view.getPanel();
        final TableState model = view.getModel();
        final TableControls controls = view.getControls();
        Guest guest = seatGuest(502, model);
        buyIn(view);

        // Guest posts the small blind; the player sits out instead of the big one: the hand is
        // called off and Guest's blind goes back to his chips, no longer drawn as a bet.
        waitFor(() -> guest.kinds.contains(new Integer(-31)));
        guest.send(-47, o -> o.writeBoolean(true));
        waitFor(() -> TableControls.getConfirmDialog(controls).isVisible() && model.getSeat(3).getBet() == 100);
        click(frame, 380, 295);
        waitFor(() -> model.isSittingOut() && model.getSeat(3).getBet() == 0 && model.getSeat(3).getChips() == 5000);

        // Back in, waiting for the big blind: the small blind, the player's next, is not asked of
        // him; the hand after it asks Guest's small blind and then the player's big one.
        guest.kinds.removeAllElements();
        click(frame, 255, 355);
        waitFor(() -> model.isWaitingBigBlind());
        click(frame, 40, 40);
        waitFor(() -> guest.kinds.contains(new Integer(-31)));
        guest.kinds.removeAllElements();
        guest.send(-47, o -> o.writeBoolean(true));
        waitFor(() -> TableControls.getConfirmDialog(controls).isVisible());
        assertEquals(200, model.getToCall());

        // PREVIOUS HAND has the host open the page of the hand before this one.
        int previous = model.getHandNumber() - 1;
        waitFor(() -> LobbyTest.field(view, "previousHandLabel") != null
            && ((String) LobbyTest.field(LobbyTest.field(view, "previousHandLabel"), "text")).endsWith("(" + previous + ")"));
        waitForPrinted("showDocument http://localhost/hand?id=" + previous, () -> click(frame, 605, 10));

        // The player posts; Guest bets all and the player calls: at the showdown Guest's cards show.
        click(frame, 270, 295);
        waitFor(() -> guest.kinds.contains(new Integer(-27)));
        guest.send(-46, o -> o.writeLong(5000));
        waitFor(() -> model.getOptions() != null && model.getToCall() == 1800);
        GridPoint call = view.getButtonPositions()[1];
        click(frame, call.x + 5, call.y + 5);
        waitFor(() -> model.getSeat(3).getCards().size() == 2
            && ((HandSlot) model.getSeat(3).getCards().elementAt(0)).getCard().getRank() != -1
            && ((HandSlot) model.getSeat(3).getCards().elementAt(1)).getCard().getRank() != -1);
    }
}
