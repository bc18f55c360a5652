/*
 * Builds lobby message objects from a DataInputStream, one read method per message type. Four of
 * the methods pass the stream straight to the message's constructor. The stream message is created
 * empty first and then fills itself through readFields, so only that method declares IOException.
 */
package app.lobby2;

import app.messages.ChatMessage;
import app.messages.PlayerAction;
import app.messages.SeatUpdate;
import app.messages.StreamMessage;
import app.messages.TableUpdate;
import app.net.MessageFactoryBase;
import game.protocol.BaseInfo;
import game.protocol.FlaggedInfo;
import game.protocol.GameInfo;
import game.protocol.GameInfoList;
import game.protocol.PlayerNameInfo;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Subclass of MessageFactoryBase that reads the lobby messages.
 */

public class MessageFactory extends MessageFactoryBase {

	public final FlaggedInfo readPlayerAction(DataInputStream in) {
		return new PlayerAction(in);
	}
	
	public final BaseInfo readTableUpdate(DataInputStream in) {
		return new TableUpdate(in);
	}
	
	public final PlayerNameInfo readSeatUpdate(DataInputStream in) {
		return new SeatUpdate(in);
	}

	public final GameInfoList readStreamMessage(DataInputStream in) throws IOException {
		// The object must exist before readFields can populate it from the stream.
		GameInfoList result = new StreamMessage();
		result.readFields(in);
		return result;
	}

	public final GameInfo readChatMessage(DataInputStream in) {
		return new ChatMessage(in);
	}
	
}
