package app.game;

/**
 * 
 *  Represents the Event of closing the window by
 *  clicking on the "x"-icon.
 *  
 */
public class WindowCloseEvent extends GameEvent {
    private GamePanel panel;
    
    
    /**
     * GameFrame posts this event with the same GamePanel as both source and panel.
     */
    public WindowCloseEvent(EventTarget source, GamePanel panel) {
        super(source);
        this.panel = panel;
    }
}
