package app.protocol;

import java.util.Vector;

/**
 * Keeps the objects the client registers for updates; GameApplet registers a PlayerUpdate at
 * start.
 */
public class SubscriptionStore {
    private static Vector registered = new Vector();

    public static final synchronized void register(Object update) {
        registered.addElement(update);
    }
}
