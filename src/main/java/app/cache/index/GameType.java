/*
 * Defines a fixed set of named game categories as shared instances. The private constructor blocks
 * any others, so instances can be compared by identity, and toString returns the label.
 */
package app.cache.index;

public class GameType {

	public static final GameType ROOT = new GameType("ROOT");
	public static final GameType RING_GAME = new GameType("RINGGAME");
	public static final GameType SCHEDULED = new GameType("SCHEDULED");
	public static final GameType SIT_AND_GO = new GameType("SIT_AND_GO");
	public static final GameType PREFERENCES = new GameType("PREFERENCES");
	public static final GameType UNKNOWN = new GameType("UNKNOWN");
	public static final GameType PRIVATE_SCHEDULED = new GameType(
			"PRIVATE_SCHEDULED");
	private final String label;

	private GameType(String label) {
		this.label = label;
	}

	public final String toString() {
		return label;
	}
}
