/*
 * Starts a TestApplet over the archives in target/archives, through a stub that serves the start
 * parameters. The applet's hooks build a screen holding a Spot and a TextArea, and that screen
 * records every event it handles. AWT events are dispatched to the game canvas, and results are
 * awaited with waitFor, because they are handled by the applet's own event loop rather than on the
 * test thread. Other tests cover the inactivity and window-close events, the paint order of a
 * container and its children, and the error screen shown when an archive is missing.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.client.ClientConfig;
import app.client.ConfigKey;
import app.lobby2.ClientState;
import app.ui.Bounds;
import app.ui.Font;
import app.ui.Picture;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import textedit.TextArea;

/**
 * The applet base started on the archives the build packed, and its event loop.
 */
class GameAppletTest {

	/** A widget that reports a press inside it. */
	static class Spot extends Bounded {
		Spot() {
			// Covers 40..59 by 30..49 in the screen's coordinates.
			super(new Bounds(40, 30, 20, 20), 0);
		}

		public void handleEvent(GameEvent evt) {
			if (evt instanceof PointerEvent) {
				PointerEvent p = (PointerEvent) evt;
				// 501 is MouseEvent.MOUSE_PRESSED. The coordinates are relative to the Spot, so a
				// press at canvas x 45 becomes 5 and falls inside, while a press at 60 becomes 20
				// and falls outside.
				if (p.getId() == 501 && p.getX() >= 0 && p.getY() >= 0 && p.getX() < 20 && p.getY() < 20) {
					fireResult(new Event("pressed"));
				}
			}
		}
	}

	static class TestApplet extends GameApplet {
		final Vector seen = new Vector();
		final Vector results = new Vector();
		final Spot spot = new Spot();
		TextArea area;

		protected void configure() {
		}

		/**
		 * Publishes the applet's asset manager to ClientState.
		 */
		protected void initResources(ResourceHandler resources) {
			ClientState.getInstance().setAssetManager(assets);
		}

		/**
		 * Every event the screen receives is recorded before the normal handling runs.
		 */
		protected ConnectionInfo createMainScreen(ResourceHandler resources, GamePanel panel) {
			ConnectionInfo screen = new ConnectionInfo(panel) {
				public void handleEvent(GameEvent evt) {
					seen.addElement(evt);
					super.handleEvent(evt);
				}
			};
			screen.add(spot);
			spot.setCallback(e -> results.addElement(e));
			area = new TextArea(0, 100, "", 2, 10);
			area.setPaintOptions(true, true);
			// Focused, so typed keys go to this area.
			area.setFocused(true);
			screen.add(area);
			return screen;
		}

		/**
		 * Theme 10 of the archive is used as the font.
		 */
		protected Font createFont(ResourceHandler resources) {
			return resources.getTheme(10);
		}

		protected String getVersion() {
			return "1";
		}

		protected String getClientCode() {
			return "test";
		}

		protected String getAppName() {
			return "test";
		}
	}

	static TestApplet start(String language) throws Exception {
		return start(language, "lobby.res");
	}

	/**
	 * Both language parameters name the same archive, so there is no separate default to fall back
	 * on.
	 */
	static TestApplet start(String language, String archive) throws Exception {
		final URL base = new File("target/archives/").toURI().toURL();
		final Properties params = new Properties();
		params.put("res-archive", archive);
		params.put("res-language", language);
		params.put("res-default-language", language);
		TestApplet applet = new TestApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return base;
			}

			public URL getCodeBase() {
				return base;
			}

			public String getParameter(String name) {
				return params.getProperty(name);
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		// A size is set before init.
		applet.setSize(300, 200);
		applet.init();
		applet.start();
		return applet;
	}

	/**
	 * Polls every 25 ms, up to 200 times (about 5 seconds), then asserts the condition once more
	 * so a timeout fails the test.
	 */
	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void loopDeliversPointerKeysAndTimersToTheScreen() throws Exception {
		final TestApplet applet = start("language.res");
		// Waits until both the panel and its canvas exist before dispatching anything to the
		// canvas.
		waitFor(() -> applet.getMainPanel() != null && applet.getMainPanel().getComponent() != null);
		GameCanvas canvas = applet.getMainPanel().getComponent();

		// A press at 45,35 lands 5,5 inside the Spot, so exactly one result is fired.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 45, 35, 1, false, 1));
		waitFor(() -> applet.results.size() == 1);
		Event result = (Event) applet.results.elementAt(0);
		assertEquals("pressed", result.getValue());
		assertTrue(result.getSource() == applet.spot);

		// At x 60 the press is just past the Spot's right edge. After 200 ms there is still only
		// one result.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 60, 35, 1, false, 1));
		Thread.sleep(200);
		assertEquals(1, applet.results.size());

		// Keys reach the focused component of a shown window.
		java.awt.Frame frame = new java.awt.Frame();
		// Key events are checked only once the applet is in a visible frame and the canvas owns
		// the focus.
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		canvas.requestFocus();
		waitFor(() -> canvas.isFocusOwner());
		applet.area.requestFocus();
		canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'h'));
		canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'i'));
		waitFor(() -> "hi".equals(applet.area.getText()));

		// A timer posted with a 100 ms delay to the main panel must reach the screen's
		// handleEvent.
		GameEvent timer = new TimerEvent(applet.getMainPanel());
		applet.getEventQueue().post(timer, 100);
		waitFor(() -> applet.seen.contains(timer));
		frame.dispose();
		applet.destroy();
	}

	@Test
	void inactivityReachesTheReceivers() throws Exception {
		final Vector got = new Vector();
		MessageReceiver receiver = new MessageReceiver() {
			public void handleMessage(GameEvent evt) {
				got.addElement(evt);
			}

			public String getName() {
				return "test";
			}
		};
		// Registered before start and removed at the end, because InputManager is shared by every
		// test.
		InputManager.getInstance().addListener(receiver);
		final TestApplet applet = start("language.res");
		waitFor(() -> applet.getMainPanel() != null);
		// An IdleEvent posted to the queue must lead to an InactivityEvent at the receivers.
		applet.getEventQueue().post(new IdleEvent(applet));
		// The vector is copied before streaming, because the event loop may add to it during the
		// check.
		waitFor(() -> new Vector(got).stream().anyMatch(e -> e instanceof InactivityEvent));
		InputManager.getInstance().removeListener(receiver);
		applet.destroy();
	}

	@Test
	void windowedPanelPostsItsClose() throws Exception {
		final TestApplet applet = start("language.res");
		waitFor(() -> applet.getMainPanel() != null);
		// A separate windowed panel over the running applet. Its frame takes the title "window".
		GamePanel window = new GamePanel(120, 80, null, applet, "window");
		final Vector seen = new Vector();
		window.setScreen(new ConnectionInfo(window) {
			public void handleEvent(GameEvent evt) {
				seen.addElement(evt);
			}
		});
		window.showWindow();
		java.awt.Frame frame = (java.awt.Frame) window.getOwner();
		assertEquals("window", frame.getTitle());
		// Closing the frame must reach the panel's screen as a WindowCloseEvent.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		waitFor(() -> new Vector(seen).stream().anyMatch(e -> e instanceof WindowCloseEvent));
		window.close();
		applet.destroy();
	}

	/** A box that paints its parent's part first and then its background, as the input dialogs do. */
	@Test
	void childrenAreDrawnOverTheirContainersOwnPaint() {
		// A panel with no applet, rendered directly on the test thread.
		GamePanel panel = new GamePanel(30, 30, null, null, false);
		ConnectionInfo screen = new ConnectionInfo(panel);
		Dialog box = new Dialog(new Bounds(0, 0, 30, 30), 0, false) {
			public void paint(Picture g) {
				super.paint(g);
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, 30, 30);
			}
		};
		// A red 5 by 5 child at 10,10 inside the box.
		box.add(new Bounded(new Bounds(10, 10, 5, 5), 0) {
			public void paint(Picture g) {
				g.setColor(0xFF0000);
				g.fillRect(0, 0, 5, 5);
			}
		});
		screen.add(box);
		panel.setScreen(screen);
		panel.render();
		BufferedImage image = (BufferedImage) panel.getImage().getImage();
		// Masking with 0xFFFFFF drops alpha. The red inside the child's area shows that it is
		// drawn over the box's white fill, and the white at 2,2 shows the fill itself.
		assertEquals(0xFF0000, image.getRGB(12, 12) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(2, 2) & 0xFFFFFF);
	}

	/** The lobby archive is there, but no panel is built over the error screen. */
	@Test
	void missingLanguageShowsTheErrorScreen() throws Exception {
		// Only the language archive is missing; the lobby archive is the default one.
		final TestApplet applet = start("missing.res");
		waitFor(() -> applet.getComponentCount() == 1);
		BufferedImage shot = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		applet.getComponent(0).paint(shot.getGraphics());
		// The error screen is the only component, and it paints red at 5,5.
		assertEquals(Color.red.getRGB(), shot.getRGB(5, 5));
		applet.destroy();
	}

	/** The applet reads client switches in init: they hold from their first read, with no load call. */
	@Test
	void clientSwitchesHoldFromTheirFirstRead() {
		// Holds without any load call having been made on ClientConfig.
		assertTrue(ClientConfig.getInstance().isEnabled(ConfigKey.SHOW_SITE_NAME));
	}

	/** Without the lobby archive there is no panel: the canvas shows the error screen. */
	@Test
	void missingLobbyArchiveKeepsTheStartScreen() throws Exception {
		// First with the language present and then with it missing. In both runs the lobby archive
		// is missing, and the same red error screen must result.
		for (int i = 0; i < 2; i++) {
			final TestApplet applet = start(i == 0 ? "language.res" : "missing.res", "missing.res");
			waitFor(() -> applet.getComponentCount() == 1);
			BufferedImage shot = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			applet.getComponent(0).paint(shot.getGraphics());
			assertEquals(Color.red.getRGB(), shot.getRGB(5, 5));
			applet.destroy();
		}
	}
}
