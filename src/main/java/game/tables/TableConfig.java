package game.tables;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The settings of a table the player asks the lobby to create. Wire format: the table type's id
 * as an int, the seats and the restriction (1 private, 0 public) as bytes, the description as
 * UTF, the speed (0 normal, 1 adaptive, 2 turbo) as a byte.
 */
public class TableConfig implements serial.Writable {
	private int typeId;
	private byte seats;
	private byte restrict;
	private String description;
	private byte speed;

	public TableConfig(int typeId, byte seats, byte restrict, String description, byte speed) {
		this.typeId = typeId;
		this.seats = seats;
		this.restrict = restrict;
		this.description = description;
		this.speed = speed;
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(typeId);
		out.writeByte(seats);
		out.writeByte(restrict);
		out.writeUTF(description);
		out.writeByte(speed);
	}
}
