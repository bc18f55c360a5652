/*
 * Checks, in one test, how TournamentPacketHandler maps packet kinds to messages in both
 * directions, and that MessageFactory returns null for the tournament kinds. Rows of TOURNAMENT_IN
 * and LOBBY_IN go in through receive, and each is expected to come out of the handler's queue as
 * one message with the listed id and payload class. Rows of OUT go in through postRequest, and
 * each is expected to come out as a message of type -30 that carries a Packet of the listed kind.
 * Every call is followed straight away by a take from the queue, so each message is matched to the
 * call that posted it. The helper methods below build the payload bytes for the incoming packets
 * as Writable lambdas.
 */
package app.lobby2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.messages.PlayerAction;
import app.messages.SeatUpdate;
import app.messages.StreamMessage;
import app.net.Message;
import app.tournament.EnteredTour;
import common.DataMessage;
import common.DialogContent;
import common.EntryMessage;
import common.ListMessage;
import game.protocol.AccountBalanceInfo;
import game.protocol.ChatMessage;
import game.protocol.GameInfoUpdate;
import game.protocol.MonetaryUnitInfo;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;
import game.protocol.SubscriptionInfo;
import game.protocol.TreeNodeInfo;
import general.CreationRulesRequest;
import general.ListEntry;
import general.StatusMessage;
import net.Packet;
import serial.Writable;
import tour.LevelInfo;
import tour.RankListRequest;
import tour.RebuyRequest;
import tour.Request221;
import tour.Request222;
import tour.Request223;
import tour.StateMessage;
import tour.TournamentRef;
import tour.UserRanking;
import tourlist.TourStartInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Packet kinds to message ids and payload classes, and back, as TournamentPacketHandler and
 * MessageFactory (with its base) write them.
 */
class PacketKindTest {
    /**
     * Writes no bytes. Every tournament kind except 324, 325, 355 and 359 is sent with it, so
     * those payload classes are expected to come out of an empty payload; the lobby rows -89 and
     * -69 use it too.
     */
    static final Writable NONE = out -> { };
    /**
     * One short of zero, given to the three kinds whose expected payload class is an array
     * (EnteredTour[], UserRanking[], LevelInfo[]).
     */
    static final Writable EMPTY_LIST = out -> out.writeShort(0);
    /**
     * Sixteen zero bytes, the payload of kind 325, whose expected class is TourStartInfo.
     */
    static final Writable START = out -> out.write(new byte[16]);

    /** Incoming tournament packets: kind, message id, payload class (null: no payload). */
    static final Object[][] TOURNAMENT_IN = {
        {-73, 1448, StateMessage.class}, {-72, 1447, StateMessage.class},
        {1, 1, general.Payload1.class}, {2, 2, general.Payload2.class}, {3, 3, ListMessage.class},
        {5, 5, general.Payload5.class}, {6, 6, ListEntry.class}, {7, 7, ListEntry.class},
        {8, 8, ListMessage.class}, {9, 9, ListMessage.class}, {10, 16, ListMessage.class},
        {11, 17, StatusMessage.class}, {12, 19, StatusMessage.class}, {13, 21, common.Payload13.class},
        {15, 10, ListMessage.class}, {16, 11, ListMessage.class}, {17, 20, common.Payload17.class},
        {18, 24, ListMessage.class}, {19, 46, general.Payload19.class}, {20, 13, EntryMessage.class},
        {21, 14, ListMessage.class}, {22, 15, ListMessage.class}, {23, 18, StatusMessage.class},
        {24, 23, general.Payload24.class}, {25, 25, general.Payload25.class}, {26, 27, null},
        {27, 26, ListMessage.class}, {28, 28, EntryMessage.class}, {29, 29, StatusMessage.class},
        {30, 30, ListEntry.class}, {32, 32, ListMessage.class}, {33, 33, StatusMessage.class},
        {35, 34, DataMessage.class}, {36, 36, DialogContent.class}, {37, 37, null},
        {38, 38, common.Payload38.class}, {40, 40, common.Payload40.class}, {41, 49, common.Payload41.class},
        {42, 42, common.Payload42.class}, {43, 43, null}, {44, 44, general.Payload44.class},
        {45, 45, EntryMessage.class}, {47, 47, EntryMessage.class}, {48, 48, null},
        {51, 51, general.Payload51.class}, {210, 1407, TournamentRef.class}, {230, 1459, tour.Payload230.class},
        {231, 1453, tour.Payload231.class}, {232, 1454, tour.Payload232.class}, {233, 1455, tour.Payload233.class},
        {234, 1476, tour.Payload234.class}, {300, 1415, DataMessage.class}, {301, 1416, DataMessage.class},
        {308, 1422, TournamentRef.class}, {309, 1423, TournamentRef.class}, {310, 1424, DataMessage.class},
        {311, 1425, DataMessage.class}, {312, 1427, tour.TournamentData.class}, {313, 1426, TournamentRef.class},
        {314, 1431, tour.RebuyQuery.class}, {320, 1445, tourdata.TourGroup.class}, {321, 1446, tourdata.EntryUpdate.class},
        {324, 1450, EnteredTour[].class}, {325, 1449, TourStartInfo.class}, {350, 1460, tour.BreakInfo.class},
        {351, 1461, null}, {352, 1462, tour.BreakNotification.class}, {354, 1464, UserRanking.class},
        {355, 1465, UserRanking[].class}, {356, 1466, LevelInfo.class}, {357, 1467, tour.TourNotification.class},
        {358, 1468, tour.TableNotification.class}, {359, 1470, LevelInfo[].class}, {361, 1469, tour.Payload361.class},
        {363, 1471, tour.Payload363.class}, {364, 1472, tour.Payload364.class}, {365, 1473, tour.Payload365.class},
        {366, 1474, tour.Payload366.class}, {367, 1475, tour.Payload367.class}, {370, 1420, tour.Payload370.class},
        {371, 1418, tour.Payload371.class}, {372, 1451, tour.Payload372.class}, {373, 1477, tour.Payload373.class},
        {374, 1478, tour.Payload374.class}, {375, 1479, tour.Payload375.class}, {376, 1480, tour.Payload376.class},
        {377, 1481, tour.Payload377.class}, {500, 500, DataMessage.class}, {501, 501, general.Payload501.class},
        {502, 502, ListMessage.class}, {503, 503, EntryMessage.class}, {505, 504, common.Payload505.class},
        {520, 520, general.Payload520.class},
    };

    /** Incoming lobby packets (MessageFactory): kind, message id, payload class, payload. */
    static final Object[][] LOBBY_IN = {
        {-74, -74, TreeNodeInfo.class, node()}, {-75, -75, TreeNodeInfo.class, node()},
        {-3, -3, StreamMessage.class, list()},
        {-70, -70, GameInfoUpdate.class, (Writable) out -> { out.writeShort(7); out.writeShort(0);
            out.writeShort(0); out.writeShort(0); out.writeShort(0); }},
        {-63, -62, ChatMessage.class, utf(2)}, {-14, -14, ChatMessage.class, utf(2)},
        {-13, -13, ServerMessage.class, (Writable) out -> { out.writeUTF("up"); out.writeInt(1); }},
        {-94, -94, NickNameInfo.class, utf(1)}, {-89, -89, null, NONE},
        {600, 600, Boolean.class, (Writable) out -> out.writeBoolean(true)},
        {-4, -4, Integer.class, (Writable) out -> out.writeInt(9)},
        {-16, -16, PlayerAction.class, (Writable) out -> { out.writeBoolean(true); out.writeByte(0); out.writeLong(0);
            out.writeLong(0); out.writeInt(501); out.writeUTF("Oak"); out.writeLong(0); out.writeLong(0); out.writeInt(0);
            out.writeByte(-1); out.writeByte(-1); out.writeInt(0); out.writeByte(0); out.writeByte(0); }},
        {-17, -17, SeatUpdate.class, (Writable) out -> { out.writeInt(3); out.writeUTF("a"); out.writeUTF("b"); out.writeLong(0); }},
        {-69, -69, null, NONE},
        {-56, -56, MonetaryUnitInfo.class, (Writable) out -> { out.writeShort(1); out.writeUTF("Dollars"); out.writeUTF("$"); }},
        {-57, -57, AccountBalanceInfo.class, (Writable) out -> { out.writeByte(2); out.writeInt(1); out.writeInt(25000); }},
    };

    /** Outgoing requests: message id, payload, packet kind. */
    static final Object[][] OUT = {
        {1401, null, 200}, {1402, null, 201}, {1414, null, 208},
        {1405, ref(), 202}, {1406, ref(), 207}, {1410, ref(), 203}, {1412, ref(), 205}, {1413, ref(), 206},
        {1411, new RankListRequest(), 204}, {1430, new RebuyRequest(), 209},
        {1452, new CreationRulesRequest(), 220}, {1456, new Request222(), 222},
        {1457, new Request221(), 221}, {1458, new Request223(new byte[0]), 223},
        {-73, null, -73}, {-85, null, -85}, {-76, new SubscriptionInfo((short) 10, false), -76},
        {-77, new SubscriptionInfo((short) 10, false), -77}, {-63, new ChatMessage("hi"), -63},
        {600, Boolean.TRUE, 600},
    };

    /**
     * Shared by the -74 and -75 rows: three shorts (1, 100 and 0), then three zero bytes.
     */
    static Writable node() {
        return out -> { out.writeShort(1); out.writeShort(100); out.writeShort(0);
            out.writeByte(0); out.writeByte(0); out.writeByte(0); };
    }

    /**
     * The payload of the -3 row: a short 7, then a short 0.
     */
    static Writable list() {
        return out -> { out.writeShort(7); out.writeShort(0); };
    }

    /**
     * Writes n copies of "x" with writeUTF, each a two-byte length followed by the one byte. The
     * chat rows take two strings and the nickname row takes one.
     */
    static Writable utf(int n) {
        return out -> { for (int i = 0; i < n; i++) out.writeUTF("x"); };
    }

    /**
     * A TournamentRef read from an empty stream. The rows that use it are checked only for the
     * packet kind their request goes out as.
     */
    static TournamentRef ref() {
        return new TournamentRef(new DataInputStream(new ByteArrayInputStream(new byte[0])));
    }

    /**
     * Reads the next message from the handler's queue with take(false); the assertNull checks
     * expect null here when nothing has been posted.
     */
    static Message taken(TournamentPacketHandler module) throws InterruptedException {
        return module.take(false);
    }

    @Test
    void kindsMapToMessagesAndBack() throws Exception {
        // One handler serves all three tables, so a message left over from one row would turn up
        // in the next row's take.
        TournamentPacketHandler module = new TournamentPacketHandler();
        // Used only to check that it declines every tournament kind.
        MessageFactory decoder = new MessageFactory();

        for (int i = 0; i < TOURNAMENT_IN.length; i++) {
            // Table entries are boxed Integers, while Packet takes its kind as a short, so the
            // value is narrowed; -73 stays -73.
            short kind = (short) ((Integer) TOURNAMENT_IN[i][0]).intValue();
            // For example, kind 355 gets EMPTY_LIST, kind 325 gets START and kind 1 gets NONE.
            Writable payload = kind == 324 || kind == 355 || kind == 359 ? EMPTY_LIST : kind == 325 ? START : NONE;
            // The lobby decoder leaves the tournament kinds to the handler.
            assertNull(decoder.decode(null, new Packet(kind, payload)), "kind " + kind);
            module.receive(null, new Packet(kind, payload));
            Message m = taken(module);
            // The id can differ from the kind: kind 10 is expected as message 16, and kind 210 as
            // message 1407.
            assertEquals(TOURNAMENT_IN[i][1], m.getType(), "kind " + kind);
            Class type = (Class) TOURNAMENT_IN[i][2];
            // Rows with a null class, such as kind 26, expect a message that carries no payload at
            // all.
            assertEquals(type, m.getPayload() == null ? null : m.getPayload().getClass(), "kind " + kind);
            // A second take must find nothing: each packet posts exactly one message.
            assertNull(taken(module));
        }
        // -62 is a notice, and 209 and unknown kinds are dropped: nothing is posted.
        module.receive(null, new Packet((short) -62));
        // 209 is also the kind the handler sends for request 1430 in OUT, yet an incoming 209
        // posts nothing.
        module.receive(null, new Packet((short) 209));
        // Kind 4 has no row in TOURNAMENT_IN, which skips from 3 to 5.
        module.receive(null, new Packet((short) 4));
        // One null check covers all three receives, because any one of them posting a message
        // would leave it queued.
        assertNull(taken(module));

        // The same handler decodes the lobby kinds, here from real payload bytes; kind -63 is
        // expected as message -62. Unlike the tournament rows, no empty check follows each row.
        for (int i = 0; i < LOBBY_IN.length; i++) {
            short kind = (short) ((Integer) LOBBY_IN[i][0]).intValue();
            module.receive(null, new Packet(kind, (Writable) LOBBY_IN[i][3]));
            Message m = taken(module);
            assertEquals(LOBBY_IN[i][1], m.getType(), "kind " + kind);
            Class type = (Class) LOBBY_IN[i][2];
            assertEquals(type, m.getPayload() == null ? null : m.getPayload().getClass(), "kind " + kind);
        }

        // postRequest must accept each message. Tournament ids map to kinds in the 200s (1410 goes
        // out as 203, 1430 as 209), while lobby ids such as -76 and 600 keep their own number as
        // the kind.
        for (int i = 0; i < OUT.length; i++) {
            int id = ((Integer) OUT[i][0]).intValue();
            assertTrue(module.postRequest(new Message(null, id, OUT[i][1])), "message " + id);
            Message m = taken(module);
            assertEquals(-30, m.getType());
            // The table's Integer is narrowed so that it is compared with getKind as a short.
            assertEquals(((Integer) OUT[i][2]).shortValue(), ((Packet) m.getPayload()).getKind(), "message " + id);
        }
        // The lobby's requests keep their payload's own bytes.
        module.postRequest(new Message(null, -76, new SubscriptionInfo((short) 10, true)));
        // The packet's bytes come back as a stream and are read back below.
        DataInputStream in = ((Packet) taken(module).getPayload()).getPayload();
        // SubscriptionInfo(10, true) is expected as exactly a short 10 and a byte 1; available()
        // being zero shows that nothing follows them.
        assertEquals(10, in.readShort());
        assertEquals(1, in.readByte());
        assertEquals(0, in.available());
    }
}
