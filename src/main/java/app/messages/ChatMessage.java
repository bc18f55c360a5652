package app.messages;

import game.protocol.GameInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One table of the ring-game lobby, as the lobby lists it; it is read like a GameInfo.
 */
public class ChatMessage extends GameInfo {

    /** An empty record, for lists that read their records one by one. */
    public ChatMessage() {
    }

    public ChatMessage(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create ChatMessage object from DataInputStream: " + e);
        }
    }
}
