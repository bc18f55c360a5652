package app.tournament;

import game.protocol.ChatMessage;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;

/**
 * Told by a tab's port handler of its tournament list and of its chat.
 */
public interface LobbyListener {
	public void onNode(PlayerList node);

	public void onPayload(TournamentEntry payload);

	/** The chat input is on again. */
	public void onChatEnabled();

	/** The chat input is off. */
	public void onChatDisabled();

	public void onChatMessage(ChatMessage message);

	public void onNickName(NickNameInfo info);

	public void onServerMessage(ServerMessage message);
}
