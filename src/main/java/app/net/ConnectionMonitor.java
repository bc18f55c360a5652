package app.net;

import app.client.ClientListener;
import app.game.MessageEvent;
import net.EventHandler;

import java.util.Vector;

/**
 * Reports the status of every connection to the client as message -1 with an Integer: -2 logged
 * in, -1 broken or not opened, or a refused login (-3, -5, -6, -7). The message goes to each
 * listener, as a MessageEvent it is the source of, so the applet hands it to all its screens and
 * receivers. A connection that logs in is left with the listener to be released at the end.
 */
public class ConnectionMonitor {
    private static ConnectionMonitor instance = new ConnectionMonitor();
    private Vector listeners = new Vector();

    public static final ConnectionMonitor getInstance() {
        return instance;
    }

    public final synchronized void addListener(ClientListener listener) {
        listeners.addElement(listener);
    }

    public final void report(EventHandler connection, int status) {
        if (status == -2) {
            ConnectionStats.getInstance().clear(connection.getKey());
        }
        Message message = new Message(connection, -1, new Integer(status));
        Vector copy;
        synchronized (this) {
            copy = (Vector) listeners.clone();
        }
        for (int i = 0; i < copy.size(); i++) {
            ClientListener listener = (ClientListener) copy.elementAt(i);
            if (status == -2) {
                listener.addEventHandler(connection);
            } else {
                listener.removeEventHandler(connection);
            }
            listener.getEventQueue().post(new MessageEvent(listener, message));
        }
    }
}
