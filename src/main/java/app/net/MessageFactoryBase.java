package app.net;

import events.Decoder;
import game.protocol.BaseInfo;
import app.tournament.TourBreakModel;
import game.protocol.AccountBalanceInfo;
import game.protocol.AmountInfo;
import game.protocol.CashierInfo;
import game.protocol.ChatMessage;
import game.protocol.ClientCardsInfo;
import game.protocol.ClientWinInfo;
import game.protocol.DiscardCardsDoneInfo;
import game.protocol.FlaggedInfo;
import game.protocol.GameInfoList;
import game.protocol.GameInfoUpdate;
import game.protocol.GameTypeList;
import game.protocol.IntValueInfo;
import game.protocol.MonetaryUnitInfo;
import game.protocol.NickNameInfo;
import game.protocol.PlayerInGameInfo;
import game.protocol.PlayerNameInfo;
import game.protocol.SeatInfo;
import game.protocol.ServerMessage;
import game.protocol.TreeNodeInfo;
import game.protocol.VectorInfo;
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
 *   -50    -50      readTableUpdate: a table's details (app.table.TableManager)
 *   -53    -53      IntValueInfo: the table created, -1 if none
 *   -54    -54      GameTypeList: the kinds of table to create
 *   -55    -55      VectorInfo of app.gametypes.GameTypeInfo: the game types
 *   -56    -56      MonetaryUnitInfo: a kind of money (unit id, name, symbol), one per message
 *   -57    -57      AccountBalanceInfo: the player's balances, for each kind of money the
 *                   account holds its unit id, then its amount in hundredths, in the order
 *                   shown (app.client.AccountData); after login, following the units (-56)
 * </pre>
 *
 * The table's packets (TableState), on a table connection:
 *
 * <pre>
 *   kind   payload
 *   -20    PlayerInGameInfo: a seat's player (position the seat, money the chips, game status
 *          0 in the hand, 1 sitting out, 2 folded, 3 waiting for the next hand)
 *   -21    SeatInfo: the seat is empty
 *   -22    IntValueInfo: a hand starts, its number
 *   -23    SeatInfo: the dealer's seat
 *   -24    ClientCardsInfo: the player's own cards
 *   -25    ClientCardsInfo: the board
 *   -26    SeatInfo: the seat to act, -1 for none
 *   -27    CashierInfo: the player's turn: cash the amount to call, bank the least and credit
 *          the most a bet or raise may make the player's bet
 *   -28    AmountInfo: the pot, after a betting round (the bets are in it)
 *   -29    ClientWinInfo: the hand's end: each pot's hands shown, its winners first (count
 *          of them), with their cards; no pot for a hand called off
 *   -31    AmountInfo: the blind the player is asked to post
 *   -32    IntValueInfo: the draw, the most cards the player may discard
 *   -33    DiscardCardsDoneInfo: a seat discarded
 *   -34    TourBreakModel: a tournament's break starts, with the standings
 * </pre>
 *
 * Kind -1, the login status, is read by the connection itself (net.EventHandler).
 */
public abstract class MessageFactoryBase implements Decoder {

    public abstract FlaggedInfo readPlayerAction(DataInputStream in);

    public abstract PlayerNameInfo readSeatUpdate(DataInputStream in);

    public abstract BaseInfo readTableUpdate(DataInputStream in);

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
        case -50:
            return new Message(from, -50, readTableUpdate(in));
        case -53:
            return new Message(from, -53, new IntValueInfo(in));
        case -54:
            GameTypeList tableTypes = new GameTypeList();
            tableTypes.readFields(in);
            return new Message(from, -54, tableTypes);
        case -55:
            VectorInfo gameTypes = new VectorInfo("app.gametypes.GameTypeInfo");
            gameTypes.readFields(in);
            return new Message(from, -55, gameTypes);
        case -56:
            return new Message(from, -56, new MonetaryUnitInfo(in));
        case -57:
            return new Message(from, -57, new AccountBalanceInfo(in));
        case -20:
            return new Message(from, -20, new PlayerInGameInfo(in));
        case -21:
        case -23:
        case -26:
            return new Message(from, packet.getKind(), new SeatInfo(in));
        case -22:
        case -32:
            return new Message(from, packet.getKind(), new IntValueInfo(in));
        case -24:
        case -25:
            return new Message(from, packet.getKind(), new ClientCardsInfo(in));
        case -27:
            return new Message(from, -27, new CashierInfo(in));
        case -28:
        case -31:
            return new Message(from, packet.getKind(), new AmountInfo(in));
        case -29:
            return new Message(from, -29, new ClientWinInfo(in));
        case -33:
            return new Message(from, -33, new DiscardCardsDoneInfo(in));
        case -34:
            return new Message(from, -34, new TourBreakModel(in));
        default:
            return null;
        }
    }
}
