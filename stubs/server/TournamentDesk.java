package server;

import app.tournament.TournamentKeys;
import net.Packet;
import serial.Writable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The tournament lobby of the stand-in server (GameServer): the tournaments of its data file
 * (tournament.) and the private tournaments players create (private.), with the registrations
 * the clients make. It answers, on the tournament lobby's connection:
 *
 * <ul>
 * <li>-76 on a tournament node: the node's list (-72, the client's message 1447); -77 ends it;</li>
 * <li>205 register (1412) and 206 unregister (1413), a tournament id: every client following the
 * node gets the change of that tournament (-73, message 1448) marked entered for its own player,
 * and the asking client its entered tournaments (324, message 1450); a refusal is 233 (message
 * 1455) with its code. A tournament whose last seat is taken starts: a table port opens and
 * each registered player's clients get 325 (message 1449);</li>
 * <li>-85: the player's entered tournaments (324);</li>
 * <li>202 (1405), a tournament id: the client follows that tournament's players, and gets them
 * (320, message 1445: each registered player's id, name, place and chips, the starting stack);
 * a registration sends its followers the players again, an unregistration the id of the one gone
 * (321, message 1446); 207 (1406) ends the following;</li>
 * <li>600, a chat status request: 600 true, the player may chat;</li>
 * <li>220 (1452): the private tournament rules (230, message 1459); 223 (1458): a new private
 * tournament from the picked rules, 233 with its code and the new tournament to every client
 * following the private node (-73).</li>
 * </ul>
 */
class TournamentDesk {
    /** A client of the tournament lobby. */
    interface Link {
        String getPlayer();

        void send(Packet packet);
    }

    private GameServer server;
    private Properties data;
    private long startTime = System.currentTimeMillis();
    /** The nodes each Link follows: Link to a Vector of Integer node ids. */
    private Hashtable following = new Hashtable();
    /** The players registered for each tournament: Integer id to a Vector of names. */
    private Hashtable registered = new Hashtable();
    /** The table port of each tournament that started: Integer id to Integer port. */
    private Hashtable started = new Hashtable();
    /** The tournament whose players each Link follows: Link to Integer id. */
    private Hashtable lobbies = new Hashtable();

    TournamentDesk(GameServer server, Properties data) {
        this.server = server;
        this.data = data;
    }

    /** -76 (on true) or -77 on a tournament node. */
    synchronized void subscribe(final Link link, final int node, boolean on) {
        Vector nodes = followed(link);
        nodes.removeElement(new Integer(node));
        if (!on) {
            return;
        }
        nodes.addElement(new Integer(node));
        final Vector ids = tournamentsOf(node);
        link.send(new Packet((short) -72, new Writable() {
            public void write(DataOutputStream out) throws IOException {
                out.writeShort(node);
                out.writeShort(ids.size());
                for (int i = 0; i < ids.size(); i++) {
                    writeTournament(out, ((Integer) ids.elementAt(i)).intValue(), link.getPlayer());
                }
                out.writeShort(0);
                out.writeShort(0);
            }
        }));
    }

    /** The requests of the tournament lobby; false for a kind it does not take. */
    synchronized boolean handle(Link link, short kind, DataInputStream in) throws IOException {
        if (kind == 205 || kind == 206) {
            entry(link, in.readInt(), kind == 205);
        } else if (kind == 202) {
            int id = in.readInt();
            lobbies.put(link, new Integer(id));
            link.send(players(id));
        } else if (kind == 207) {
            in.readInt();
            lobbies.remove(link);
        } else if (kind == -85) {
            link.send(enteredList(link.getPlayer()));
        } else if (kind == 220) {
            link.send(new Packet((short) 230, new Writable() {
                public void write(DataOutputStream out) throws IOException {
                    writeRules(out);
                }
            }));
        } else if (kind == 223) {
            create(link, in);
        } else if (kind == 600) {
            // A chat status request: the player may chat.
            link.send(new Packet((short) 600, new Writable() {
                public void write(DataOutputStream out) throws IOException {
                    out.writeBoolean(true);
                }
            }));
        } else {
            return false;
        }
        return true;
    }

    /** Forgets a client that left. */
    synchronized void leave(Link link) {
        following.remove(link);
        lobbies.remove(link);
    }

    /**
     * Registers or unregisters the link's player: only for a tournament entered from the lobby
     * that has not started, and, to register, while a seat is free.
     */
    private void entry(Link link, int id, boolean register) throws IOException {
        String known = data.getProperty("tournament." + id);
        String player = link.getPlayer();
        Vector names = playersOf(id);
        int code = 0;
        if (known == null || (Integer.parseInt(fields(known)[1]) & 2) == 0 || started.containsKey(new Integer(id))) {
            code = 3;
        } else if (register && names.contains(player)) {
            code = 5;
        } else if (register && names.size() >= Integer.parseInt(fields(known)[11])) {
            code = 3;
        } else if (!register && !names.contains(player)) {
            code = 7;
        }
        if (code != 0) {
            link.send(status(code));
            return;
        }
        if (register) {
            names.addElement(player);
        } else {
            names.removeElement(player);
        }
        changed(Integer.parseInt(fields(known)[0]), id, true);
        playersChanged(id, register ? null : player);
        link.send(enteredList(player));
        if (names.size() == Integer.parseInt(fields(known)[11])) {
            start(id);
        }
    }

    /** Opens the tournament's table port and tells each registered player's clients. */
    private void start(final int id) throws IOException {
        final int port = server.openTable(TournamentKeys.tournamentLabel(id));
        started.put(new Integer(id), new Integer(port));
        final int node = Integer.parseInt(fields(data.getProperty("tournament." + id))[0]);
        Packet start = new Packet((short) 325, new Writable() {
            public void write(DataOutputStream out) throws IOException {
                out.writeInt(id);
                out.writeInt(id);
                out.writeShort(node);
                out.writeInt(port);
                out.writeShort(0);
            }
        });
        Vector names = playersOf(id);
        for (Enumeration e = following.keys(); e.hasMoreElements();) {
            Link link = (Link) e.nextElement();
            if (names.contains(link.getPlayer())) {
                link.send(start);
            }
        }
    }

    /** A new private tournament of the picked rules, if its players fit its tables. */
    private void create(Link link, DataInputStream in) throws IOException {
        String type = in.readUTF();
        in.readLong();
        in.readInt();
        for (int n = in.readShort(); n > 0; n--) {
            in.readUTF();
            in.readUTF();
        }
        long start = in.readLong();
        int tables = in.readShort();
        int perTable = in.readShort();
        int players = in.readInt();
        if (players > tables * perTable) {
            link.send(status(1));
            return;
        }
        int id = 0;
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("tournament.")) {
                id = Math.max(id, Integer.parseInt(name.substring(11)) + 1);
            }
        }
        int node = Integer.parseInt(data.getProperty("private.node"));
        long minutes = (start - startTime) / 60000;
        data.setProperty("tournament." + id, node + ",2," + link.getPlayer() + "," + type + ",0,0,0," + minutes
            + ",0,0,1000," + players + "," + data.getProperty("playerid." + link.getPlayer(), "-1") + ",-,-,-");
        link.send(status(0));
        changed(node, id, false);
    }

    /**
     * Sends every client following the node the tournament: its change (a RoomRecord), or the
     * whole tournament when it is new.
     */
    private void changed(final int node, final int id, final boolean change) {
        for (Enumeration e = following.keys(); e.hasMoreElements();) {
            final Link link = (Link) e.nextElement();
            if (!followed(link).contains(new Integer(node))) {
                continue;
            }
            link.send(new Packet((short) -73, new Writable() {
                public void write(DataOutputStream out) throws IOException {
                    out.writeShort(node);
                    out.writeShort(change ? 0 : 1);
                    if (!change) {
                        writeTournament(out, id, link.getPlayer());
                    }
                    out.writeShort(change ? 1 : 0);
                    if (change) {
                        String[] t = fields(data.getProperty("tournament." + id));
                        out.writeInt(id);
                        out.writeByte(flags(id, link.getPlayer()));
                        out.writeShort(playersOf(id).size());
                        out.writeInt(Integer.parseInt(t[6]));
                    }
                    out.writeShort(0);
                }
            }));
        }
    }

    /**
     * Sends the clients following the tournament's players its players (none gone), or the id of
     * the one gone.
     */
    private void playersChanged(int id, String gone) {
        Packet packet = players(id);
        if (gone != null) {
            final int playerId = Integer.parseInt(data.getProperty("playerid." + gone, "-1"));
            packet = new Packet((short) 321, new Writable() {
                public void write(DataOutputStream out) throws IOException {
                    out.writeShort(0);
                    out.writeShort(1);
                    out.writeInt(playerId);
                }
            });
        }
        for (Enumeration e = lobbies.keys(); e.hasMoreElements();) {
            Link link = (Link) e.nextElement();
            if (lobbies.get(link).equals(new Integer(id))) {
                link.send(packet);
            }
        }
    }

    /** 320: the tournament's registered players, in the order they registered, with its stack. */
    private Packet players(final int id) {
        final Vector names = (Vector) playersOf(id).clone();
        String known = data.getProperty("tournament." + id);
        final long stack = known == null ? 0 : Long.parseLong(fields(known)[10]) * 100;
        return new Packet((short) 320, new Writable() {
            public void write(DataOutputStream out) throws IOException {
                out.writeInt(id);
                out.writeShort(names.size());
                for (int i = 0; i < names.size(); i++) {
                    out.writeInt(Integer.parseInt(data.getProperty("playerid." + names.elementAt(i), "-1")));
                    out.writeUTF((String) names.elementAt(i));
                    out.writeShort(i + 1);
                    out.writeLong(stack);
                }
            }
        });
    }

    /** A NodeInfo of the tournament as the player sees it. */
    private void writeTournament(DataOutputStream out, int id, String player) throws IOException {
        String[] t = fields(data.getProperty("tournament." + id));
        Integer port = (Integer) started.get(new Integer(id));
        out.writeInt(id);
        out.writeInt(-1);
        out.writeShort(-1);
        out.writeInt(port == null ? 0 : port.intValue());
        out.writeByte(flags(id, player));
        out.writeUTF(t[2]);
        out.writeUTF(t[3]);
        out.writeInt(Integer.parseInt(t[4]));
        out.writeInt(Integer.parseInt(t[5]));
        out.writeInt(Integer.parseInt(t[6]));
        out.writeLong(startTime + Long.parseLong(t[7]) * 60000);
        out.writeByte(Integer.parseInt(t[8]));
        out.writeByte(Integer.parseInt(t[9]));
        out.writeInt(Integer.parseInt(t[10]));
        out.writeShort(playersOf(id).size());
        out.writeShort(Integer.parseInt(t[11]));
        out.writeInt(Integer.parseInt(t[12]));
        out.writeUTF(t[13]);
        out.writeUTF(t[14]);
        out.writeUTF(t[15]);
    }

    /** The data's flags of the tournament, with 1 (entered) if the player has registered. */
    private int flags(int id, String player) {
        int flags = Integer.parseInt(fields(data.getProperty("tournament." + id))[1]) & ~1;
        return playersOf(id).contains(player) ? flags | 1 : flags;
    }

    /** 324: the tournaments the player has entered, each id, node and name. */
    private Packet enteredList(final String player) {
        final Vector ids = new Vector();
        for (Enumeration e = registered.keys(); e.hasMoreElements();) {
            Integer id = (Integer) e.nextElement();
            if (playersOf(id.intValue()).contains(player)) {
                ids.addElement(id);
            }
        }
        return new Packet((short) 324, new Writable() {
            public void write(DataOutputStream out) throws IOException {
                out.writeShort(ids.size());
                for (int i = 0; i < ids.size(); i++) {
                    String[] t = fields(data.getProperty("tournament." + ids.elementAt(i)));
                    out.writeInt(((Integer) ids.elementAt(i)).intValue());
                    out.writeShort(Integer.parseInt(t[0]));
                    out.writeUTF(t[2]);
                }
            }
        });
    }

    /** 230: the private tournament options (tour.Payload230). */
    private void writeRules(DataOutputStream out) throws IOException {
        out.writeLong(System.currentTimeMillis());
        out.writeInt(Integer.parseInt(data.getProperty("private.registration")));
        String[] checkIns = fields(data.getProperty("private.checkins", ""));
        out.writeShort(checkIns.length);
        for (int i = 0; i < checkIns.length; i++) {
            StringTokenizer pair = new StringTokenizer(checkIns[i], ":");
            out.writeUTF(pair.nextToken());
            out.writeUTF(pair.nextToken());
        }
        String[] counts = fields(data.getProperty("private.counts"));
        for (int i = 0; i < 4; i++) {
            out.writeShort(Integer.parseInt(counts[i]));
        }
        writeOptions(out, "private.players");
        writeOptions(out, "private.blinds");
        writeOptions(out, "private.antes");
        String[] tables = options("private.tables");
        out.writeShort(tables.length);
        for (int i = 0; i < tables.length; i++) {
            writeOption(out, tables[i]);
            writeOptions(out, "private.seats." + value(tables[i]));
        }
        String[] buyBacks = options("private.buybacks");
        out.writeShort(buyBacks.length);
        for (int i = 0; i < buyBacks.length; i++) {
            writeOption(out, buyBacks[i]);
            writeOptions(out, "private.buybackplayers." + value(buyBacks[i]));
            writeOptions(out, "private.levels." + value(buyBacks[i]));
        }
    }

    /** The choices of a data key: "value:text" entries separated by ';'. */
    private String[] options(String key) {
        StringTokenizer tokens = new StringTokenizer(data.getProperty(key, ""), ";");
        String[] options = new String[tokens.countTokens()];
        for (int i = 0; i < options.length; i++) {
            options[i] = tokens.nextToken().trim();
        }
        return options;
    }

    private void writeOptions(DataOutputStream out, String key) throws IOException {
        String[] options = options(key);
        out.writeShort(options.length);
        for (int i = 0; i < options.length; i++) {
            writeOption(out, options[i]);
        }
    }

    private static void writeOption(DataOutputStream out, String option) throws IOException {
        out.writeInt(Integer.parseInt(value(option)));
        out.writeUTF(option.substring(option.indexOf(':') + 1));
    }

    private static String value(String option) {
        return option.substring(0, option.indexOf(':'));
    }

    private static Packet status(final int code) {
        return new Packet((short) 233, new Writable() {
            public void write(DataOutputStream out) throws IOException {
                out.writeByte(code);
            }
        });
    }

    /** The ids of the node's tournaments, ascending. */
    private Vector tournamentsOf(int node) {
        Vector ids = new Vector();
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("tournament.") && fields(data.getProperty(name))[0].equals(Integer.toString(node))) {
                Integer id = new Integer(name.substring(11));
                int i = 0;
                while (i < ids.size() && ((Integer) ids.elementAt(i)).intValue() < id.intValue()) {
                    i++;
                }
                ids.insertElementAt(id, i);
            }
        }
        return ids;
    }

    private Vector followed(Link link) {
        Vector nodes = (Vector) following.get(link);
        if (nodes == null) {
            nodes = new Vector();
            following.put(link, nodes);
        }
        return nodes;
    }

    private Vector playersOf(int id) {
        Vector names = (Vector) registered.get(new Integer(id));
        if (names == null) {
            names = new Vector();
            registered.put(new Integer(id), names);
        }
        return names;
    }

    private static String[] fields(String value) {
        StringTokenizer tokens = new StringTokenizer(value, ",");
        String[] fields = new String[tokens.countTokens()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = tokens.nextToken().trim();
        }
        return fields;
    }
}
