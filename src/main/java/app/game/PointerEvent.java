package app.game;

import app.ui.GridPoint;

/**
 *  Abstraction of a cursor-event.
 *  
 */
public class PointerEvent extends GameEvent {
    private int id;
    private long timestamp;
    private int button;
    private int x, y;
    private int modifiers;
    private boolean pressed;
    /**
     * Starts false and can only be set, never cleared.
     */
    private boolean consumed;
    
    
    /**
     *  Creates a new cursor-event.
     */
    public PointerEvent(EventTarget target, int id, long timestamp, int button, int x, int y, int modifiers, boolean pressed) {
        super(target);
        this.id = id;
        this.timestamp = timestamp;
        this.button = button;
        this.x = x;
        this.y = y;
        this.modifiers = modifiers;
        this.pressed = pressed;
    }


    /** Return the identifier of this cursor-event */
    public final int getId() {
        return id;
    }


    /** 
     *  Returns the moment in time, when the event was created.
     *
     *  @return creation-time of the event as long (value)
     */
    public final long getTimestamp() {
        return timestamp;
    }


    /** Return the number of the pressed button */
    public final  int getButton() {
        return button;
    }


    /** 
     *  Return the position of the pointer at the event-spawn-time
     *  
     *  @return position of the pointer at the event-time 
     */
    public final  GridPoint getPosition() {
        // A new GridPoint is made on each call, so changing it does not change the event.
        return new GridPoint(x, y);
    }


    /** Return the X position of the pointer */
    public final  int getX() {
        return x;
    }


    /** Return the Y position of the pointer */
    public final int getY() {
        return y;
    }


    /** Return set keyModifiers. */
    public final int getModifiers() {
        return modifiers;
    }
    
    
    /** Return true if pointer is pressed at the event-time. */
    public final boolean isPressed() {
        return pressed;
    }
    
    
    /** Marks this event as consumed. */
    public final void consume() {
        // Consuming does not stop delivery in GameApplet.handleEvent; each receiver must check
        // isConsumed itself.
        consumed = true;
    }
    
    
    /** Returns true if this event has been consumed. */
    public final boolean isConsumed() {
        return consumed;
    }
}
