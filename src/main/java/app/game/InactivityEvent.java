package app.game;

/** Fired by GameApplet.handleEvent every 15 s of handled events. */
public class InactivityEvent extends GameEvent {
    public InactivityEvent(EventTarget target) {
        super(target);
    }
}
