package server;

import app.tournament.TournamentKeys;
import game.protocol.ChatMessage;
import game.protocol.SubscriptionInfo;
import net.Packet;
import serial.Writable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
 * <li>-76, subscribe to a node: the node's table list, -3 (ring-game nodes; TournamentDesk
 * answers for the tournament nodes and the tournament lobby's requests); -77 ends the
 * subscription;</li>
 * <li>-63, a chat line: -63 with the player's name as sender, to every client of that lobby
 * (the client reads it as message -62).</li>
 * <li>-50, a table's details: -50 with its players (seated.), rake and statistics (tableinfo.)
 * and waiting list; the client then follows that table. -51 / -52 put the player on or off the
 * waiting list, and every client following the table gets -50 again.</li>
 * <li>-53, create a table of a tabletype.: it goes on the lobby's first ring-game node that is
 * private or public as asked, gets a new port, and every client subscribed to that node gets
 * -70 adding it; then -53 with its id (-1 for an unknown type or no such node).</li>
 * <li>-54, the kinds of table to create (tabletype.); -55, the game types (gametype.).</li>
 * <li>the first packet a lobby login sends is answered after -17, the player's own details
 * (playerid., name, settings playerflags.), and the player's money (money.): -56 for each kind,
 * then -57 with the balances; the first subscription (-76) after -13 with the lobby's message
 * (message.), if it has one: the screens that show it are up by then. broadcast, and each line
 * typed on the server's standard input, sends -14 to every client logged in to a lobby.</li>
 * </ul>
 *
 * Tree and list are written with the server's own writers, in the client's wire form (the
 * client's TreeNodeInfo writes nothing). TableDealer plays the tables on the table connections.
 * Start it with <code>java -cp target/classes server.GameServer [data file]</code>.
 */
public class GameServer {
    /** The lobby details of a table that has no tableinfo. line. */
    private static final String NO_INFO = "0,0,0,0,No rake,0,0";
    private Properties data;
    /** Label of each port: Integer port to lobby label or table label. */
    private Hashtable labels = new Hashtable();
    private Vector serverSockets = new Vector();
    private Vector clients = new Vector();
    /** Waiting list of each table: Integer table id to a Vector of player names. */
    private Hashtable waiting = new Hashtable();
    private TournamentDesk desk;
    private TableDealer dealer;

    public GameServer(Properties data) {
        this.data = data;
        desk = new TournamentDesk(this, data);
        dealer = new TableDealer(data);
    }

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/server/server.properties");
        data.load(in);
        in.close();
        GameServer server = new GameServer(data);
        server.start();
        System.out.println("GameServer: listening on " + server.labels);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            server.broadcast(line);
        }
    }

    /** Sends the text as a broadcast (-14, no sender) to every client logged in to a lobby. */
    public final void broadcast(String text) {
        Packet packet = new Packet((short) -14, new ChatMessage("", text));
        Vector all;
        synchronized (this) {
            all = (Vector) clients.clone();
        }
        for (int i = 0; i < all.size(); i++) {
            Client client = (Client) all.elementAt(i);
            if (client.player != null && lobbyOf(client.port) != null) {
                client.send(packet);
            }
        }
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
    public final void stop() {
        Vector all;
        // Clients are closed outside the lock: a client answering under TableDealer's lock takes it.
        synchronized (this) {
            for (int i = 0; i < serverSockets.size(); i++) {
                closeQuietly((ServerSocket) serverSockets.elementAt(i));
            }
            all = (Vector) clients.clone();
        }
        for (int i = 0; i < all.size(); i++) {
            ((Client) all.elementAt(i)).close();
        }
    }

    /** Listens on the port (0 for any free one); returns the port. */
    private int listen(int port) throws IOException {
        final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final int bound = serverSocket.getLocalPort();
        serverSockets.addElement(serverSocket);
        Thread accept = new Thread("GameServer port " + port) {
            public void run() {
                try {
                    while (true) {
                        Client client = new Client(serverSocket.accept(), bound);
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
        return bound;
    }

    /** Listens on a new port for the table of the label; returns the port. */
    final synchronized int openTable(String label) throws IOException {
        int port = listen(0);
        labels.put(new Integer(port), label);
        return port;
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
            writeTable(out, ((Integer) tables.elementAt(i)).intValue());
        }
    }

    /** Writes one table as the lobby's table record (app.messages.ChatMessage). */
    private void writeTable(DataOutputStream out, int id) throws IOException {
        String[] table = fields(data.getProperty("table." + id));
        out.writeInt(id);
        out.writeUTF(table[1]);
        out.writeShort(Integer.parseInt(table[2]));
        out.writeShort(Integer.parseInt(table[3]));
        out.writeShort(Integer.parseInt(table[4]));
        out.writeShort(Integer.parseInt(table[5]));
        // timeout, then the table's port as the server id
        out.writeInt(0);
        out.writeInt(Integer.parseInt(table[6]));
        String[] info = fields(data.getProperty("tableinfo." + id, NO_INFO));
        out.writeShort(seated(id).length);
        out.writeShort(Integer.parseInt(info[0]));
        out.writeByte(Integer.parseInt(info[1]));
        out.writeByte(Integer.parseInt(info[2]));
    }

    /** The players at the table, each "name:chips:latency". */
    private String[] seated(int id) {
        String players = data.getProperty("seated." + id);
        return players == null ? new String[0] : fields(players);
    }

    /** A table's details: answer -50. */
    private void writeTableInfo(DataOutputStream out, int id) throws IOException {
        String[] table = fields(data.getProperty("table." + id));
        String[] info = fields(data.getProperty("tableinfo." + id, NO_INFO));
        String[] players = seated(id);
        out.writeInt(id);
        out.writeUTF(table[1]);
        out.writeShort(players.length);
        for (int i = 0; i < players.length; i++) {
            StringTokenizer player = new StringTokenizer(players[i], ":");
            String name = player.nextToken();
            writePlayer(out, name, Integer.parseInt(player.nextToken()), i);
            out.writeInt(Integer.parseInt(player.nextToken()));
        }
        out.writeInt(Integer.parseInt(info[3]));
        out.writeUTF(info[4]);
        out.writeInt(Integer.parseInt(info[5]));
        out.writeInt(Integer.parseInt(info[6]));
        out.writeInt(players.length);
        Vector names = waitingFor(id);
        out.writeShort(names.size());
        for (int i = 0; i < names.size(); i++) {
            writePlayer(out, (String) names.elementAt(i), 0, i);
        }
    }

    /** A PlayerInfo: id (playerid.), name, no nick, money, position, no flags, no location. */
    private void writePlayer(DataOutputStream out, String name, int money, int position) throws IOException {
        out.writeInt(Integer.parseInt(data.getProperty("playerid." + name, "-1")));
        out.writeUTF(name);
        out.writeUTF("");
        out.writeInt(money);
        out.writeInt(position);
        out.writeByte(0);
        out.writeUTF("");
    }

    private synchronized Vector waitingFor(int id) {
        Vector names = (Vector) waiting.get(new Integer(id));
        if (names == null) {
            names = new Vector();
            waiting.put(new Integer(id), names);
        }
        return names;
    }

    /** Answer -54 (prefix tabletype.) or -55 (gametype.): a count, then each entry. */
    private void writeTypes(DataOutputStream out, String prefix) throws IOException {
        Vector ids = new Vector();
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith(prefix)) {
                Integer id = new Integer(name.substring(prefix.length()));
                int i = 0;
                while (i < ids.size() && ((Integer) ids.elementAt(i)).intValue() < id.intValue()) {
                    i++;
                }
                ids.insertElementAt(id, i);
            }
        }
        out.writeShort(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            String[] type = fields(data.getProperty(prefix + ids.elementAt(i)));
            out.writeInt(((Integer) ids.elementAt(i)).intValue());
            out.writeUTF(type[0]);
            if (prefix.equals("tabletype.")) {
                out.writeShort(Integer.parseInt(type[1]));
                out.writeShort(Integer.parseInt(type[2]));
                out.writeShort(Integer.parseInt(type[3]));
                out.writeByte(Integer.parseInt(type[4]));
                out.writeByte(Integer.parseInt(type[5]));
            } else {
                out.writeByte(Integer.parseInt(type[1]));
                out.writeByte(Integer.parseInt(type[2]));
                out.writeUTF(type[3]);
            }
        }
    }

    /**
     * Adds a table of the type to the lobby's first ring-game node that is private (flags bit 4)
     * or public as asked, and listens on a new port for it; returns its id, or -1.
     */
    private synchronized int createTable(String lobby, String player, DataInputStream in) throws IOException {
        int typeId = in.readInt();
        int seats = in.readByte();
        boolean restricted = in.readByte() == 1;
        String description = in.readUTF();
        int speed = in.readByte();
        String known = data.getProperty("tabletype." + typeId);
        int node = -1;
        Vector nodes = idsWhere("node.", 0, lobby);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            String[] n = fields(data.getProperty("node." + nodes.elementAt(i)));
            if (n[5].equals("1") && ((Integer.parseInt(n[4]) & 4) != 0) == restricted) {
                node = ((Integer) nodes.elementAt(i)).intValue();
            }
        }
        if (known == null || node == -1) {
            return -1;
        }
        String[] type = fields(known);
        int id = 0;
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("table.")) {
                id = Math.max(id, Integer.parseInt(name.substring(6)) + 1);
            }
        }
        int flags = (restricted ? 4 : 0) | (speed == 1 ? 2 : speed == 2 ? 1 : 0);
        String name = description.trim().length() > 0 ? description.trim() : player;
        int port = openTable(TournamentKeys.ringgameLabel(id));
        data.setProperty("tableinfo." + id, type[1] + "," + type[4] + ",0,0,No rake,0,0");
        data.setProperty("table." + id, node + "," + name + "," + type[2] + "," + type[3] + "," + seats + ","
            + flags + "," + port);
        return id;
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
    private class Client implements Runnable, TournamentDesk.Link {
        private Socket socket;
        private int port;
        private DataOutputStream out;
        /** The player's name once logged in. */
        private String player;
        /** The player's details went out (lobby connections). */
        private boolean introduced;
        /** The lobby's message went out. */
        private boolean greeted;
        /** The nodes whose list this client follows. */
        private Vector subscriptions = new Vector();
        /** The table whose details this client asked for last, or -1. */
        private int watching = -1;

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
                        introduce();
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

        /**
         * Before the first answer on a lobby: the player's details (-17) and money (-56 each kind,
         * -57 the balances).
         */
        private void introduce() {
            final String lobby = lobbyOf(port);
            if (introduced || lobby == null) {
                return;
            }
            introduced = true;
            send(new Packet((short) -17, new Writable() {
                public void write(DataOutputStream payload) throws IOException {
                    payload.writeInt(Integer.parseInt(data.getProperty("playerid." + player, "-1")));
                    payload.writeUTF(player);
                    payload.writeUTF(player);
                    payload.writeLong(Long.parseLong(data.getProperty("playerflags." + player, "0")));
                }
            }));
            final String[] money = fields(data.getProperty("money." + player, ""));
            for (int i = 0; i < money.length; i++) {
                final String[] unit = money[i].split(":");
                send(new Packet((short) -56, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        payload.writeShort(Integer.parseInt(unit[0]));
                        payload.writeUTF(unit[1]);
                        payload.writeUTF(unit[2]);
                    }
                }));
            }
            send(new Packet((short) -57, new Writable() {
                public void write(DataOutputStream payload) throws IOException {
                    payload.writeByte(2 * money.length);
                    for (int i = 0; i < money.length; i++) {
                        String[] unit = money[i].split(":");
                        payload.writeInt(Integer.parseInt(unit[0]));
                        payload.writeInt(Integer.parseInt(unit[3]));
                    }
                }
            }));
        }

        /** Before the answer to the first subscription: the lobby's message (-13). */
        private void greet(String lobby) {
            final String message = data.getProperty("message." + lobby);
            if (message != null && !greeted) {
                greeted = true;
                send(new Packet((short) -13, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        payload.writeUTF(message);
                        payload.writeInt(0);
                    }
                }));
            }
        }

        private void handle(short kind, DataInputStream in) throws IOException {
            final String lobby = lobbyOf(port);
            if (lobby == null ? dealer.handle(this, port, (String) labels.get(new Integer(port)), kind, in)
                : desk.handle(this, kind, in)) {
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
                if (known == null || !fields(known)[0].equals(lobby)) {
                    return;
                }
                if (kind == -76) {
                    greet(lobby);
                }
                // Tournament nodes (kind 2, 3) have the tournament lobby's lists.
                if (Integer.parseInt(fields(known)[5]) > 1) {
                    desk.subscribe(this, node.intValue(), kind == -76);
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
            } else if (kind <= -50 && kind >= -55) {
                tableRequest(kind, in, lobby);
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

        private void tableRequest(short kind, DataInputStream in, String lobby) throws IOException {
            if (kind == -54 || kind == -55) {
                final String prefix = kind == -54 ? "tabletype." : "gametype.";
                send(new Packet(kind, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        writeTypes(payload, prefix);
                    }
                }));
            } else if (kind == -53) {
                final int id = createTable(lobby, player, in);
                if (id != -1) {
                    final int node = Integer.parseInt(fields(data.getProperty("table." + id))[0]);
                    Packet added = new Packet((short) -70, new Writable() {
                        public void write(DataOutputStream payload) throws IOException {
                            payload.writeShort(node);
                            payload.writeShort(1);
                            writeTable(payload, id);
                            payload.writeShort(0);
                            payload.writeShort(0);
                            payload.writeShort(0);
                        }
                    });
                    Vector all;
                    synchronized (GameServer.this) {
                        all = (Vector) clients.clone();
                    }
                    for (int i = 0; i < all.size(); i++) {
                        Client other = (Client) all.elementAt(i);
                        if (other.port == port && other.subscriptions.contains(new Integer(node))) {
                            other.send(added);
                        }
                    }
                }
                send(new Packet((short) -53, new Writable() {
                    public void write(DataOutputStream payload) throws IOException {
                        payload.writeInt(id);
                    }
                }));
            } else {
                final int id = in.readInt();
                String known = data.getProperty("table." + id);
                if (known == null || !fields(data.getProperty("node." + fields(known)[0]))[0].equals(lobby)) {
                    return;
                }
                if (kind == -50) {
                    watching = id;
                    send(tableInfo(id));
                    return;
                }
                Vector names = waitingFor(id);
                synchronized (GameServer.this) {
                    if (kind == -51 && !names.contains(player)) {
                        names.addElement(player);
                    } else if (kind == -52) {
                        names.removeElement(player);
                    }
                }
                Packet info = tableInfo(id);
                Vector all;
                synchronized (GameServer.this) {
                    all = (Vector) clients.clone();
                }
                for (int i = 0; i < all.size(); i++) {
                    Client other = (Client) all.elementAt(i);
                    if (other == this || (other.port == port && other.watching == id)) {
                        other.send(info);
                    }
                }
            }
        }

        private Packet tableInfo(final int id) {
            return new Packet((short) -50, new Writable() {
                public void write(DataOutputStream payload) throws IOException {
                    writeTableInfo(payload, id);
                }
            });
        }

        public String getPlayer() {
            return player;
        }

        public synchronized void send(Packet packet) {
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
            desk.leave(this);
            dealer.leave(this);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
