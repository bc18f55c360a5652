package app.game;

import app.net.Message;

/**
 * Carries a message of the lobby protocol to the target that handles it.
 */
public class MessageEvent extends GameEvent {
    private Message message;

    public MessageEvent(EventTarget target, Message message) {
        super(target);
        this.message = message;
    }

    public final Message getMessage() {
        return message;
    }
}
