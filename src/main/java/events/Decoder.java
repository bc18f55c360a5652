package events;

import app.net.Message;
import net.EventHandler;
import net.Packet;

import java.io.IOException;

/**
 * Reads incoming packets of the kinds it knows into messages.
 */
public interface Decoder {
    /** Returns the message the packet carries, or null if the kind is not one it knows. */
    public Message decode(EventHandler from, Packet packet) throws IOException;
}
