package app.game;

/**
 *  Interface implemented by all event-sources that have
 *  a PointerEvent of interest.
 */
public interface PointerEventSource {
    
    /**
     * May return null; GameApplet then keeps the previously recorded pointer.
     */
    public PointerEvent getPointerEvent();
}
