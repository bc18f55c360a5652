package net;

/**
 * Keeps the connections that are to be released when the client ends (the applet releases them
 * in destroy).
 */
public interface EventDispatcher {
    public void addEventHandler(EventHandler handler);

    public void removeEventHandler(EventHandler handler);
}
