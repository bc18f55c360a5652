package game.tables;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A table's rake: the amount as an int, then its description as UTF.
 */
public class RakeInfo {
	private int rakeAmount;
	private String description;

	public RakeInfo(DataInputStream in) throws IOException {
		rakeAmount = in.readInt();
		description = in.readUTF();
	}

	public final int getRakeAmount() {
		return rakeAmount;
	}

	public final String getDescription() {
		return description;
	}
}
