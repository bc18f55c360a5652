package net;

import app.net.ConnectionKey;
import app.net.ConnectionManager;
import app.net.ConnectionMonitor;
import app.net.ConnectionStats;
import app.net.MessageQueue;
import events.PacketModule;
import serial.Writable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One TCP connection of the client, to the host and port of its key. connect opens it on a
 * thread of its own, which logs in and then reads packets until the connection ends.
 *
 * <p>The login is a packet of kind -1 carrying the client id (register), the key's label and the
 * four lobby keys for that label (MessageQueue). The server answers with a packet of kind -1
 * carrying an int status: -2 logged in, or why not (-3 password, -5 error, -6 version, -7
 * hardware id); after a refusal the connection is closed. Each status, and -1 when the
 * connection breaks, goes to ConnectionMonitor, which hands it to the client as message -1.</p>
 *
 * <p>The other packets go to the packet module that last sent a packet on this connection;
 * packets that arrive before the client sent one are dropped.</p>
 */
public class EventHandler implements Runnable {
    private static byte clientId;
    private ConnectionKey key;
    private Socket socket;
    private DataOutputStream out;
    private PacketModule module;
    /** A connect is running or the connection is up. */
    private boolean open;
    private boolean available;
    private boolean released;

    public EventHandler(ConnectionKey key) {
        this.key = key;
    }

    /** Sets the client id that every login sends. */
    public static final void register(byte id) {
        clientId = id;
    }

    public final ConnectionKey getKey() {
        return key;
    }

    public final String getHost() {
        return key.getHost();
    }

    public final int getPort() {
        return key.getPort();
    }

    /** The connection's name is its key's label. */
    public final String getName() {
        return key.getLabel();
    }

    /** True while logged in. */
    public final synchronized boolean isAvailable() {
        return available;
    }

    /**
     * Starts opening the connection, and counts the attempt, unless it is open or being opened
     * already.
     */
    public final synchronized void connect() {
        if (open || released) {
            return;
        }
        open = true;
        ConnectionStats.getInstance().addAttempt(key);
        Thread reader = new Thread(this, "connection " + key);
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Writes the packet. The packets that arrive on this connection go to module from now on. A
     * failed write closes the socket, so the reading thread reports the connection broken.
     */
    public final synchronized void send(Packet packet, PacketModule module) {
        this.module = module;
        write(packet);
    }

    /** Closes the connection for good; it reports nothing more. */
    public final void release() {
        synchronized (this) {
            released = true;
            available = false;
            closeSocket();
        }
        ConnectionManager.getInstance().remove(this);
    }

    public final void run() {
        boolean broken = true;
        try {
            Socket s = new Socket(getHost(), getPort());
            DataInputStream in;
            synchronized (this) {
                socket = s;
                if (released) {
                    closeSocket();
                    return;
                }
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                write(new Packet((short) -1, new Login()));
            }
            while (true) {
                Packet packet = Packet.read(in);
                if (packet.getKind() == -1) {
                    int status = packet.getPayload().readInt();
                    setAvailable(status == -2);
                    ConnectionMonitor.getInstance().report(this, status);
                    if (status != -2) {
                        // The status has told the client already.
                        broken = false;
                        return;
                    }
                } else {
                    PacketModule receiver;
                    synchronized (this) {
                        receiver = module;
                    }
                    if (receiver != null) {
                        receiver.receive(this, packet);
                    }
                }
            }
        } catch (IOException e) {
            // Not opened, or ended: reported below.
        } finally {
            close(broken);
        }
    }

    public final String toString() {
        return "EventHandler " + key;
    }

    private synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    private void close(boolean report) {
        synchronized (this) {
            open = false;
            available = false;
            closeSocket();
            if (released) {
                report = false;
            }
        }
        if (report) {
            ConnectionMonitor.getInstance().report(this, -1);
        }
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
        socket = null;
        out = null;
    }

    private void write(Packet packet) {
        if (out == null) {
            return;
        }
        try {
            packet.write(out);
            out.flush();
        } catch (IOException e) {
            closeSocket();
        }
    }

    /** The login packet's payload. */
    private class Login implements Writable {
        public void write(DataOutputStream login) throws IOException {
            login.writeByte(clientId);
            login.writeUTF(getName());
            int[] keys = MessageQueue.getInstance().getKeys(getName());
            for (int i = 0; i < 4; i++) {
                login.writeInt(keys[i]);
            }
        }
    }
}
