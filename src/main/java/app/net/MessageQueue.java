package app.net;

import app.client.ClientListener;
import app.game.GameEvent;
import app.tournament.TournamentKeys;

import java.util.Vector;

/**
 * Where the network side hands events to the client: each is posted on the event queue of every
 * listener (the applet). It also keeps the lobby keys (applet parameters p4key0..3 and
 * t4key0..3), which each login sends: the p4 keys for ring-game labels, the t4 keys for
 * tournament labels.
 */
public class MessageQueue {
    private static MessageQueue instance = new MessageQueue();
    private Vector listeners = new Vector();
    private int[] ringKeys = new int[4];
    private int[] tournamentKeys = new int[4];

    public static final MessageQueue getInstance() {
        return instance;
    }

    public final synchronized void addListener(ClientListener listener) {
        listeners.addElement(listener);
    }

    public final synchronized void setKeys(int[] p4Keys, int[] t4Keys) {
        ringKeys = p4Keys;
        tournamentKeys = t4Keys;
    }

    /** The four keys a login with this label sends. */
    public final synchronized int[] getKeys(String label) {
        return TournamentKeys.isTournamentKey(label) ? tournamentKeys : ringKeys;
    }

    /** Posts the event, to be handled when delay milliseconds have passed. */
    public final void post(GameEvent evt, int delay) {
        Vector copy;
        synchronized (this) {
            copy = (Vector) listeners.clone();
        }
        for (int i = 0; i < copy.size(); i++) {
            ((ClientListener) copy.elementAt(i)).getEventQueue().post(evt, delay);
        }
    }
}
