package app.game;

/**
 *  Base of every engine event. The event loop hands each event to its source's handleEvent.
 */
public class GameEvent {
    private EventTarget source;

    public GameEvent(EventTarget source) {
        this.source = source;
    }

    /** Return the target that handles this event. */
    public final EventTarget getSource() {
        return source;
    }
}
