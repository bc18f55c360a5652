package app.messages;

import game.protocol.GameInfoList;

/**
 * A node's list of ring-game tables (message -3): its records are app.messages.ChatMessage.
 */
public class StreamMessage extends GameInfoList {

    public StreamMessage() {
        super("app.messages.ChatMessage");
    }
}
