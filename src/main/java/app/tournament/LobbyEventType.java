/*
 * Two kinds of event, compared by identity. The private constructor means no other kinds can be
 * made.
 */
package app.tournament;

/**
 * The kinds of LobbyEvent.
 */
public class LobbyEventType {
	public static final LobbyEventType ENTERING_SPECIFIC_LOBBY = new LobbyEventType();
	public static final LobbyEventType EXITING_SPECIFIC_LOBBY = new LobbyEventType();

	private LobbyEventType() {
	}
}
