package server;

import app.tournament.TournamentKeys;
import game.protocol.ChatMessage;
import game.protocol.SubscriptionInfo;
import net.Packet;
import serial.Writable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stands in for the game network's servers, which this project does not include: the lobby
 * servers of the ring-game and the tournament lobby, and the table servers. It listens on
 * loopback only, on the lobby and table ports of its data file (server.properties beside this
 * file), speaks the client's framing (net.Packet) and answers from that data and from what the
 * clients send:
 *
 * <ul>
 * <li>login (kind -1: byte client id, UTF label, four int keys): status -2 if the keys are a
 * player's and the label is this port's (a lobby's label, or the table label of the table on
 * this port), else -3 (unknown keys) or -5 (wrong label); a refused connection is closed;</li>
 * <li>-73, the lobby tree: -74 with the lobby's nodes;</li>
 * <li>-76, subscribe to a node: the node's table list, -3 (ring-game nodes only: the layout of a
 * tournament list is not known yet); -77 ends the subscription;</li>
 * <li>-63, a chat line: -63 with the player's name as sender, to every client of that lobby
 * (the client reads it as message -62).</li>
 * </ul>
 *
 * Tree and list are written with the server's own writers, as the client's TreeNodeInfo writes
 * nothing and GameInfoList writes no id. Table connections get their login status and nothing
 * more yet. Start it with <code>java -cp target/classes server.GameServer [data file]</code>.
 */
public class GameServer {
    private Properties data;
    /** Label of each port: Integer port to lobby label or table label. */
    private Hashtable labels = new Hashtable();
    private Vector serverSockets = new Vector();
    private Vector clients = new Vector();

    public GameServer(Properties data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/server/server.properties");
        data.load(in);
        in.close();
        GameServer server = new GameServer(data);
        server.start();
        System.out.println("GameServer: listening on " + server.labels);
    }

    /** Listens on every lobby and table port of the data. */
    public final void start() throws IOException {
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("lobby.") && name.endsWith(".port")) {
                String label = name.substring(6, name.length() - 5);
                labels.put(new Integer(data.getProperty(name).trim()), label);
            } else if (name.startsWith("table.")) {
                int id = Integer.parseInt(name.substring(6));
                String[] table = fields(data.getProperty(name));
                labels.put(new Integer(table[6]), TournamentKeys.ringgameLabel(id));
            }
        }
        for (Enumeration e = labels.keys(); e.hasMoreElements();) {
            listen(((Integer) e.nextElement()).intValue());
        }
    }

    /** Closes every port and every client connection. */
    public final synchronized void stop() {
        for (int i = 0; i < serverSockets.size(); i++) {
            closeQuietly((ServerSocket) serverSockets.elementAt(i));
        }
        Vector all = (Vector) clients.clone();
        for (int i = 0; i < all.size(); i++) {
            ((Client) all.elementAt(i)).close();
        }
    }

    private void listen(final int port) throws IOException {
        final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        serverSockets.addElement(serverSocket);
        Thread accept = new Thread("GameServer port " + port) {
            public void run() {
                try {
                    while (true) {
                        Client client = new Client(serverSocket.accept(), port);
                        synchronized (GameServer.this) {
                            clients.addElement(client);
                        }
                        Thread reader = new Thread(client, "GameServer client on " + port);
                        reader.setDaemon(true);
                        reader.start();
                    }
                } catch (IOException e) {
                    // Closed by stop.
                }
            }
        };
        accept.start();
    }

    /** The label of the lobby a port serves, or null for a table port. */
    private String lobbyOf(int port) {
        String label = (String) labels.get(new Integer(port));
        return data.getProperty("lobby." + label + ".port") != null ? label : null;
    }

    /** The name of the player whose four keys these are, or null. */
    private String playerOf(int[] keys) {
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("player.")) {
                String[] known = fields(data.getProperty(name));
                boolean same = true;
                for (int i = 0; i < 4; i++) {
                    same = same && Integer.parseInt(known[i]) == keys[i];
                }
                if (same) {
                    return name.substring(7);
                }
            }
        }
        return null;
    }

    /** Ids of the entries (node. or table.) whose field at index has this value, ascending. */
    private Vector idsWhere(String prefix, int index, String value) {
        Vector ids = new Vector();
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith(prefix) && fields(data.getProperty(name))[index].equals(value)) {
                Integer id = new Integer(name.substring(prefix.length()));
                int i = 0;
                while (i < ids.size() && ((Integer) ids.elementAt(i)).intValue() < id.intValue()) {
                    i++;
                }
                ids.insertElementAt(id, i);
            }
        }
        return ids;
    }

    /** The id of the lobby's root node. */
    private int rootOf(String lobby) {
        Vector ids = idsWhere("node.", 0, lobby);
        for (int i = 0; i < ids.size(); i++) {
            if (fields(data.getProperty("node." + ids.elementAt(i)))[1].equals("-1")) {
                return ((Integer) ids.elementAt(i)).intValue();
            }
        }
        return -1;
    }

    /** Writes the node and, depth first, all below it. */
    private void writeNode(DataOutputStream out, int id, int lobbyPort) throws IOException {
        String[] node = fields(data.getProperty("node." + id));
        Vector children = idsWhere("node.", 1, Integer.toString(id));
        out.writeShort(id);
        out.writeShort(Integer.parseInt(node[2]));
        out.writeShort(node[1].equals("-1") ? lobbyPort : Integer.parseInt(node[3]));
        out.writeByte(Integer.parseInt(node[4]));
        out.writeByte(Integer.parseInt(node[5]));
        out.writeByte(children.size());
        for (int i = 0; i < children.size(); i++) {
            writeNode(out, ((Integer) children.elementAt(i)).intValue(), lobbyPort);
        }
    }

    /** Writes a node's table list: the node id, a count, then each table as a GameInfo. */
    private void writeTables(DataOutputStream out, int node) throws IOException {
        Vector tables = idsWhere("table.", 0, Integer.toString(node));
        out.writeShort(node);
        out.writeShort(tables.size());
        for (int i = 0; i < tables.size(); i++) {
            Integer id = (Integer) tables.elementAt(i);
            String[] table = fields(data.getProperty("table." + id));
            out.writeInt(id.intValue());
            out.writeUTF(table[1]);
            out.writeShort(Integer.parseInt(table[2]));
            out.writeShort(Integer.parseInt(table[3]));
            out.writeShort(Integer.parseInt(table[4]));
            out.writeShort(Integer.parseInt(table[5]));
            // timeout, then the table's port as the option
            out.writeInt(0);
            out.writeInt(Integer.parseInt(table[6]));
        }
    }

    private static String[] fields(String value) {
        StringTokenizer tokens = new StringTokenizer(value, ",");
        String[] fields = new String[tokens.countTokens()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = tokens.nextToken().trim();
        }
        return fields;
    }

    private static void closeQuietly(ServerSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    /** One client connection. */
    private class Client implements Runnable {
        private Socket socket;
        private int port;
        private DataOutputStream out;
        /** The player's name once logged in. */
        private String player;
        /** The nodes whose list this client follows; nothing changes a list yet. */
        private Vector subscriptions = new Vector();

        Client(Socket socket, int port) throws IOException {
            this.socket = socket;
            this.port = port;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    Packet packet = Packet.read(in);
                    if (packet.getKind() == -1) {
                        login(packet.getPayload());
                    } else if (player != null) {
                        handle(packet.getKind(), packet.getPayload());
                    }
                }
            } catch (IOException e) {
                // The client left, or stop closed the socket.
            } finally {
                close();
            }
        }

        private void login(DataInputStream in) throws IOException {
            in.readByte();
            String label = in.readUTF();
            int[] keys = new int[4];
            for (int i = 0; i < 4; i++) {
                keys[i] = in.readInt();
            }
            String name = playerOf(keys);
            int status = -2;
            if (name == null) {
                status = -3;
            } else if (!label.equals(labels.get(new Integer(port)))) {
                status = -5;
            }
            final int answer = status;
            send(new Packet((short) -1, new Writable() {
                public void write(DataOutputStream payload) throws IOException {
                    payload.writeInt(answer);
                }
            }));
            if (status != -2) {
                close();
                return;
            }
            player = name;
        }

        private void handle(short kind, DataInputStream in) throws IOException {
            final String lobby = lobbyOf(port);
            if (lobby == null) {
                return;
            }
            if (kind == -73) {
                send(new Packet((short) -74, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        writeNode(payload, rootOf(lobby), port);
                    }
                }));
            } else if (kind == -76 || kind == -77) {
                SubscriptionInfo request = new SubscriptionInfo(in);
                final Integer node = new Integer(request.getId());
                String known = data.getProperty("node." + node);
                // Tournament nodes (kind 2, 3) get nothing: their list's layout is not known yet.
                if (known == null || !fields(known)[0].equals(lobby) || Integer.parseInt(fields(known)[5]) > 1) {
                    return;
                }
                if (kind == -77) {
                    subscriptions.removeElement(node);
                    return;
                }
                if (!subscriptions.contains(node)) {
                    subscriptions.addElement(node);
                }
                send(new Packet((short) -3, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        writeTables(payload, node.intValue());
                    }
                }));
            } else if (kind == -63) {
                String text = new ChatMessage(in).getText();
                Packet relay = new Packet((short) -63, new ChatMessage(player, text));
                Vector all;
                synchronized (GameServer.this) {
                    all = (Vector) clients.clone();
                }
                for (int i = 0; i < all.size(); i++) {
                    Client other = (Client) all.elementAt(i);
                    if (other.port == port && other.player != null) {
                        other.send(relay);
                    }
                }
            }
        }

        private synchronized void send(Packet packet) {
            try {
                packet.write(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        private void close() {
            synchronized (GameServer.this) {
                clients.removeElement(this);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
