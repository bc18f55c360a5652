package app.net;

import app.tournament.TournamentKeys;

/**
 * Names one connection: the host, the port and a label ("Ringgames", "Tournaments", or a table's
 * label from TournamentKeys). Keys with the same three parts are equal.
 */
public class ConnectionKey {
    private String host;
    private int port;
    private String label;

    public ConnectionKey(String host, int port, String label) {
        this.host = host;
        this.port = port;
        this.label = label;
    }

    public final String getHost() {
        return host;
    }

    public final int getPort() {
        return port;
    }

    public final String getLabel() {
        return label;
    }

    /** A key of the tournament lobby or of one tournament's own lobby, not of a table. */
    public final boolean isValid() {
        return label != null && TournamentKeys.isTournamentKey(label) && TournamentKeys.isNotTableKey(label);
    }

    /** A key of one tournament's own lobby. */
    public final boolean isSpecial() {
        return label != null && TournamentKeys.isSpecificKey(label);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey other = (ConnectionKey) obj;
        return port == other.port && same(host, other.host) && same(label, other.label);
    }

    public final int hashCode() {
        return port + 31 * (host == null ? 0 : host.hashCode()) + (label == null ? 0 : label.hashCode());
    }

    public final String toString() {
        return host + ":" + port + " (" + label + ")";
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
