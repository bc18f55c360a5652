package events;

import app.net.Message;
import app.net.UpdateQueue;
import net.EventHandler;
import net.Packet;
import serial.Writable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Turns packets into messages and messages into packets for the connections it serves.
 *
 * <p>Incoming: a connection hands each packet to receive. The decoder (createDecoder) reads the
 * kinds it knows; dispatch gets the others.</p>
 *
 * <p>Outgoing: dispatch(Message) hands the message to postRequest, which posts it as message -30
 * carrying the packet, addressed to the message's connection. Here the packet kind is the
 * message id, and the payload is nothing for null, the payload's own write for a
 * serial.Writable, and one boolean byte for a Boolean; other payloads are not sent.</p>
 *
 * <p>Everything the module posts waits here, in order, until its ConnectionWorker takes it.</p>
 */
public abstract class PacketModule implements ClientEventHandler {
    private Decoder decoder;
    private Vector posted = new Vector();

    /** Handles a packet of a kind the decoder does not know. */
    public abstract void dispatch(EventHandler from, Packet packet);

    public abstract Decoder createDecoder();

    /** Decodes a packet that arrived on the connection and posts what it carries. */
    public final void receive(EventHandler from, Packet packet) {
        try {
            Message message = getDecoder().decode(from, packet);
            if (message != null) {
                post(message);
            } else {
                dispatch(from, packet);
            }
        } catch (IOException e) {
            System.out.println("PacketModule: packet " + packet.getKind() + " not read: " + e);
        }
    }

    /** Turns the request into a packet for its connection; returns false if it cannot. */
    public boolean postRequest(Message request) {
        short kind = (short) request.getType();
        Object data = request.getPayload();
        Packet packet;
        if (data == null) {
            packet = new Packet(kind);
        } else if (data instanceof Writable) {
            packet = new Packet(kind, (Writable) data);
        } else if (data instanceof Boolean) {
            packet = new Packet(kind, new BooleanWriter(((Boolean) data).booleanValue()));
        } else {
            return false;
        }
        post(new Message(request.getConnection(), -30, packet));
        return true;
    }

    public final void dispatch(Message message) {
        postRequest(message);
    }

    public final void dispatchDelayed(Message message, int delay) {
        UpdateQueue.getInstance().add(this, message, delay);
    }

    /**
     * Returns the oldest posted message. If none is there it waits for one when wait is true,
     * else returns null.
     */
    public final synchronized Message take(boolean wait) throws InterruptedException {
        while (posted.isEmpty()) {
            if (!wait) {
                return null;
            }
            wait();
        }
        Message message = (Message) posted.firstElement();
        posted.removeElementAt(0);
        return message;
    }

    protected final synchronized void post(Message message) {
        posted.addElement(message);
        notifyAll();
    }

    private synchronized Decoder getDecoder() {
        if (decoder == null) {
            decoder = createDecoder();
        }
        return decoder;
    }

    /** The payload of a packet that carries one boolean. */
    private static class BooleanWriter implements Writable {
        private boolean value;

        BooleanWriter(boolean value) {
            this.value = value;
        }

        public void write(DataOutputStream out) throws IOException {
            out.writeBoolean(value);
        }
    }
}
