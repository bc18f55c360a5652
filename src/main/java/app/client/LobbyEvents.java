package app.client;

import app.net.Message;

/**
 * What the tournament lobby's logic does for its screens: send a request to the lobby, give the
 * tournament the server named as pending, and ask the lobby for its connection again.
 */
public interface LobbyEvents {
	public void sendMessage(Message request);

	public int getPendingTournament();

	public void sendLobbyRequest();
}
