package app.entered;

import app.cache.index.EventDispatcher;

/**
 * A client for the entered tournaments over the lobby's dispatcher, as TournamentPaneFactory
 * makes one; nothing in the client uses it.
 */
public class EnteredClient {

	public EnteredClient(EventDispatcher dispatcher) {
	}
}
