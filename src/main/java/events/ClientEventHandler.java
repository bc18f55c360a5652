package events;

import app.net.Message;

/**
 * Takes the client's outgoing messages, to send now or after a delay in milliseconds.
 */
public interface ClientEventHandler {
    public void dispatch(Message message);

    public void dispatchDelayed(Message message, int delay);
}
