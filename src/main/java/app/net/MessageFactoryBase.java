package app.net;

import events.Decoder;
import game.protocol.ChatMessage;
import game.protocol.FlaggedInfo;
import game.protocol.GameInfoList;
import game.protocol.GameInfoUpdate;
import game.protocol.NickNameInfo;
import game.protocol.PlayerNameInfo;
import game.protocol.ServerMessage;
import game.protocol.TreeNodeInfo;
import net.EventHandler;
import net.Packet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the lobby's packets, from server to client. The packet kind is the message id, except
 * for chat: lobby chat travels as kind -63 both ways and arrives as message -62, since packet -62
 * is the tournament notice (TournamentPacketHandler).
 *
 * <pre>
 *   kind   message  payload
 *   -74    -74      TreeNodeInfo (the whole tree, answer to -73)
 *   -75    -75      TreeNodeInfo (the whole tree again, after a change)
 *   -3     -3       readStreamMessage: a node's table list (answer to -76)
 *   -70    -70      GameInfoUpdate on a list from readStreamMessage
 *   -63    -62      ChatMessage (lobby chat)
 *   -14    -14      ChatMessage
 *   -13    -13      ServerMessage
 *   -94    -94      NickNameInfo
 *   -89    -89      none
 *   600    600      Boolean (one byte)
 *   -4     -4       Integer (int)
 *   -16    -16      readPlayerAction
 *   -17    -17      readSeatUpdate
 *   -69    -69      none
 * </pre>
 *
 * Kind -1, the login status, is read by the connection itself (net.EventHandler).
 */
public abstract class MessageFactoryBase implements Decoder {

    public abstract FlaggedInfo readPlayerAction(DataInputStream in);

    public abstract PlayerNameInfo readSeatUpdate(DataInputStream in);

    public abstract GameInfoList readStreamMessage(DataInputStream in) throws IOException;

    public final Message decode(EventHandler from, Packet packet) throws IOException {
        DataInputStream in = packet.getPayload();
        switch (packet.getKind()) {
        case -74:
            return new Message(from, -74, new TreeNodeInfo(in));
        case -75:
            return new Message(from, -75, new TreeNodeInfo(in));
        case -3:
            return new Message(from, -3, readStreamMessage(in));
        case -70:
            return new Message(from, -70, new GameInfoUpdate(readStreamMessage(in), in));
        case -63:
            return new Message(from, -62, new ChatMessage(in));
        case -14:
            return new Message(from, -14, new ChatMessage(in));
        case -13:
            ServerMessage notice = new ServerMessage();
            notice.readFields(in);
            return new Message(from, -13, notice);
        case -94:
            return new Message(from, -94, new NickNameInfo(in));
        case -89:
            return new Message(from, -89);
        case 600:
            return new Message(from, 600, new Boolean(in.readBoolean()));
        case -4:
            return new Message(from, -4, new Integer(in.readInt()));
        case -16:
            return new Message(from, -16, readPlayerAction(in));
        case -17:
            return new Message(from, -17, readSeatUpdate(in));
        case -69:
            return new Message(from, -69);
        default:
            return null;
        }
    }
}
