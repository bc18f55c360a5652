package app.tournament;

/**
 * What a tournament list pane tells its observers: a kind and what it concerns.
 */
public class LobbyEvent {
	private LobbyEventType type;
	private Object attachment;

	public LobbyEvent(LobbyEventType type, Object attachment) {
		this.type = type;
		this.attachment = attachment;
	}

	public final LobbyEventType getType() {
		return type;
	}

	public final Object getAttachment() {
		return attachment;
	}
}
