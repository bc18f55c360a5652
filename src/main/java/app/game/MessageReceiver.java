package app.game;

/**
 *  Receives every event that the applet handles, through InputManager.
 */
public interface MessageReceiver {
    public void handleMessage(GameEvent evt);

    public String getName();
}
