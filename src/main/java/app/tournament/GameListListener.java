package app.tournament;

/**
 * Told when a tournament of a list is picked (also written ListListener in this package).
 */
public interface GameListListener {
	public void onSelectionChanged(int id, boolean doubleClick);
}
