/*
 * Translates between tournament-lobby network packets and application events in both directions.
 * dispatch reads an incoming packet's kind, decodes the matching object from the packet's payload
 * and posts it as a Message to the given handler, under an event type that sometimes equals the
 * kind and sometimes does not. One kind is shown through NoticeCenter instead of being posted, and
 * one is accepted and ignored. postRequest goes the other way: it turns known request events into
 * outgoing packets through send and sendWithPayload, and hands any other type to the parent
 * module. createDecoder returns a new MessageFactory.
 */
package app.lobby2;

import common.DataMessage;
import common.DialogContent;
import common.EntryMessage;
import common.ListMessage;
import common.Payload13;
import common.Payload17;
import common.Payload38;
import common.Payload40;
import common.Payload41;
import common.Payload42;
import common.Payload505;
import events.Decoder;
import app.net.Message;
import events.PacketModule;
import general.CreationRulesRequest;
import general.ListEntry;
import general.Payload1;
import general.Payload19;
import general.Payload2;
import general.Payload24;
import general.Payload25;
import general.Payload44;
import general.Payload5;
import general.Payload501;
import general.Payload51;
import general.Payload520;
import general.StatusMessage;
import java.io.IOException;
import net.EventHandler;
import net.Packet;
import notice.NoticeCenter;
import serial.Writable;
import app.style.Styled;
import tour.BreakInfo;
import tour.BreakNotification;
import tour.LevelInfo;
import tour.Payload230;
import tour.Payload231;
import tour.Payload232;
import tour.Payload233;
import tour.Payload234;
import tour.Payload361;
import tour.Payload363;
import tour.Payload364;
import tour.Payload365;
import tour.Payload366;
import tour.Payload367;
import tour.Payload370;
import tour.Payload371;
import tour.Payload372;
import tour.Payload373;
import tour.Payload374;
import tour.Payload375;
import tour.Payload376;
import tour.Payload377;
import tour.RankListRequest;
import tour.RebuyQuery;
import tour.RebuyRequest;
import tour.Request221;
import tour.Request222;
import tour.Request223;
import tour.StateMessage;
import tour.TableNotification;
import tour.TourNotification;
import tour.TournamentData;
import tour.TournamentRef;
import tour.UserRanking;
import app.tournament.EnteredTour;
import app.tournament.TourStartEvent;
import tourlist.TourStartInfo;
import tourdata.EntryUpdate;
import tourdata.TourGroup;

public class TournamentPacketHandler extends PacketModule implements Styled, TourProtocol {
   // Outgoing packets travel as network events with id -30.
   private void send(EventHandler to, short kind) {
      post(new Message(to, -30, new Packet(kind)));
   }

   /**
    * Same as send, but the packet carries payload.
    */
   private void sendWithPayload(EventHandler to, short kind, Writable payload) {
      post(new Message(to, -30, new Packet(kind, payload)));
   }

   // Debug output is switched off.
   private void err(String message) {
   }

   /**
    * Each matched case decodes its object from packet.getPayload() and posts at most one Message
    * to dst. Listeners must match on the event type given as the second Message argument, not on
    * the packet kind, because many kinds are renumbered on the way through.
    */
   public final void dispatch(EventHandler dst, Packet packet) {
      Object o;
      // Case order does not matter in a Java switch. The default placed in the middle still only
      // catches kinds that match no case label, and each case before the last ends with break, so
      // none falls through.
      switch(packet.getKind()) {
      // Kinds -73 and -72 decode the same StateMessage type and differ only in the event posted,
      // 1448 versus 1447.
      case -73:
         o = new StateMessage(packet.getPayload());
         post(new Message(dst, 1448, o));
         break;
      case -72:
         o = new StateMessage(packet.getPayload());
         post(new Message(dst, 1447, o));
         break;
      case -62:
         // This kind is not posted to dst at all. The decoded DataMessage goes directly to the
         // shared NoticeCenter instance, so no handler sees it as an event.
         DataMessage notice = new DataMessage(packet.getPayload());
         NoticeCenter.getInstance().show(notice);
         break;
      case 1:
         o = new Payload1(packet.getPayload());
         post(new Message(dst, 1, o));
         break;
      case 2:
         o = new Payload2(packet.getPayload());
         post(new Message(dst, 2, o));
         break;
      case 3:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 3, o));
         break;
      case 5:
         o = new Payload5(packet.getPayload());
         post(new Message(dst, 5, o));
         break;
      case 6:
         o = new ListEntry(packet.getPayload());
         post(new Message(dst, 6, o));
         break;
      case 7:
         o = new ListEntry(packet.getPayload());
         post(new Message(dst, 7, o));
         break;
      case 8:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 8, o));
         break;
      case 9:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 9, o));
         break;
      // From here kinds and events diverge. For example 10 posts 16, 11 posts 17, 12 posts 19 and
      // 13 posts 21, while 15 and 16 post events 10 and 11.
      case 10:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 16, o));
         break;
      case 11:
         o = new StatusMessage(packet.getPayload());
         post(new Message(dst, 17, o));
         break;
      case 12:
         o = new StatusMessage(packet.getPayload());
         post(new Message(dst, 19, o));
         break;
      case 13:
         o = new Payload13(packet.getPayload());
         post(new Message(dst, 21, o));
         break;
      case 15:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 10, o));
         break;
      case 16:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 11, o));
         break;
      case 17:
         o = new Payload17(packet.getPayload());
         post(new Message(dst, 20, o));
         break;
      case 18:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 24, o));
         break;
      case 19:
         o = new Payload19(packet.getPayload());
         post(new Message(dst, 46, o));
         break;
      case 20:
         o = new EntryMessage(packet.getPayload());
         post(new Message(dst, 13, o));
         break;
      case 21:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 14, o));
         break;
      case 22:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 15, o));
         break;
      case 23:
         o = new StatusMessage(packet.getPayload());
         post(new Message(dst, 18, o));
         break;
      case 24:
         o = new Payload24(packet.getPayload());
         post(new Message(dst, 23, o));
         break;
      case 25:
         o = new Payload25(packet.getPayload());
         post(new Message(dst, 25, o));
         break;
      // Kinds 26, 37, 43 and 48 post the two-argument Message with no decoded object. Kind 26
      // posts event 27 while kind 27 posts event 26, so the two are crossed.
      case 26:
         post(new Message(dst, 27));
         break;
      case 27:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 26, o));
         break;
      case 28:
         o = new EntryMessage(packet.getPayload());
         post(new Message(dst, 28, o));
         break;
      case 29:
         o = new StatusMessage(packet.getPayload());
         post(new Message(dst, 29, o));
         break;
      case 30:
         o = new ListEntry(packet.getPayload());
         post(new Message(dst, 30, o));
         break;
      case 32:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 32, o));
         break;
      case 33:
         o = new StatusMessage(packet.getPayload());
         post(new Message(dst, 33, o));
         break;
      default:
         // An unknown kind ends here. err has an empty body, so nothing is logged and no event is
         // posted for it.
         this.err("Packet not understood: " + packet.getKind());
         break;
      case 35:
         o = new DataMessage(packet.getPayload());
         post(new Message(dst, 34, o));
         break;
      case 36:
         // DialogContent is built empty and then filled by readFields, which can throw
         // IOException. On failure only a line goes to standard error and no event 36 is posted,
         // so listeners never learn of that packet.
         o = new DialogContent();

         try {
            ((DialogContent)o).readFields(packet.getPayload());
            post(new Message(dst, 36, o));
         } catch (IOException e) {
            System.err.println("failed to read CLIENT_SHOW_DIALOUGE_PACKET content");
         }
         break;
      case 37:
         post(new Message(dst, 37));
         break;
      case 38:
         o = new Payload38(packet.getPayload());
         post(new Message(dst, 38, o));
         break;
      case 40:
         o = new Payload40(packet.getPayload());
         post(new Message(dst, 40, o));
         break;
      case 41:
         o = new Payload41(packet.getPayload());
         post(new Message(dst, 49, o));
         break;
      case 42:
         o = new Payload42(packet.getPayload());
         post(new Message(dst, 42, o));
         break;
      case 43:
         post(new Message(dst, 43));
         break;
      case 44:
         o = new Payload44(packet.getPayload());
         post(new Message(dst, 44, o));
         break;
      case 45:
         o = new EntryMessage(packet.getPayload());
         post(new Message(dst, 45, o));
         break;
      case 47:
         o = new EntryMessage(packet.getPayload());
         post(new Message(dst, 47, o));
         break;
      case 48:
         post(new Message(dst, 48));
         break;
      case 51:
         o = new Payload51(packet.getPayload());
         post(new Message(dst, 51, o));
         break;
      // Kind 209 matches a case, so it does not reach default, and nothing is decoded or posted
      // for it.
      case 209:
         break;
      // The tournament kinds map to event types in the 1400s. The err calls in these cases only
      // label the step and have no effect, since err does nothing.
      case 210:
         o = new TournamentRef(packet.getPayload());
         this.err("TOURNAMENT_LOBBY_REPLY");
         post(new Message(dst, 1407, o));
         break;
      case 230:
         o = new Payload230(packet.getPayload());
         post(new Message(dst, 1459, o));
         break;
      case 231:
         o = new Payload231(packet.getPayload());
         post(new Message(dst, 1453, o));
         break;
      case 232:
         o = new Payload232(packet.getPayload());
         post(new Message(dst, 1454, o));
         break;
      case 233:
         o = new Payload233(packet.getPayload());
         post(new Message(dst, 1455, o));
         break;
      case 234:
         o = new Payload234(packet.getPayload());
         post(new Message(dst, 1476, o));
         break;
      case 300:
         o = new DataMessage(packet.getPayload());
         this.err("GLOBAL_TOURNAMETN_INFO");
         post(new Message(dst, 1415, o));
         break;
      case 301:
         o = new DataMessage(packet.getPayload());
         this.err("GLOBAL_TOURNAMETN_INFO_UPDATE");
         post(new Message(dst, 1416, o));
         break;
      case 308:
         o = new TournamentRef(packet.getPayload());
         this.err("TOURNAMENT_JOIN_REPLY");
         post(new Message(dst, 1422, o));
         break;
      case 309:
         o = new TournamentRef(packet.getPayload());
         this.err("TOURNAMENT_UNJOIN_REPLY");
         post(new Message(dst, 1423, o));
         break;
      case 310:
         o = new DataMessage(packet.getPayload());
         this.err("TOURNAMENT_RANK_LIST");
         post(new Message(dst, 1424, o));
         break;
      case 311:
         o = new DataMessage(packet.getPayload());
         this.err("TOURNAMENT_RANK_LIST_UPDATE");
         post(new Message(dst, 1425, o));
         break;
      case 312:
         o = new TournamentData(packet.getPayload());
         this.err("TOURNAMENT_DATA_WINCLIENT");
         post(new Message(dst, 1427, o));
         break;
      case 313:
         o = new TournamentRef(packet.getPayload());
         this.err("TOURNAMENT_GOTO_TOURNAMENT");
         post(new Message(dst, 1426, o));
         break;
      case 314:
         o = new RebuyQuery(packet.getPayload());
         this.err("TOURNAMENT_REBUY_QUERY");
         post(new Message(dst, 1431, o));
         break;
      case 320:
         o = new TourGroup(packet.getPayload());
         this.err("SINGLE_TOURNAMETN_INFO");
         post(new Message(dst, 1445, o));
         break;
      case 321:
         o = new EntryUpdate(packet.getPayload());
         this.err("SINGLE_TOURNAMETN_INFO_UPDATE");
         post(new Message(dst, 1446, o));
         break;
      case 324:
         // readArray decodes several entries from one payload, so event 1450 carries an array
         // rather than a single EnteredTour. Kinds 355 and 359 do the same for UserRanking and
         // LevelInfo.
         o = EnteredTour.readArray(packet.getPayload());
         post(new Message(dst, 1450, o));
         break;
      case 325:
         // The decoded TourStartEvent is not posted itself; it is wrapped in a TourStartInfo, and
         // that wrapper becomes the payload of event 1449.
         TourStartEvent t = new TourStartEvent(packet.getPayload());
         TourStartInfo startInfo = new TourStartInfo(t);
         post(new Message(dst, 1449, startInfo));
         break;
      case 350:
         this.err("Got TOUR_BREAK_INFO");
         o = new BreakInfo(packet.getPayload());
         post(new Message(dst, 1460, o));
         break;
      case 351:
         this.err("Got tour break end");
         // Break end decodes nothing. Event 1461 is posted with an explicit null payload, so
         // listeners have only the event type to go on.
         post(new Message(dst, 1461, null));
         break;
      case 352:
         this.err("Got tour break notification");
         o = new BreakNotification(packet.getPayload());
         post(new Message(dst, 1462, o));
         break;
      case 354:
         this.err("Got User ranking");
         o = new UserRanking(packet.getPayload());
         post(new Message(dst, 1464, o));
         break;
      case 355:
         this.err("Got User ranking list");
         o = UserRanking.readArray(packet.getPayload());
         post(new Message(dst, 1465, o));
         break;
      case 356:
         this.err("Got Tour level info");
         o = new LevelInfo(packet.getPayload());
         post(new Message(dst, 1466, o));
         break;
      case 357:
         this.err("TourNotification");
         o = new TourNotification(packet.getPayload());
         post(new Message(dst, 1467, o));
         break;
      case 358:
         this.err("TableNotification");
         o = new TableNotification(packet.getPayload());
         post(new Message(dst, 1468, o));
         break;
      case 359:
         o = LevelInfo.readArray(packet.getPayload());
         post(new Message(dst, 1470, o));
         break;
      case 361:
         this.err("TableNotification");
         o = new Payload361(packet.getPayload());
         post(new Message(dst, 1469, o));
         break;
      // Kinds 363 to 367 map in order to events 1471 to 1475, and the next two, 370 and 371, map
      // to 1420 and 1418.
      case 363:
         o = new Payload363(packet.getPayload());
         post(new Message(dst, 1471, o));
         break;
      case 364:
         o = new Payload364(packet.getPayload());
         post(new Message(dst, 1472, o));
         break;
      case 365:
         o = new Payload365(packet.getPayload());
         post(new Message(dst, 1473, o));
         break;
      case 366:
         o = new Payload366(packet.getPayload());
         post(new Message(dst, 1474, o));
         break;
      case 367:
         o = new Payload367(packet.getPayload());
         post(new Message(dst, 1475, o));
         break;
      case 370:
         o = new Payload370(packet.getPayload());
         post(new Message(dst, 1420, o));
         break;
      case 371:
         o = new Payload371(packet.getPayload());
         post(new Message(dst, 1418, o));
         break;
      case 372:
         o = new Payload372(packet.getPayload());
         post(new Message(dst, 1451, o));
         break;
      // Kinds 373 to 377 map in order to events 1477 to 1481.
      case 373:
         o = new Payload373(packet.getPayload());
         post(new Message(dst, 1477, o));
         break;
      case 374:
         o = new Payload374(packet.getPayload());
         post(new Message(dst, 1478, o));
         break;
      case 375:
         o = new Payload375(packet.getPayload());
         post(new Message(dst, 1479, o));
         break;
      case 376:
         Payload376 payload = new Payload376(packet.getPayload());
         post(new Message(dst, 1480, payload));
         break;
      case 377:
         o = new Payload377(packet.getPayload());
         post(new Message(dst, 1481, o));
         break;
      case 500:
         o = new DataMessage(packet.getPayload());
         post(new Message(dst, 500, o));
         break;
      case 501:
         o = new Payload501(packet.getPayload());
         post(new Message(dst, 501, o));
         break;
      case 502:
         o = new ListMessage(packet.getPayload());
         post(new Message(dst, 502, o));
         break;
      case 503:
         o = new EntryMessage(packet.getPayload());
         post(new Message(dst, 503, o));
         break;
      // In the 500 range this is the only kind that differs from its event: 505 posts 504.
      case 505:
         o = new Payload505(packet.getPayload());
         post(new Message(dst, 504, o));
         break;
      // The last case has no break, which changes nothing because no statement follows it inside
      // the switch.
      case 520:
         o = new Payload520(packet.getPayload());
         post(new Message(dst, 520, o));
      }

   }

   /**
    * Each call builds a fresh MessageFactory, so callers of this method never share one decoder
    * instance.
    */
   public final Decoder createDecoder() {
      return new MessageFactory();
   }

   /**
    * For each known request type, one packet is sent to the request's connection and true is
    * returned. For example, type 1405 with a TournamentRef payload goes out as packet kind 202
    * carrying that ref. Types 1401, 1402 and 1414 send a bare packet and ignore any payload.
    */
   public final boolean postRequest(Message request) {
      EventHandler dst = request.getConnection();
      if (request.getType() == 1401) {
         this.err("Posting GLOBAL_TOURNAMENT_REQ Packet");
         this.send(dst, (short)200);
         return true;
      } else if (request.getType() == 1406) {
         this.err("Posting EVT_TOURNAMENT_UNSUBSCRIBE_LOBBY");
         // The cast assumes the caller stored a TournamentRef as the payload. A payload of another
         // type throws ClassCastException before anything is posted.
         this.sendWithPayload(dst, (short)207, (TournamentRef)request.getPayload());
         return true;
      } else if (request.getType() == 1412) {
         this.err("Posting EVT_TOURNAMENT_JOIN_REQUEST");
         this.sendWithPayload(dst, (short)205, (TournamentRef)request.getPayload());
         return true;
      } else if (request.getType() == 1405) {
         this.err("Posting EVT_TOURNAMENT_LOBBY_REQUEST");
         this.sendWithPayload(dst, (short)202, (TournamentRef)request.getPayload());
         return true;
      } else if (request.getType() == 1411) {
         this.err("Posting EVT_TOURNAMENT_RANK_LIST_REQUEST");
         // Unlike the lobby, join, table and unjoin requests, a rank list request carries a
         // RankListRequest as its payload.
         this.sendWithPayload(dst, (short)204, (RankListRequest)request.getPayload());
         return true;
      } else if (request.getType() == 1410) {
         this.err("Posting EVT_TOURNAMENT_TABLE_REQUEST");
         this.sendWithPayload(dst, (short)203, (TournamentRef)request.getPayload());
         return true;
      } else if (request.getType() == 1413) {
         this.err("Posting EVT_TOURNAMENT_UNJOIN_REQUEST");
         this.sendWithPayload(dst, (short)206, (TournamentRef)request.getPayload());
         return true;
      } else if (request.getType() == 1402) {
         this.err("Posting EVT_TOURNAMENT_UNSUBSCRIBE_GLOBAL_LOBBY");
         this.send(dst, (short)201);
         return true;
      } else if (request.getType() == 1414) {
         this.err("Posting EVT_TOURNAMENT_DATA_REQ_WINCLIENT");
         this.send(dst, (short)208);
         return true;
      } else if (request.getType() == 1430) {
         this.err("Posting EVT_TOURNAMENT_REBUY_REQ");
         // Rebuy requests go out as kind 209, the same number that dispatch ignores when it
         // arrives.
         this.sendWithPayload(dst, (short)209, (RebuyRequest)request.getPayload());
         return true;
      } else if (request.getType() == 1452) {
         this.err("Posting EVT_TOUR_CREATION_RULES_REQ");
         this.sendWithPayload(dst, (short)220, (CreationRulesRequest)request.getPayload());
         return true;
      } else if (request.getType() == 1456) {
         // Types 1456 and 1457 map to kinds 222 and 221, crossed relative to 1458 mapping to 223,
         // so each pairing has to stay exactly as written.
         this.sendWithPayload(dst, (short)222, (Request222)request.getPayload());
         return true;
      } else if (request.getType() == 1457) {
         this.sendWithPayload(dst, (short)221, (Request221)request.getPayload());
         return true;
      } else if (request.getType() == 1458) {
         this.sendWithPayload(dst, (short)223, (Request223)request.getPayload());
         return true;
      } else {
         // Unhandled types go to the PacketModule implementation, and its result is returned
         // unchanged.
         return super.postRequest(request);
      }
   }
}
