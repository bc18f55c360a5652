package app.prefs;

import app.cache.index.EventDispatcher;
import app.net.ConnectionKey;
import app.net.Message;
import app.tournament.TournamentKeys;
import events.EventListener;

/**
 * The player's lobby context, kept by ClientState (built by the applet as its CurrencyContext):
 * its name, and the port and label of the lobby it talks to through the lobby dispatcher. The
 * lobby's list caches report each changed list here, with the flags of its entries.
 */
public class Preferences {
	private String name;
	private int port;
	private String label;
	private EventDispatcher dispatcher;

	public Preferences(String name, int port, String label, EventDispatcher dispatcher) {
		this.name = name;
		this.port = port;
		this.label = label;
		this.dispatcher = dispatcher;
	}

	public final void setLobby(int port, String label) {
		this.port = port;
		this.label = label;
	}

	/**
	 * Sends the request's type and payload to the lobby this context talks to.
	 */
	public final void send(Message request) {
		dispatcher.send(new ConnectionKey(TournamentKeys.getCurrentKey(), port, label), request.getType(), request.getPayload());
	}

	/**
	 * The list's own listeners are told that it changed.
	 */
	public final void dispatchTo(short[] flags, EventListener list) {
		list.notifyListeners();
	}
}
