package app.net;

import events.PacketModule;

import java.util.Vector;

/**
 * Holds the messages that a packet module is to send later (PacketModule.dispatchDelayed) and
 * hands each back to its module when its time has come, on a thread of its own. flush hands them
 * all back at once.
 */
public class UpdateQueue implements Runnable {
    private static UpdateQueue instance = new UpdateQueue();
    /** Each entry is {module, message, due time as Long}, in order of due time. */
    private Vector updates = new Vector();
    private Thread thread;

    public static final UpdateQueue getInstance() {
        return instance;
    }

    public final synchronized void add(PacketModule module, Message message, int delay) {
        Long time = new Long(System.currentTimeMillis() + delay);
        int i = updates.size();
        while (i > 0 && timeOf(updates.elementAt(i - 1)) > time.longValue()) {
            i--;
        }
        updates.insertElementAt(new Object[] {module, message, time}, i);
        if (thread == null) {
            thread = new Thread(this, "UpdateQueue");
            thread.setDaemon(true);
            thread.start();
        }
        notifyAll();
    }

    /** Sends every waiting message now. */
    public final void flush() {
        Vector all;
        synchronized (this) {
            all = updates;
            updates = new Vector();
        }
        for (int i = 0; i < all.size(); i++) {
            send(all.elementAt(i));
        }
    }

    public final void run() {
        while (true) {
            Object update;
            synchronized (this) {
                long wait = 0;
                if (!updates.isEmpty()) {
                    wait = timeOf(updates.firstElement()) - System.currentTimeMillis();
                }
                if (updates.isEmpty() || wait > 0) {
                    try {
                        wait(wait);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                update = updates.firstElement();
                updates.removeElementAt(0);
            }
            send(update);
        }
    }

    private static long timeOf(Object update) {
        return ((Long) ((Object[]) update)[2]).longValue();
    }

    private static void send(Object update) {
        Object[] parts = (Object[]) update;
        ((PacketModule) parts[0]).dispatch((Message) parts[1]);
    }
}
