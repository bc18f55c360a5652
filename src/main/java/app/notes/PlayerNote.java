package app.notes;

/**
 * The player's note on another player: its text and a country (6 for none).
 */
public class PlayerNote {
	private String text;
	private int country;

	public PlayerNote(String text, int country) {
		this.text = text;
		this.country = country;
	}

	public final String getText() {
		return text;
	}

	public final int getCountry() {
		return country;
	}
}
