package lookup;

import java.util.Hashtable;

/**
 * The names of the players the client holds as available (app.tournament.TourEntry). Nothing in
 * the client fills it yet, so it holds none.
 */
public class NameCache {
    private static NameCache instance = new NameCache();

    private Hashtable names = new Hashtable();

    public static final NameCache getInstance() {
        return instance;
    }

    public final boolean contains(String name) {
        return names.containsKey(name);
    }
}
