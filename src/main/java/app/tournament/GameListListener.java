package app.tournament;

/**
 * Told when a tournament of a list is picked, and whether by a double-click.
 */
public interface GameListListener {
	public void onSelectionChanged(int id, boolean doubleClick);
}
