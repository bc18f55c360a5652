package app.protocol;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One check-in rule of the private tournament options: a key and its value, both UTF.
 */
public class CheckInEntry {
	private String key;
	private String value;

	public CheckInEntry(DataInputStream in) throws IOException {
		key = in.readUTF();
		value = in.readUTF();
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}
}
