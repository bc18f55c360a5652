package app.net;

import net.EventHandler;

/**
 * A message of the lobby protocol: its type (the message id), its payload, and the connection it
 * came from or goes to. Type -30 is an outgoing net.Packet on its way to the connection's socket.
 */
public class Message {
    private EventHandler connection;
    private int type;
    private Object payload;

    public Message(EventHandler connection, int type, Object payload) {
        this.connection = connection;
        this.type = type;
        this.payload = payload;
    }

    /** A message without a payload. */
    public Message(EventHandler connection, int type) {
        this(connection, type, null);
    }

    /** A message of the client itself, from no connection. */
    public Message(int type, Object payload) {
        this(null, type, payload);
    }

    public final EventHandler getConnection() {
        return connection;
    }

    public final int getType() {
        return type;
    }

    public final Object getPayload() {
        return payload;
    }

    /** True if the message belongs to the connection with this key. */
    public final boolean isFor(ConnectionKey key) {
        return connection != null && connection.getKey().equals(key);
    }

    public final String toString() {
        return "Message " + type + " " + payload + " (" + connection + ")";
    }
}
