package app.text;

/**
 * A text of the client's screens, known by its key.
 */
public class LabelSet {
	private final String key;

	public LabelSet(String key) {
		this.key = key;
	}

	public String toString() {
		return key;
	}
}
