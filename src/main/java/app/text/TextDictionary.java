package app.text;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The values for the placeholders of a text, each under its placeholder, such as "{RAKE}".
 */
public class TextDictionary {
	private final Hashtable values = new Hashtable();

	public TextDictionary() {
	}

	public TextDictionary(String placeholder, Object value) {
		put(placeholder, value);
	}

	public final void put(String placeholder, Object value) {
		values.put(placeholder, value);
	}

	/**
	 * Returns text with every occurrence of each placeholder replaced by its value.
	 */
	final String fill(String text) {
		for (Enumeration e = values.keys(); e.hasMoreElements();) {
			String placeholder = (String) e.nextElement();
			text = text.replace(placeholder, String.valueOf(values.get(placeholder)));
		}
		return text;
	}
}
