package app.gametypes;

/**
 * Told when the game types have arrived, so tables waiting for them can be shown.
 */
public interface GameTypeListener {
	public void onTablesUpdated();
}
