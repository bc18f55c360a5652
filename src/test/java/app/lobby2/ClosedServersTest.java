package app.lobby2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.GameEvent;
import host.AppletHost;

import java.awt.Component;
import java.awt.Window;

import org.junit.jupiter.api.Test;

/**
 * The servers' error box, in a VM of its own: a destroyed applet's lobby dispatcher and poster
 * stay registered, and would open the lobby test's connections a second time.
 */
class ClosedServersTest {
	@Test
	void closedServersShowTheErrorBox() throws Exception {
		GameApplet errorApplet = LobbyTest.start(new AppletHost[1], -2, -2);
		LobbyTest.waitFor(() -> errorApplet.getMainPanel() != null && errorApplet.getMainPanel().getCurrentScreen() != null);
		assertTrue(errorApplet.getMainPanel().getCurrentScreen() instanceof MessageDialog);
		errorApplet.destroy();
		// The applet's loop waits for one more event: it ends now, not when the VM exits.
		errorApplet.getEventQueue().post(new GameEvent(evt -> { }));
		((Window) ((Component) errorApplet).getParent()).dispose();
	}
}
