package app.gametypes;

import app.lobby2.GameNames;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One game type of the lobby, as its tables name it. Wire format: id int, name UTF, the poker
 * variant (index in GameNames.gameTypes) as a byte, flags byte (0x01 shown grayed), the money
 * symbol UTF. Amounts are in hundredths.
 */
public class GameTypeInfo implements serial.Streamable {
	private int id;
	private String name;
	private int typeId;
	private byte flags;
	private String symbol;

	public GameTypeInfo() {
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getTypeId() {
		return typeId;
	}

	public final boolean isGrayed() {
		return (flags & 0x01) != 0;
	}

	/**
	 * Low and high stake, then the limit (GameNames.limitTypes), e.g. "$1/$2 NL".
	 */
	public final String formatStakes(int low, int high, int stakeType) {
		String limit = GameNames.limitTypes[stakeType];
		String stakes = formatAmount(low, true) + "/" + formatAmount(high, true);
		return limit.equals("") ? stakes : stakes + " " + limit;
	}

	/**
	 * 125 gives "1.25", 300 gives "3"; with withSymbol the money symbol goes first.
	 */
	public final String formatAmount(int amount, boolean withSymbol) {
		String text = Integer.toString(amount / 100);
		int cents = Math.abs(amount % 100);
		if (cents != 0) {
			text = text + (cents < 10 ? ".0" : ".") + cents;
		}
		return withSymbol ? symbol + text : text;
	}

	public final void read(DataInputStream in) throws IOException {
		id = in.readInt();
		name = in.readUTF();
		typeId = in.readByte();
		flags = in.readByte();
		symbol = in.readUTF();
	}
}
