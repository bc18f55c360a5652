package app.text;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * A text of the client's screens, known by its key. The texts come from the language archive:
 * AssetManager installs them with loadTexts, and toString returns the text for the key, or the key
 * itself while no text is installed for it. A key is the name of the text class, a dot and the
 * constant's name (an array entry adds _ and its index), for example "LobbyLabels.GO_TO_TABLE".
 */
public class LabelSet {
	private static Properties texts = new Properties();

	private final String key;

	public LabelSet(String key) {
		this.key = key;
	}

	/**
	 * Installs the texts of a language: properties in UTF-8, one entry per key.
	 */
	public static final void loadTexts(byte[] data) {
		Properties properties = new Properties();
		try {
			properties.load(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
		} catch (IOException e) {
			throw new Error("failed to read texts");
		}
		texts = properties;
	}

	/**
	 * Returns the text with each placeholder of values replaced by its value.
	 */
	public final String format(TextDictionary values) {
		return values.fill(toString());
	}

	public String toString() {
		return texts.getProperty(key, key);
	}
}
