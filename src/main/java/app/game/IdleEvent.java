package app.game;

/** Fired when the applet has been idle for the set number of minutes. */
public class IdleEvent extends GameEvent {
 
    
    /**
     * GameApplet.handleEvent sends this once the idle deadline has passed, after resetting the
     * timer.
     */
    public IdleEvent(EventTarget target) {
        super(target);
    }
}
