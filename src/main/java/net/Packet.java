package net;

import serial.Writable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One packet of the wire protocol: a kind and its payload bytes. This class is the one place
 * where the socket framing is defined; the client's connections and the stand-in game server
 * both read and write packets only through it. Every packet, in either direction, is
 *
 * <pre>
 *   short kind     big-endian
 *   int length     number of payload bytes that follow
 *   byte[length]   the payload, as the message's own write (serial.Writable) put it
 * </pre>
 *
 * Which kind carries which message is up to the packet modules (events.PacketModule,
 * app.net.MessageFactoryBase, app.lobby2.TournamentPacketHandler); kinds are counted per
 * direction, so kind -73 from the client is another message than kind -73 from the server.
 */
public class Packet {
    private short kind;
    private byte[] payload;

    /** A packet with no payload. */
    public Packet(short kind) {
        this(kind, new byte[0]);
    }

    /** A packet whose payload is what the Writable writes. */
    public Packet(short kind, Writable payload) {
        this(kind, bytesOf(kind, payload));
    }

    private Packet(short kind, byte[] payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final short getKind() {
        return kind;
    }

    /** Returns a new stream over the payload bytes. */
    public final DataInputStream getPayload() {
        return new DataInputStream(new ByteArrayInputStream(payload));
    }

    /** Reads one packet; throws EOFException when the stream ends first. */
    public static final Packet read(DataInputStream in) throws IOException {
        short kind = in.readShort();
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return new Packet(kind, payload);
    }

    /** Writes the packet; the caller flushes. */
    public final void write(DataOutputStream out) throws IOException {
        out.writeShort(kind);
        out.writeInt(payload.length);
        out.write(payload);
    }

    private static byte[] bytesOf(short kind, Writable payload) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            payload.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            // Only the payload's own write can fail here, as nothing leaves memory.
            throw new RuntimeException("Cannot write the payload of packet " + kind + ": " + e);
        }
        return bytes.toByteArray();
    }
}
