package app.game;

/**
 *  Wraps an event that the loop dispatches in its place; the source is a PointerEventSource
 *  whose pointer event the loop records as the last pointer.
 */
public class DelegatingEvent extends GameEvent {
    private GameEvent event;

    public DelegatingEvent(EventTarget source, GameEvent event) {
        super(source);
        this.event = event;
    }

    public final GameEvent getEvent() {
        return event;
    }
}
