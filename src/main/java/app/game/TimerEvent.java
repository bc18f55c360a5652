package app.game;

/** Posted by a screen to itself, usually with a delay, to run timed work. */
public class TimerEvent extends GameEvent {
    public TimerEvent(EventTarget target) {
        super(target);
    }
}
