package app.text;

/**
 * Texts that take a value.
 */
public class TextFormat extends LabelSet {
	public static final TextFormat NUMBER = new TextFormat("NUMBER");

	public TextFormat(String key) {
		super(key);
	}
}
