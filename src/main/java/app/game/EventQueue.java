package app.game;

import java.util.Vector;

/**
 *  Collects the events of the applet and its panels for the event loop. An event is posted to
 *  be handled now or after a delay; next hands them out by due time, and in posting order for
 *  the same time.
 */
public class EventQueue implements GameEventHandler {
    private Vector queue = new Vector();
    private PointerEvent lastPointer;

    /** Posts the event to be handled as soon as the loop gets to it. */
    public final void post(GameEvent evt) {
        post(evt, 0);
    }

    /** Posts the event to be handled when delay milliseconds have passed. */
    public final synchronized void post(GameEvent evt, long delay) {
        long time = System.currentTimeMillis() + Math.max(0, delay);
        int i = queue.size();
        while (i > 0 && QueuedEvent.getTime((QueuedEvent) queue.elementAt(i - 1)) > time) {
            i--;
        }
        queue.insertElementAt(new QueuedEvent(this, evt, time), i);
        notifyAll();
    }

    public final void deliver(GameEvent evt, int delay) {
        post(evt, delay);
    }

    /** Waits for the next due event and returns it. */
    public final synchronized GameEvent next() {
        while (true) {
            long wait = 0;
            if (!queue.isEmpty()) {
                QueuedEvent first = (QueuedEvent) queue.firstElement();
                wait = QueuedEvent.getTime(first) - System.currentTimeMillis();
                if (wait <= 0) {
                    queue.removeElementAt(0);
                    return QueuedEvent.getEvent(first);
                }
            }
            try {
                wait(wait);
            } catch (InterruptedException e) {
            }
        }
    }

    public final void setLastPointer(PointerEvent evt) {
        lastPointer = evt;
    }
}
