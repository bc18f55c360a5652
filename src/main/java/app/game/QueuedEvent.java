/*
 * Pairs a game event with its spawn time and owning EventQueue; the static accessors read the time
 * and event of a given entry, while getSource reads through to the wrapped event.
 */
package app.game;

/**
 *  Internal class used by EventQueue, which represents a queued event.
 *  
 */
class QueuedEvent {
    private GameEvent event;
    /** Event-spawn-time */
    private long time;
    private final EventQueue queue;
    
    
    QueuedEvent(EventQueue queue, GameEvent event, long time) {
        this.queue = queue;
        this.event = event;
        this.time = time;
    }
    
    
    final EventTarget getSource() {
        return event.getSource();
    }
    

    static final long getTime(QueuedEvent q) {
        return q.time;
    }
    
    
    static final GameEvent getEvent(QueuedEvent q) {
        return q.event;
    }    
    
    
}
