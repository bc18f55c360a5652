package app.net;

import app.game.EventTarget;
import app.game.MessageEvent;
import events.PacketModule;
import net.Packet;

/**
 * The thread behind one packet module (the lobby's, or a table's). It takes what the module
 * posts, in order: a message -30 carries a packet, which it writes to the message's connection;
 * any other message is one the module decoded, which it hands to the client (MessageQueue) as a
 * MessageEvent for its target. The target is the one given at construction (the applet for the
 * lobby, the table's connect screen) until setTable names the table view.
 */
public class ConnectionWorker extends Thread {
    private PacketModule module;
    private EventTarget target;
    private boolean stopped;

    public ConnectionWorker(PacketModule module, EventTarget target, String name) {
        super(name);
        this.module = module;
        this.target = target;
        setDaemon(true);
    }

    /** Hands the messages to the table view from now on. */
    public final synchronized void setTable(EventTarget table) {
        target = table;
    }

    /** Stops the thread once it has handled what was posted so far, and waits for it. */
    public final void shutdown() {
        stopped = true;
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
        }
    }

    public final void run() {
        try {
            while (!stopped) {
                handle(module.take(true));
            }
        } catch (InterruptedException e) {
        }
        try {
            Message message;
            while ((message = module.take(false)) != null) {
                handle(message);
            }
        } catch (InterruptedException e) {
        }
    }

    private void handle(Message message) {
        if (message.getType() == -30) {
            message.getConnection().send((Packet) message.getPayload(), module);
        } else {
            EventTarget to;
            synchronized (this) {
                to = target;
            }
            MessageQueue.getInstance().post(new MessageEvent(to, message), 0);
        }
    }
}
