package app.client;

import app.game.EventQueue;
import app.game.EventTarget;
import net.EventDispatcher;

/**
 * The client that the network side reports to (the applet): messages are posted on its event
 * queue, and connections that logged in are left with it to be released at the end.
 */
public interface ClientListener extends EventTarget, EventDispatcher {
    public EventQueue getEventQueue();
}
