package app.net;

import app.game.EventTarget;
import app.game.GameEvent;
import app.game.TimerEvent;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Opens the lobby's connections again. The lobby EventDispatcher (SubscriptionManager) reports
 * the key of a connection that a queued message cannot go out on, or that broke. The poster then
 * connects that key after 500 ms, unless it was released meanwhile, at most 5 attempts since its
 * last login (ConnectionStats), as TableConnectScreen does for its table. The pause is a
 * TimerEvent it posts to itself through its MessageQueue.
 */
public class MessagePoster implements Observer, EventTarget {
    private MessageQueue queue;
    private Vector waiting = new Vector();

    public MessagePoster(MessageQueue queue) {
        this.queue = queue;
    }

    public final void update(Observable source, Object key) {
        synchronized (this) {
            int attempts = ConnectionStats.getInstance().getAttempts((ConnectionKey) key);
            if (waiting.contains(key) || attempts >= 5) {
                return;
            }
            waiting.addElement(key);
        }
        queue.post(new TimerEvent(this), 500);
    }

    public final void handleEvent(GameEvent evt) {
        Vector keys;
        synchronized (this) {
            keys = waiting;
            waiting = new Vector();
        }
        for (int i = 0; i < keys.size(); i++) {
            // A connection released meanwhile (its lobby was left) is not opened again.
            if (ConnectionManager.getInstance().contains((ConnectionKey) keys.elementAt(i))) {
                ConnectionManager.getInstance().connect((ConnectionKey) keys.elementAt(i));
            }
        }
    }
}
