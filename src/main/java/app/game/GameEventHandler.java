package app.game;

/**
 *  Takes engine events to be handled after a delay in milliseconds.
 */
public interface GameEventHandler {
    public void deliver(GameEvent evt, int delay);
}
