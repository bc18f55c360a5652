package app.lobby2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.client.AccountData;
import app.game.Bounded;
import app.game.ConnectionInfo;
import app.game.GameCanvas;
import app.game.GameEvent;
import app.money.MoneyType;
import app.net.ConnectionKey;
import app.net.ConnectionManager;
import app.net.ConnectionStats;
import app.text.DisconnectText;
import app.text.TextFormat;
import app.text.UserInfoText;
import app.widget.Button;
import app.widget.ListBox;
import host.AppletHost;
import server.GameServer;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The ring-game lobby as the applet host starts it (stubs/host/p4.properties) against the
 * stand-in server on free loopback ports, driven with pointer and key events on its canvas.
 * One lobby serves the jobs in order; the servers' error box has a VM of its own (ClosedServersTest).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LobbyTest {
	static GameServer server;
	static AppletHost host;
	static GameApplet applet;
	static long clock = 0;

	static Properties load(String file) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		p.load(in);
		in.close();
		return p;
	}

	static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/** Starts the applet as the host does, with the ring-game parameters and these lobby ports. */
	static GameApplet start(AppletHost[] started, int p4port, int t4port) throws Exception {
		Properties params = load("stubs/host/p4.properties");
		params.put("p4port", "" + p4port);
		params.put("t4port", "" + t4port);
		started[0] = new AppletHost(params, new URL("file://localhost" + new File("target/archives").getAbsolutePath() + "/"));
		return (GameApplet) started[0].start();
	}

	/** The lobby on the stand-in with its data, every port a free one, and a full table Birch. */
	static RingGameLobbyScreen lobby() throws Exception {
		if (applet == null) {
			Properties data = load("stubs/server/server.properties");
			for (Enumeration e = load("stubs/server/server.properties").propertyNames(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				if (key.startsWith("lobby.")) {
					data.put(key, "" + freePort());
				} else if (key.startsWith("table.")) {
					String value = data.getProperty(key);
					data.put(key, value.substring(0, value.lastIndexOf(',') + 1) + freePort());
				}
			}
			data.put("table.504", "10,Birch,1,2,2,0," + freePort());
			data.put("seated.504", "Carol:100:30,Dave:200:40");
			data.put("tableinfo.504", "1,0,1,10,Rake 5%,80,150");
			server = new GameServer(data);
			server.start();
			AppletHost[] started = new AppletHost[1];
			applet = start(started, Integer.parseInt(data.getProperty("lobby.Ringgames.port")),
				Integer.parseInt(data.getProperty("lobby.Tournaments.port")));
			host = started[0];
			waitFor(() -> screen() instanceof RingGameLobbyScreen && rows("gameList") > 0);
		}
		return (RingGameLobbyScreen) screen();
	}

	@AfterAll
	static void stop() {
		if (applet != null) {
			applet.destroy();
			// The applet's loop waits for one more event: it ends now, not on a later test's first message.
			applet.getEventQueue().post(new GameEvent(evt -> { }));
			((Window) ((Component) applet).getParent()).dispose();
			server.stop();
		}
	}

	static ConnectionInfo screen() {
		return applet.getMainPanel() == null ? null : applet.getMainPanel().getCurrentScreen();
	}

	/** A private field of the object (the screen and its widgets keep their state private). */
	static Object field(Object owner, String name) {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no field " + name);
	}

	/** Lists are read under the screen's lock, which the loop holds while the screen handles an event. */
	static int rows(String list) {
		synchronized (screen()) {
			return ((ListBox) field(screen(), list)).getRowCount();
		}
	}

	static Object[] cells(String list, int row) {
		synchronized (screen()) {
			return (Object[]) ((Vector) field(field(screen(), list), "cells")).elementAt(row);
		}
	}

	static String text(String label) {
		return (String) field(field(screen(), label), "text");
	}

	/** The y of the table list's row with the table id. */
	static int rowOf(int table) {
		return 104 + 16 * ((ListBox) field(screen(), "gameList")).indexOf(new Integer(table));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A press and release at the point of the lobby. */
	static void click(int x, int y) {
		GameCanvas canvas = applet.getMainPanel().getComponent();
		clock += 1000;
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, clock, 0, x, y, 1, false, 1));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, clock, 0, x, y, 1, false, 1));
	}

	/** Types the text into the focused field, then Enter. */
	static void type(String text) {
		GameCanvas canvas = applet.getMainPanel().getComponent();
		for (int i = 0; i < text.length(); i++) {
			canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(i)));
		}
		canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	@Test
	@Order(2)
	void startShowsTheLobbyWithThePlayersName() throws Exception {
		lobby();
		assertEquals("Alice", text("nameLabel"));
		assertEquals("Alice", applet.getInitInfo().getName());
		// The header's money row: each kind of money of her money. line, with its balance.
		waitFor(() -> ((Vector) field(screen(), "moneyEntries")).size() == 1);
		assertEquals("Dollars", ((MoneyType) ((Vector) field(screen(), "moneyEntries")).elementAt(0)).getName());
		assertEquals(25000, AccountData.getInstance().getBalance((short) 1));
		// The lobbies put the name after the width of these texts, and MoneyPanel draws the header.
		assertEquals(TextFormat.HEADER.toString(), UserInfoText.NAME.toString());
		assertEquals(TextFormat.HEADER.toString(), TextFormat.USER_NAME_PREFIX.toString());
	}

	@Test
	@Order(3)
	void aTabShowsItsTablesWithTheirColumns() throws Exception {
		lobby();
		// The first tab, the public tables, is picked at start: Oak, Pine and Birch.
		assertEquals(3, rows("gameList"));
		Object[] oak = cells("gameList", ((ListBox) field(screen(), "gameList")).indexOf(new Integer(501)));
		assertEquals("Oak", oak[0]);
		assertEquals("", oak[1]);
		assertEquals("Hold'em", oak[3]);
		assertEquals("2/10", oak[5]);
		// The second tab holds the private table: its row has the private icon.
		click(145, 62);
		waitFor(() -> rows("gameList") == 1 && "Cedar".equals(cells("gameList", 0)[0]));
		assertTrue(cells("gameList", 0)[1] instanceof app.ui.Picture);
		click(55, 62);
		waitFor(() -> rows("gameList") == 3);
	}

	@Test
	@Order(4)
	void pickingATableShowsItsDetails() throws Exception {
		lobby();
		click(100, rowOf(501));
		waitFor(() -> new Integer(501).equals(((ListBox) field(screen(), "gameList")).getSelectedKey()) && rows("playerList") == 2);
		Object[] alice = cells("playerList", 0);
		assertEquals("Alice", alice[0]);
		assertEquals("45 ms", alice[5]);
		assertEquals("1.2 s", cells("playerList", 1)[5]);
		waitFor(() -> text("handsPerHourLabel").indexOf("62") != -1 && text("tableNameValue").equals("Oak"));
	}

	@Test
	@Order(5)
	void joinAndLeaveTheWaitingListOfAFullTable() throws Exception {
		lobby();
		Button join = (Button) field(screen(), "joinWaitingButton");
		Button leave = (Button) field(screen(), "leaveWaitingButton");
		// Oak has free seats and nobody waiting: no joining.
		assertFalse(join.isEnabled());
		click(100, rowOf(504));
		waitFor(() -> join.isEnabled());
		click(558, 528);
		waitFor(() -> leave.isEnabled() && leave.isVisible() && !join.isVisible());
		assertTrue(text("waitingListLabel").startsWith("Alice"));
		click(706, 528);
		waitFor(() -> join.isEnabled() && join.isVisible() && !leave.isVisible());
	}

	@Test
	@Order(6)
	void createAPrivateTable() throws Exception {
		lobby();
		click(145, 62);
		waitFor(() -> ((Button) field(screen(), "createPrivateButton")).isVisible());
		click(215, 354);
		waitFor(() -> rows("settingsList") > 0 && rows("previewList") == 1);
		// Cancel goes back to the list, and nothing was created.
		click(558, 528);
		waitFor(() -> ((Bounded) field(screen(), "mainPanel")).isVisible() && rows("gameList") == 1);
		click(215, 354);
		waitFor(() -> rows("settingsList") > 0);
		click(630, 297);
		type("mine");
		click(706, 528);
		waitFor(() -> rows("gameList") == 2);
		assertEquals("mine", cells("gameList", 1)[0]);
		click(55, 62);
		waitFor(() -> rows("gameList") == 3);
	}

	@Test
	@Order(7)
	void thePreferencesTabShowsTheGameControls() throws Exception {
		lobby();
		click(737, 62);
		waitFor(() -> ((Bounded) field(screen(), "gameLobbyPanel")).isVisible());
		assertFalse(((Bounded) field(screen(), "mainPanel")).isVisible());
		click(55, 62);
		waitFor(() -> ((Bounded) field(screen(), "mainPanel")).isVisible());
		assertFalse(((Bounded) field(screen(), "gameLobbyPanel")).isVisible());
	}

	@Test
	@Order(8)
	void chatGoesOutAndComesBackWithTheServersMessages() throws Exception {
		lobby();
		Vector shown = (Vector) field(field(field(screen(), "chatDialog"), "messages"), "lines");
		waitFor(() -> shown.toString().indexOf("Welcome to the ring-game lobby.") != -1);
		click(240, 537);
		type("hello");
		waitFor(() -> shown.toString().indexOf("<Alice> hello") != -1);
		server.broadcast("closing soon");
		waitFor(() -> shown.toString().indexOf("closing soon") != -1);
	}

	@Test
	@Order(10)
	void theTournamentRadioSwitchesLobbies() throws Exception {
		RingGameLobbyScreen ring = lobby();
		click(304, 34);
		waitFor(() -> screen() != ring);
		assertTrue(screen() instanceof app.tournament.MainTournamentLobbyScreen);
	}

	@Test
	@Order(9)
	void aCustomLinkAsksTheHostToOpenIt() throws Exception {
		lobby();
		UrlOpener.openUrlObject(applet.getWebApiUrl(0));
		UrlOpener.openDepositPage();
		assertEquals(new URL("http://localhost/custom1"), host.shown.elementAt(0));
		assertEquals(new URL("http://localhost/deposit?lang=English"), host.shown.elementAt(1));
	}

	/** Back in the ring-game lobby, the server stops: the lobby tries five times more, and tells the loss once. */
	@Test
	@Order(11)
	void aLostConnectionIsToldOnce() throws Exception {
		click(304, 14);
		waitFor(() -> screen() instanceof RingGameLobbyScreen);
		Vector shown = (Vector) field(field(field(screen(), "chatDialog"), "messages"), "lines");
		ConnectionKey key = (ConnectionKey) field(screen(), "tableContext");
		// The lobby logs in again first: a server gone while it logs in is another path.
		waitFor(() -> ConnectionManager.getInstance().contains(key) && ConnectionManager.getInstance().getConnection(key).isAvailable());
		server.stop();
		waitFor(() -> ConnectionStats.getInstance().getAttempts(key) == 5);
		Thread.sleep(1000);
		assertEquals(2, shown.toString().split(DisconnectText.MESSAGE.toString(), -1).length);
	}

	@Test
	void latencyIsWrittenInMillisecondsThenTenthsOfSeconds() {
		assertEquals("n/a", RingGameLobbyScreen.formatTime(0));
		assertEquals("99 ms", RingGameLobbyScreen.formatTime(99));
		assertEquals("0.1 s", RingGameLobbyScreen.formatTime(100));
		assertEquals("1.2 s", RingGameLobbyScreen.formatTime(1299));
	}
}
