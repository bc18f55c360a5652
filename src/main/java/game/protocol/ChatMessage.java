/*
 * Holds a chat line, made of a sender and its text, and moves both as two writeUTF strings, sender
 * first. Every constructor starts both fields at the empty string before any read or assignment.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChatMessage implements serial.Streamable, GameEvent {
    String sender;
    String text;

    public ChatMessage(DataInputStream in) {
        sender = "";
        text = "";

        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create ChatMessage object from DataInputStream: ").append(e).toString());
        }
    }

    public ChatMessage(String sender, String text) {
        this.sender = "";
        this.sender = sender;
        this.text = "";
        this.text = text;
    }

    public ChatMessage(String text) {
        sender = "";
        this.text = "";
        sender = "";
        this.text = text;
    }

    public ChatMessage() {
        sender = "";
        text = "";
    }

    /**
     * The category reported is the sender string.
     */
    public final String getCategory() {
        return sender;
    }

    public final String getText() {
        return text;
    }

    public final boolean isPersistent() {
        return false;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // For sender "host" and text "hi" this gives "( host says: hi )".
        buffer.append("( ").append(sender).append(" says: ").append(text).append(" )");
        return buffer.toString();
    }

    public final void write(DataOutputStream out) throws IOException {
        // writeUTF sends a 2-byte length followed by modified UTF-8, so each string must encode to
        // at most 65535 bytes or UTFDataFormatException is thrown. A null field throws
        // NullPointerException.
        out.writeUTF(sender);
        out.writeUTF(text);
    }

    public final void read(DataInputStream in) throws IOException {
        sender = in.readUTF();
        text = in.readUTF();
    }
}
