package app.notes;

import java.util.Hashtable;

/**
 * The player's notes on other players, by name. Nothing in the client loads them, so the notes
 * stay unloaded and the lobby shows none.
 */
public class PlayerNotes {
	private static PlayerNotes instance = new PlayerNotes();

	private Hashtable notes = new Hashtable();
	private boolean loaded;
	private boolean shownInLobby;

	public static final PlayerNotes getInstance() {
		return instance;
	}

	/**
	 * Null for a player without a note.
	 */
	public final PlayerNote getNote(String name) {
		return (PlayerNote) notes.get(name);
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final boolean isShownInLobby() {
		return shownInLobby;
	}
}
