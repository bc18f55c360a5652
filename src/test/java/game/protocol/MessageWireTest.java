/*
 * Checks the message classes of game.protocol against hand-written byte sequences. Each sequence
 * is built with DataOutputStream, read by the class, checked to be fully consumed, then written
 * back and compared with the input. Readers take three forms: a constructor taking the stream,
 * fresh for classes made empty and then filled by read, and list for a VectorInfo of a named
 * element type. Separate tests check a truncated stream, a tree read depth first, and a deal type
 * code.
 */
package game.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Each message that the client both reads and writes, read from its wire form and written back.
 */
class MessageWireTest {

	/**
	 * Writes a message's fields in wire order.
	 */
	interface Fields {
		void put(DataOutputStream out) throws IOException;
	}

	/**
	 * Turns a stream into a message, so every way of constructing a message fits one shape.
	 */
	interface Reader {
		serial.Streamable read(DataInputStream in) throws IOException;
	}

	static byte[] wire(Fields fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		fields.put(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	static byte[] written(serial.Streamable message) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	/** Reads the message from its wire form, checks it took every byte, and returns it. */
	static serial.Streamable roundTrip(Fields fields, Reader reader) throws IOException {
		byte[] in = wire(fields);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(in));
		serial.Streamable message = reader.read(stream);
		// Unread bytes mean the class reads fewer fields than the sequence holds; the class name
		// labels the failure.
		assertEquals(0, stream.available(), message.getClass().getName());
		// The write-back must match the input exactly, so read and write have to use the same
		// field order and widths.
		assertArrayEquals(in, written(message), message.getClass().getName());
		return message;
	}

	/**
	 * Creates the message by reflection through its no-argument constructor, then fills it with
	 * read; reflection failures become IOException to fit Reader.
	 */
	static Reader fresh(final Class type) {
		return in -> {
			try {
				serial.Streamable message = (serial.Streamable) type.getDeclaredConstructor().newInstance();
				message.read(in);
				return message;
			} catch (ReflectiveOperationException e) {
				throw new IOException(e);
			}
		};
	}

	/**
	 * Player fields in order: an int, two UTF strings, two ints, a byte and a UTF string; reused
	 * in the GameTableInfo, PlayerInfo and PlayerInGameInfo sequences.
	 */
	static void player(DataOutputStream out) throws IOException {
		out.writeInt(77);
		out.writeUTF("Ann");
		out.writeUTF("annie");
		out.writeInt(1500);
		out.writeInt(3);
		out.writeByte(2);
		out.writeUTF("Oslo");
	}

	@Test
	void messagesWriteWhatTheyRead() throws IOException {
		// 1L << 40 needs more than 32 bits, so a class reading this field as an int would fail the
		// byte checks.
		roundTrip(o -> o.writeLong(1L << 40), AmountInfo::new);
		roundTrip(o -> { o.writeLong(1); o.writeLong(2); o.writeLong(3); }, CashierInfo::new);
		roundTrip(o -> { o.writeByte(4); o.writeByte(5); o.writeByte(6); }, ChangeCardsInfo::new);
		roundTrip(o -> { o.writeUTF("bob"); o.writeUTF("hi all"); }, ChatMessage::new);
		// ChipAmountInfo and SeatInfo are built with a starting value and then read, so their
		// final values come from the stream.
		roundTrip(o -> o.writeLong(250), in -> { ChipAmountInfo chips = new ChipAmountInfo(0); chips.read(in); return chips; });
		roundTrip(o -> { o.writeUTF("EUR"); o.writeUTF("Euro"); o.writeUTF("e"); o.writeShort(2); o.writeByte(1); },
				CurrencyInfo::new);
		roundTrip(o -> { o.writeByte(3); o.writeByte(2); o.writeByte(0); o.writeByte(4); }, DiscardCardsInfo::new);
		roundTrip(o -> { o.writeInt(9); o.writeUTF("Table 9"); o.writeShort(10); o.writeShort(20); o.writeShort(6);
			o.writeShort(5); o.writeInt(30); o.writeInt(1); }, fresh(GameInfo.class));
		roundTrip(o -> { o.writeBoolean(true); player(o); o.writeInt(8); }, fresh(GameTableInfo.class));
		roundTrip(o -> o.writeUTF("nick"), NickNameInfo::new);
		roundTrip(o -> o.writeByte(2), PgJoinRequestStatus::new);
		roundTrip(o -> { o.writeUTF("pig"); o.writeInt(12); }, fresh(PigIdInfo.class));
		roundTrip(o -> { o.writeUTF("server"); o.writeShort(-1); o.writeInt(45); }, fresh(PingInfo.class));
		roundTrip(o -> { o.writeInt(5); o.writeInt(2); }, PlayerId::new);
		roundTrip(o -> player(o), fresh(PlayerInfo.class));
		roundTrip(o -> { player(o); o.writeInt(4); }, PlayerInGameInfo::new);
		roundTrip(o -> { o.writeInt(5); o.writeUTF("ann"); o.writeUTF("Ann"); }, fresh(PlayerNameInfo.class));
		roundTrip(o -> o.writeByte(7), in -> { SeatInfo seat = new SeatInfo((byte) 0); seat.read(in); return seat; });
		roundTrip(o -> { o.writeUTF("closing soon"); o.writeInt(3); }, fresh(ServerMessage.class));
		roundTrip(o -> { o.writeShort(300); o.writeByte(1); }, SubscriptionInfo::new);
	}

	@Test
	void aShortStreamFailsTheRead() throws IOException {
		// The player's fields without the game status after them.
		byte[] noStatus = wire(o -> player(o));
		// Without the trailing int, the read runs out of bytes, and DataInputStream throws
		// EOFException, which is an IOException.
		assertThrows(IOException.class, () -> new PlayerInGameInfo(new DataInputStream(new ByteArrayInputStream(noStatus))));
	}

	@Test
	void listsReadTheirElementsByTypeName() throws IOException {
		// A VectorInfo sequence is a short count followed by that many elements, here two GameInfo
		// records with ids 1 and 2.
		VectorInfo games = (VectorInfo) roundTrip(o -> {
			o.writeShort(2);
			for (int id = 1; id <= 2; id++) {
				o.writeInt(id); o.writeUTF("T" + id); o.writeShort(1); o.writeShort(2); o.writeShort(9);
				o.writeShort(0); o.writeInt(0); o.writeInt(0);
			}
		}, list("GameInfo"));
		assertEquals(2, games.size());
		assertEquals("T2", ((GameInfo) games.get(1)).getName());

		PingInfoList pings = (PingInfoList) roundTrip(o -> {
			// Count 1, then one ping's UTF name, short value and int data, then a trailing int
			// that the list must also read, because roundTrip requires every byte to be consumed.
			o.writeShort(1); o.writeUTF("lobby"); o.writeShort(40); o.writeInt(3);
			o.writeInt(1);
		}, fresh(PingInfoList.class));
		assertEquals(40, pings.getPingInfo(0).getPingValue());
		assertEquals(3, pings.getPingInfo(0).getPingDataValue());

		// The server's table list: its node id, then the list; written back the same way.
		GameInfoList list = (GameInfoList) roundTrip(o -> {
			o.writeShort(12);
			o.writeShort(1); o.writeInt(4); o.writeUTF("T4"); o.writeShort(1); o.writeShort(2); o.writeShort(9);
			o.writeShort(0); o.writeInt(0); o.writeInt(0);
		}, fresh(GameInfoList.class));
		assertEquals(12, list.getId());
		assertEquals(4, list.getGameInfo(0).getId());
	}

	static Reader list(final String typeName) {
		return in -> {
			VectorInfo list = new VectorInfo(typeName);
			list.read(in);
			return list;
		};
	}

	@Test
	void treeIsReadDepthFirst() throws IOException {
		// Records are in pre-order: node 1 with two children, node 2 with one child (node 3), then
		// node 4 as node 1's second child.
		TreeNodeInfo root = new TreeNodeInfo(new DataInputStream(new ByteArrayInputStream(wire(o -> {
			node(o, 1, 2);
			node(o, 2, 1);
			node(o, 3, 0);
			node(o, 4, 0);
		}))));
		Vector children = root.getChildren();
		assertEquals(2, children.size());
		assertEquals(3, ((TreeNodeInfo) ((TreeNodeInfo) children.elementAt(0)).getChildren().elementAt(0)).getId());
		assertEquals(4, ((TreeNodeInfo) children.elementAt(1)).getId());
	}

	static void node(DataOutputStream o, int id, int children) throws IOException {
		// The last byte is the child count, which decides how many records after this one belong
		// to the node.
		o.writeShort(id); o.writeShort(0); o.writeShort(0); o.writeByte(0); o.writeByte(0); o.writeByte(children);
	}

	@Test
	void dealTypeCodesNameTheirLabels() throws IOException {
		// The stream holds the single code byte 9, expected to map to DEAL_LABEL_9.
		DealType type = DealType.fromStream(new DataInputStream(new ByteArrayInputStream(new byte[] { 9 })));
		assertEquals(labels.DealLabels.DEAL_LABEL_9, type.toGameDealType());
	}
}
