package app.tournament;

import java.util.Vector;

/**
 * The tournaments of one lobby node, in the order the server listed them.
 */
public class PlayerList {
    private Vector items = new Vector();

    /** A tournament already listed under the same id is replaced in its place. */
    public final void addItem(TournamentEntry entry) {
        int i = indexOf(entry.getId());
        if (i == -1) {
            items.addElement(entry);
        } else {
            items.setElementAt(entry, i);
        }
    }

    /** A change for an id not listed is dropped. */
    public final void updateItem(RoomInfo room) {
        int i = indexOf(room.getId());
        if (i != -1) {
            getItem(i).update(room);
        }
    }

    public final void removeItem(int id) {
        int i = indexOf(id);
        if (i != -1) {
            items.removeElementAt(i);
        }
    }

    public final int size() {
        return items.size();
    }

    public final TournamentEntry getItem(int i) {
        return (TournamentEntry) items.elementAt(i);
    }

    public final Vector getItems() {
        return items;
    }

    /** The flags of each tournament, in list order, as the ring-game lists give theirs. */
    public final short[] getFlags() {
        short[] flags = new short[items.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = getItem(i).getTableInfo().getFlags();
        }
        return flags;
    }

    private int indexOf(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (getItem(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
