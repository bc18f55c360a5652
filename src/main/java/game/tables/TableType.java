package game.tables;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A kind of table the player may create. Wire format: id int, name UTF, game type short, low and
 * high stake shorts, stake type byte, most players byte.
 */
public class TableType implements serial.Streamable {
	private int id;
	private String name;
	private int gameType;
	private int stakeLow;
	private int stakeHigh;
	private int stakeType;
	private int maxPlayers;

	public TableType() {
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getGameType() {
		return gameType;
	}

	public final int getStakeLow() {
		return stakeLow;
	}

	public final int getStakeHigh() {
		return stakeHigh;
	}

	public final int getStakeType() {
		return stakeType;
	}

	public final int getMaxPlayers() {
		return maxPlayers;
	}

	public final void read(DataInputStream in) throws IOException {
		id = in.readInt();
		name = in.readUTF();
		gameType = in.readShort();
		stakeLow = in.readShort();
		stakeHigh = in.readShort();
		stakeType = in.readByte();
		maxPlayers = in.readByte();
	}
}
