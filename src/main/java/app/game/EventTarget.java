package app.game;

/**
 *  Receiver of the events whose source it is.
 */
public interface EventTarget {
    public void handleEvent(GameEvent evt);
}
