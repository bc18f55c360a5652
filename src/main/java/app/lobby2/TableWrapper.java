/*
 * Screen that hosts a GameScreen sized to the applet and returns to parentPanel when that
 * GameScreen fires its result, as it does on its No button. It paints a white background and posts
 * a pointer event to itself on entry.
 */
package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.game.PointerEvent;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.Picture;

public class TableWrapper extends ConnectionInfo implements ResultCallback {

	private ConnectionInfo parentPanel;
	private GameApplet applet;
	private GameScreen gameScreen;

	public TableWrapper(GamePanel panel,
			ConnectionInfo parentPanel, GameApplet applet) {
		super(panel);
		this.parentPanel = parentPanel;
		this.applet = applet;
		add(getGameScreen());
	}

	private GameScreen getGameScreen() {
		if (gameScreen == null) {
			gameScreen = new GameScreen(applet.getSize().width, applet.getSize().height);
			gameScreen.addResultCallback(this);
		}
		return gameScreen;
	}

	public final void onEnter() {
		super.onEnter();
		PointerEvent pointerEvent = new PointerEvent(this, 503, -1L, 0, 0, 0, 0, false);
		postEvent(pointerEvent);
	}

	public final void onResult(Event event) {
		// Only results from the hosted GameScreen switch screens. getGameScreen returns the cached
		// instance, so the identity check matches it.
		if(event.getSource() == this.getGameScreen()) {
			getPanel().setScreen(parentPanel);
		}
	}

	
    public final void paintBackground(Picture g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, g.getWidth(), g.getHeight());
    }
}
