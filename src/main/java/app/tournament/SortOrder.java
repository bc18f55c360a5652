package app.tournament;

import app.util.Comparer;

/**
 * An order of a tournament's players (EntryTable). NATURAL puts them in the order of their index,
 * the place the server gave each.
 */
final class SortOrder implements Comparer {
    static final SortOrder NATURAL = new SortOrder();

    private SortOrder() {
    }

    public int compare(Object list, Object a, Object b) {
        return ((TourEntry) a).getIndex() - ((TourEntry) b).getIndex();
    }
}
