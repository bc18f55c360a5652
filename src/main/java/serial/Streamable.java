package serial;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A message body that is read from and written to the wire. Its two methods stand under two
 * names, read/write and readFields/writeFields; a class writes one pair and each name of a pair
 * calls the other, so both pairs work on every message.
 */
public interface Streamable extends Writable {

	public default void read(DataInputStream in) throws IOException {
		readFields(in);
	}

	public default void write(DataOutputStream out) throws IOException {
		writeFields(out);
	}

	public default void readFields(DataInputStream in) throws IOException {
		read(in);
	}

	public default void writeFields(DataOutputStream out) throws IOException {
		write(out);
	}
}
