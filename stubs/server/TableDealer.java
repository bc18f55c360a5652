package server;

import app.tournament.TournamentKeys;
import net.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Stands in for the table servers: deals each ring-game table of the data file (table.id; its
 * game in tablegame.id) to the players connected to its port, from what their clients send. The
 * packets are the client's (MessageFactoryBase, TableState):
 *
 * <ul>
 * <li>-9 join (int table id): -17 the player's details, -16 the table's snapshot;</li>
 * <li>-40 take a seat, -41 buy in or rebuy (during a hand, the chips come with its end), -42
 * stand up, -43 sit out or back in (-39 before it: whether to wait for the big blind): the seat
 * changes go to every client of the table as -20 and -21;</li>
 * <li>a hand starts when two players with chips sit in: -20 for the seats in it, -22 the hand
 * number, -23 the dealer; the blinds are asked (-31) of the two seats after the dealer, one
 * refused blind sits that player out and calls the hand off, as a player leaving meanwhile does;
 * then each player's cards (-24), the board (-25), and the turns: -26 the seat to act to all,
 * -27 its choices to the player, who folds (-44), checks or calls (-45) or bets (-46); at the end
 * of a betting round -28 the pot;
 * the draw asks each player in turn what to discard (-32, answered by -48, told to all as -33);
 * the best hand, or the last player left, wins the pot (-29, with the hands shown at a showdown;
 * a hand called off ends with a -29 of no pot); a player who does not act in time
 * folds (or checks);</li>
 * <li>-49 the password of a private table: the snapshot again, with the flag cleared if it was
 * right; -50 the snapshot again.</li>
 * </ul>
 *
 * A tournament's table (a port whose label is TournamentKeys.tournamentLabel(id), opened by
 * TournamentDesk) plays Hold'em for tournament.id: a player who joins sits at once with the
 * starting stack and buys no more chips (-41) unless the tournament has rebuys; after every
 * third hand comes a break of 30 seconds: -34 with the standings (TourBreakModel), the player's
 * own place to each player.
 *
 * Stud deals three cards and then one per betting round up to seven, without antes; every
 * variant plays for the high hand only, and there are no side pots.
 */
class TableDealer {
    /** Cards each variant deals before the first betting round. */
    private static final int[] DEALT = {2, 4, 4, 3, 3, 5};
    private static final int PLAYING = 0;
    private static final int SITTING_OUT = 1;
    private static final int FOLDED = 2;
    private static final int WAITING = 3;

    private Properties data;
    /** The tables by port: Integer port to Table. */
    private Hashtable tables = new Hashtable();
    private Timer timer = new Timer("TableDealer", true);
    private Random random = new Random();

    TableDealer(Properties data) {
        this.data = data;
    }

    /** Handles a packet of a table connection; label is the port's. */
    final synchronized boolean handle(TournamentDesk.Link link, int port, String label, short kind,
            DataInputStream in) throws IOException {
        Table table = tableOn(port, label);
        if (table != null) {
            table.handle(link, kind, in);
        }
        return true;
    }

    /** The client left: it leaves its table, and its seat. */
    final synchronized void leave(TournamentDesk.Link link) {
        for (Enumeration e = tables.elements(); e.hasMoreElements();) {
            ((Table) e.nextElement()).leave(link);
        }
    }

    private Table tableOn(int port, String label) {
        Table table = (Table) tables.get(new Integer(port));
        String tournament = TournamentKeys.tournamentLabel(0);
        tournament = tournament.substring(0, tournament.length() - 1);
        if (table == null && label != null && label.startsWith(tournament)) {
            table = new Table(Integer.parseInt(label.substring(tournament.length())), true);
            tables.put(new Integer(port), table);
        }
        if (table == null) {
            for (Enumeration e = data.propertyNames(); e.hasMoreElements() && table == null;) {
                String name = (String) e.nextElement();
                if (name.startsWith("table.") && fields(data.getProperty(name))[6].equals(Integer.toString(port))) {
                    table = new Table(Integer.parseInt(name.substring(6)), false);
                    tables.put(new Integer(port), table);
                }
            }
        }
        return table;
    }

    private static String[] fields(String value) {
        StringTokenizer tokens = new StringTokenizer(value, ",", true);
        Vector list = new Vector();
        String last = ",";
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            if (token.equals(",")) {
                if (last.equals(",")) {
                    list.addElement("");
                }
            } else {
                list.addElement(token.trim());
            }
            last = token;
        }
        if (last.equals(",")) {
            list.addElement("");
        }
        String[] result = new String[list.size()];
        list.copyInto(result);
        return result;
    }

    /** Writes the seat's player as a PlayerInGameInfo. */
    private void writePlayer(DataOutputStream out, Seat seat, int position) throws IOException {
        out.writeInt(seat.playerId);
        out.writeUTF(seat.name);
        out.writeUTF(seat.name);
        out.writeInt(seat.chips);
        out.writeInt(position);
        out.writeByte(("," + data.getProperty("profiles", "") + ",").indexOf("," + seat.name + ",") >= 0 ? 1 : 0);
        out.writeUTF("");
        out.writeInt(seat.status);
    }

    private static void writeCards(DataOutputStream out, Vector cards) throws IOException {
        out.writeByte(cards.size());
        for (int i = 0; i < cards.size(); i++) {
            out.writeByte(((Integer) cards.elementAt(i)).intValue());
        }
    }

    /** One seat's player. */
    private class Seat {
        String name;
        int playerId;
        TournamentDesk.Link link;
        int chips;
        /** Chips bought during a hand: they come with its end. */
        int rebuy;
        int bet;
        int status = WAITING;
        boolean acted;
        boolean sitOutNext;
        boolean waitBigBlind;
        Vector cards = new Vector();

        Seat(String name, TournamentDesk.Link link) {
            this.name = name;
            this.link = link;
            playerId = Integer.parseInt(data.getProperty("playerid." + name, "-1"));
        }

        boolean inHand() {
            return status == PLAYING;
        }

        boolean canAct() {
            return status == PLAYING && chips > 0;
        }
    }

    /** One table and the hand it plays. */
    private class Table {
        int id;
        String[] record;
        int variant;
        int smallBlind;
        int bigBlind;
        int minBuyIn;
        int maxBuyIn;
        int timeout;
        String password;
        Seat[] seats;
        Vector watchers = new Vector();
        Vector admitted = new Vector();
        int handNumber;
        int dealer = -1;
        int turn = -1;
        int pot;
        Vector board = new Vector();
        Vector deck = new Vector();
        boolean playing;
        int street;
        int currentBet;
        int lastRaise;
        int blindSeat = -1;
        int blindAmount;
        int bigBlindSeat;
        boolean drawing;
        TimerTask clock;
        /** A tournament's table: its starting stack, else 0. */
        int stack;
        /** A tournament's table: the rebuys the tournament allows. */
        int rebuys;
        boolean onBreak;

        Table(int id, boolean tournament) {
            this.id = id;
            if (tournament) {
                // tournament.id: node, flags, name, type, ante, buy-in, prize, start, rebuys, add-ons,
                // starting stack, most players, ...; a table of at most ten, blinds 10/20 chips.
                String[] known = fields(data.getProperty("tournament." + id));
                stack = Integer.parseInt(known[10]) * 100;
                rebuys = Integer.parseInt(known[8]);
                int most = Math.min(10, Integer.parseInt(known[11]));
                record = new String[] {known[0], known[2], "10", "20", Integer.toString(most), "0", "0"};
            } else {
                record = fields(data.getProperty("table." + id));
            }
            int maxBet = Integer.parseInt(record[3]) * 100;
            String plain = stack > 0 ? "0,1000,2000," + stack + "," + stack + ",20,"
                : "0," + maxBet / 2 + "," + maxBet + "," + 20 * maxBet + "," + 100 * maxBet + ",20,";
            String[] game = fields(stack > 0 ? plain : data.getProperty("tablegame." + id, plain));
            variant = Integer.parseInt(game[0]);
            smallBlind = Integer.parseInt(game[1]);
            bigBlind = Integer.parseInt(game[2]);
            minBuyIn = Integer.parseInt(game[3]);
            maxBuyIn = Integer.parseInt(game[4]);
            timeout = Integer.parseInt(game[5]);
            password = game.length > 6 ? game[6] : "";
            seats = new Seat[Integer.parseInt(record[4])];
        }

        void handle(TournamentDesk.Link link, short kind, DataInputStream in) throws IOException {
            if (kind == -9) {
                in.readInt();
                if (!watchers.contains(link)) {
                    watchers.addElement(link);
                }
                sendDetails(link);
                sendSnapshot(link);
                if (stack > 0 && seatOf(link) < 0) {
                    for (int i = 0; i < seats.length; i++) {
                        if (seats[i] == null) {
                            takeSeat(link, i);
                            buyIn(i, stack);
                            break;
                        }
                    }
                }
                return;
            }
            if (!watchers.contains(link)) {
                return;
            }
            int seat = seatOf(link);
            switch (kind) {
            case -40:
                takeSeat(link, in.readByte());
                break;
            case -41:
                if (stack == 0 || rebuys > 0) {
                    buyIn(seat, (int) in.readLong());
                }
                break;
            case -42:
                standUp(seat);
                break;
            case -43:
                sitOut(seat, in.readBoolean());
                break;
            case -39:
                // A tournament's players post every blind.
                if (seat >= 0 && stack == 0) {
                    seats[seat].waitBigBlind = in.readBoolean();
                }
                break;
            case -44:
                if (seat >= 0 && seat == turn && !drawing && blindSeat == -1) {
                    fold(seat);
                }
                break;
            case -45:
                if (seat >= 0 && seat == turn && !drawing && blindSeat == -1) {
                    call(seat);
                }
                break;
            case -46:
                if (seat >= 0 && seat == turn && !drawing && blindSeat == -1) {
                    raise(seat, (int) in.readLong());
                }
                break;
            case -47:
                if (seat >= 0 && seat == blindSeat) {
                    blind(seat, in.readBoolean());
                }
                break;
            case -48:
                if (seat >= 0 && seat == turn && drawing) {
                    in.readByte();
                    byte[] positions = new byte[in.readByte()];
                    in.readFully(positions);
                    discard(seat, positions);
                }
                break;
            case -49:
                in.readUTF();
                if (in.readUTF().equals(password) && !admitted.contains(link)) {
                    admitted.addElement(link);
                }
                sendSnapshot(link);
                break;
            case -50:
                sendSnapshot(link);
                break;
            default:
                break;
            }
        }

        void leave(TournamentDesk.Link link) {
            standUp(seatOf(link));
            watchers.removeElement(link);
            admitted.removeElement(link);
        }

        int seatOf(TournamentDesk.Link link) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].link == link) {
                    return i;
                }
            }
            return -1;
        }

        // ---------------------------------------------------------------- seats

        void takeSeat(TournamentDesk.Link link, int seat) {
            boolean locked = password.length() > 0 && !admitted.contains(link);
            if (seat < 0 || seat >= seats.length || seats[seat] != null || seatOf(link) >= 0 || locked) {
                return;
            }
            seats[seat] = new Seat(link.getPlayer(), link);
            sendSeat(seat);
        }

        void buyIn(int seat, int amount) {
            if (seat < 0) {
                return;
            }
            Seat player = seats[seat];
            if (player.inHand() && playing) {
                player.rebuy += amount;
                return;
            }
            // Within the table's least and most buy-in; no chips are taken away.
            player.chips = Math.max(player.chips, Math.max(minBuyIn, Math.min(maxBuyIn, player.chips + amount)));
            sendSeat(seat);
            startHand();
        }

        void standUp(int seat) {
            if (seat < 0) {
                return;
            }
            if (seats[seat].inHand() && playing) {
                // While the blinds are asked no cards are dealt yet: the hand is called off.
                if (blindSeat >= 0) {
                    callOff();
                } else {
                    fold(seat);
                }
            }
            seats[seat] = null;
            broadcast(new Packet((short) -21, out -> out.writeByte(seat)));
        }

        void sitOut(int seat, boolean out) {
            if (seat < 0) {
                return;
            }
            Seat player = seats[seat];
            if (out && player.inHand() && playing) {
                player.sitOutNext = true;
                return;
            }
            player.sitOutNext = false;
            player.status = out ? SITTING_OUT : WAITING;
            sendSeat(seat);
            if (!out) {
                startHand();
            }
        }

        // ---------------------------------------------------------------- the hand

        void startHand() {
            int ready = 0;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].status != SITTING_OUT && seats[i].chips > 0) {
                    ready++;
                }
            }
            if (playing || onBreak || ready < 2) {
                return;
            }
            playing = true;
            handNumber++;
            pot = 0;
            street = 0;
            currentBet = 0;
            lastRaise = bigBlind;
            board = new Vector();
            deck = new Vector();
            for (int i = 0; i < 52; i++) {
                deck.insertElementAt(new Integer(i), random.nextInt(deck.size() + 1));
            }
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    Seat player = seats[i];
                    player.bet = 0;
                    player.cards = new Vector();
                    if (player.status != SITTING_OUT) {
                        player.status = player.chips > 0 ? PLAYING : WAITING;
                    }
                    sendSeat(i);
                }
            }
            dealer = next(dealer);
            // A player waiting for the big blind sits the hand out unless it reaches his seat; the
            // hand is not played if that leaves fewer than two players.
            int small = next(dealer);
            while (small >= 0 && seats[small].waitBigBlind) {
                waitOut(small);
                small = next(dealer);
            }
            int big = next(small);
            int dealt = 0;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].inHand() && seats[i].waitBigBlind && i != big) {
                    waitOut(i);
                }
                dealt += seats[i] != null && seats[i].inHand() ? 1 : 0;
            }
            if (dealt < 2) {
                handNumber--;
                endHand();
                return;
            }
            seats[big].waitBigBlind = false;
            broadcast(new Packet((short) -22, out -> out.writeInt(handNumber)));
            broadcast(new Packet((short) -23, out -> out.writeByte(dealer)));
            if (variant == 3 || variant == 4) {
                deal(DEALT[variant]);
                startRound(next(dealer));
            } else {
                askBlind(next(dealer), smallBlind);
            }
        }

        void waitOut(int seat) {
            seats[seat].status = WAITING;
            sendSeat(seat);
        }

        /** The next seat after the given one whose player is in the hand. */
        int next(int seat) {
            for (int i = 1; i <= seats.length; i++) {
                int s = (seat + i + seats.length) % seats.length;
                if (seats[s] != null && seats[s].inHand()) {
                    return s;
                }
            }
            return -1;
        }

        void askBlind(int seat, int amount) {
            blindSeat = seat;
            blindAmount = amount;
            setTurn(seat);
            seats[seat].link.send(new Packet((short) -31, out -> out.writeLong(amount)));
            startClock(() -> blind(seat, false));
        }

        /** A posted small blind asks the big one; a refused blind sits out and calls off the hand. */
        void blind(int seat, boolean post) {
            stopClock();
            blindSeat = -1;
            Seat player = seats[seat];
            if (!post) {
                player.status = SITTING_OUT;
                callOff();
                return;
            }
            pay(seat, Math.min(blindAmount, player.chips));
            if (blindAmount == smallBlind) {
                askBlind(next(seat), bigBlind);
            } else {
                currentBet = bigBlind;
                bigBlindSeat = seat;
                deal(DEALT[variant]);
                startRound(next(seat));
            }
        }

        /** The hand is not played: the blinds go back, and a -29 with no pot ends it. */
        void callOff() {
            blindSeat = -1;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].bet > 0) {
                    seats[i].chips += seats[i].bet;
                    seats[i].bet = 0;
                }
            }
            broadcast(new Packet((short) -29, out -> out.writeByte(0)));
            endHand();
        }

        void deal(int count) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].inHand()) {
                    for (int j = 0; j < count; j++) {
                        seats[i].cards.addElement(deck.remove(0));
                    }
                    sendCards(i);
                }
            }
        }

        void sendCards(int seat) {
            Vector cards = seats[seat].cards;
            seats[seat].link.send(new Packet((short) -24, out -> {
                out.writeByte(0);
                writeCards(out, cards);
            }));
        }

        void startRound(int first) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    seats[i].acted = false;
                }
            }
            offer(first);
        }

        /** Gives the turn to the first seat from this one that still has to act, or ends the round. */
        void offer(int from) {
            int inHand = 0;
            int canAct = 0;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].inHand()) {
                    inHand++;
                    if (seats[i].canAct()) {
                        canAct++;
                    }
                }
            }
            if (inHand < 2) {
                endRound();
                return;
            }
            for (int i = 0; i < seats.length && from >= 0; i++) {
                int s = (from + i) % seats.length;
                Seat player = seats[s];
                if (player != null && player.canAct() && (!player.acted || player.bet < currentBet)
                    && !(canAct == 1 && player.bet >= currentBet)) {
                    setTurn(s);
                    int toCall = Math.min(currentBet - player.bet, player.chips);
                    int most = player.chips + player.bet;
                    int least = Math.min(most, currentBet + Math.max(lastRaise, bigBlind));
                    boolean mayRaise = most > currentBet;
                    player.link.send(new Packet((short) -27, out -> {
                        out.writeLong(toCall);
                        out.writeLong(mayRaise ? least : 0);
                        out.writeLong(mayRaise ? most : 0);
                    }));
                    startClock(() -> {
                        if (toCall > 0) {
                            fold(s);
                        } else {
                            call(s);
                        }
                    });
                    return;
                }
            }
            endRound();
        }

        void fold(int seat) {
            stopClock();
            seats[seat].status = FOLDED;
            seats[seat].acted = true;
            sendSeat(seat);
            offer(next(seat));
        }

        void call(int seat) {
            stopClock();
            Seat player = seats[seat];
            pay(seat, Math.min(currentBet - player.bet, player.chips));
            player.acted = true;
            offer(next(seat));
        }

        void raise(int seat, int amount) {
            stopClock();
            Seat player = seats[seat];
            int most = player.chips + player.bet;
            amount = Math.max(Math.min(most, currentBet + Math.max(lastRaise, bigBlind)), Math.min(most, amount));
            if (amount > currentBet) {
                lastRaise = Math.max(lastRaise, amount - currentBet);
                currentBet = amount;
                for (int i = 0; i < seats.length; i++) {
                    if (seats[i] != null) {
                        seats[i].acted = false;
                    }
                }
            }
            pay(seat, amount - player.bet);
            player.acted = true;
            offer(next(seat));
        }

        void pay(int seat, int amount) {
            seats[seat].chips -= amount;
            seats[seat].bet += amount;
            sendSeat(seat);
        }

        /** The bets go into the pot; the next cards come, or the hand ends. */
        void endRound() {
            stopClock();
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    pot += seats[i].bet;
                    seats[i].bet = 0;
                }
            }
            currentBet = 0;
            lastRaise = bigBlind;
            broadcast(new Packet((short) -28, out -> out.writeLong(pot)));
            int inHand = 0;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].inHand()) {
                    inHand++;
                }
            }
            street++;
            boolean more = variant <= 2 ? street <= 3 : variant <= 4 ? street <= 4 : street <= 1;
            if (inHand < 2 || !more) {
                showdown();
            } else if (variant <= 2) {
                for (int i = board.size(); i < (street == 1 ? 3 : street + 2); i++) {
                    board.addElement(deck.remove(0));
                }
                Vector shown = board;
                broadcast(new Packet((short) -25, out -> {
                    out.writeByte(0);
                    writeCards(out, shown);
                }));
                startRound(next(dealer));
            } else if (variant <= 4) {
                deal(1);
                startRound(next(dealer));
            } else {
                drawing = true;
                askDiscard(next(dealer), next(dealer));
            }
        }

        void askDiscard(int seat, int first) {
            setTurn(seat);
            seats[seat].link.send(new Packet((short) -32, out -> out.writeInt(seats[seat].cards.size())));
            startClock(() -> discard(seat, new byte[0]));
        }

        void discard(int seat, byte[] positions) {
            stopClock();
            Seat player = seats[seat];
            for (int i = 0; i < positions.length; i++) {
                if (positions[i] >= 0 && positions[i] < player.cards.size()) {
                    player.cards.setElementAt(deck.remove(0), positions[i]);
                }
            }
            broadcast(new Packet((short) -33, out -> {
                out.writeByte(seat);
                out.writeByte(seat);
                out.writeByte(positions.length);
                out.write(positions);
            }));
            sendCards(seat);
            int after = next(seat);
            if (after == next(dealer)) {
                drawing = false;
                startRound(next(dealer));
            } else {
                askDiscard(after, next(dealer));
            }
        }

        /**
         * The best hand still in wins the pot; players tied share it. At a showdown (two hands or
         * more still in) every hand in is shown, the winners first.
         */
        void showdown() {
            long best = -1;
            Vector winners = new Vector();
            Vector shown = new Vector();
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null && seats[i].inHand()) {
                    long score = HandRank.best(seats[i].cards, board, variant == 1 || variant == 2);
                    if (score > best) {
                        best = score;
                        winners.removeAllElements();
                    }
                    if (score == best) {
                        winners.addElement(new Integer(i));
                    }
                    shown.addElement(new Integer(i));
                }
            }
            int won = pot;
            for (int i = 0; i < winners.size(); i++) {
                int seat = ((Integer) winners.elementAt(i)).intValue();
                seats[seat].chips += won / winners.size() + (i == 0 ? won % winners.size() : 0);
                shown.removeElement(winners.elementAt(i));
                shown.insertElementAt(winners.elementAt(i), i);
            }
            broadcast(new Packet((short) -29, out -> {
                out.writeByte(1);
                out.writeByte(winners.size());
                out.writeByte(shown.size());
                for (int i = 0; i < shown.size(); i++) {
                    int seat = ((Integer) shown.elementAt(i)).intValue();
                    out.writeByte(seat);
                    writeCards(out, shown.size() > 1 ? seats[seat].cards : new Vector());
                }
                out.writeLong(won);
            }));
            pot = 0;
            endHand();
        }

        void endHand() {
            stopClock();
            playing = false;
            drawing = false;
            setTurn(-1);
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    Seat player = seats[i];
                    // A rebuy of the hand: up to the most buy-in; no chips are taken away.
                    player.chips = Math.max(player.chips, Math.min(maxBuyIn, player.chips + player.rebuy));
                    player.rebuy = 0;
                    if (player.sitOutNext || player.chips == 0) {
                        player.status = SITTING_OUT;
                        player.sitOutNext = false;
                    } else if (player.status != SITTING_OUT) {
                        player.status = WAITING;
                    }
                    sendSeat(i);
                }
            }
            onBreak = stack > 0 && handNumber % 3 == 0;
            if (onBreak) {
                sendBreak(30000);
            }
            timer.schedule(new TimerTask() {
                public void run() {
                    synchronized (TableDealer.this) {
                        onBreak = false;
                        startHand();
                    }
                }
            }, onBreak ? 30000 : 3000);
        }

        /** The standings at a break, best first; each player gets his own place too. */
        void sendBreak(int millis) {
            Vector ranked = new Vector();
            int chips = 0;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    chips += seats[i].chips;
                    int at = 0;
                    while (at < ranked.size() && ((Seat) ranked.elementAt(at)).chips >= seats[i].chips) {
                        at++;
                    }
                    ranked.insertElementAt(seats[i], at);
                }
            }
            int inPlay = chips;
            for (int i = 0; i < watchers.size(); i++) {
                TournamentDesk.Link link = (TournamentDesk.Link) watchers.elementAt(i);
                int own = seatOf(link) < 0 ? -1 : ranked.indexOf(seats[seatOf(link)]);
                link.send(new Packet((short) -34, out -> {
                    out.writeInt(millis);
                    out.writeInt(inPlay);
                    out.writeInt(ranked.size());
                    out.writeInt(ranked.size());
                    out.writeByte(Math.min(3, ranked.size()));
                    for (int j = 0; j < ranked.size() && j < 3; j++) {
                        writePlace(out, j, (Seat) ranked.elementAt(j));
                    }
                    out.writeBoolean(own >= 0);
                    if (own >= 0) {
                        writePlace(out, own, (Seat) ranked.elementAt(own));
                    }
                }));
            }
        }

        void writePlace(DataOutputStream out, int place, Seat seat) throws IOException {
            out.writeInt(place + 1);
            out.writeUTF(seat.name);
            out.writeInt(seat.chips);
        }

        // ---------------------------------------------------------------- messages

        void setTurn(int seat) {
            turn = seat;
            broadcast(new Packet((short) -26, out -> out.writeByte(seat)));
        }

        void startClock(Runnable expired) {
            stopClock();
            clock = new TimerTask() {
                public void run() {
                    synchronized (TableDealer.this) {
                        if (clock == this) {
                            clock = null;
                            expired.run();
                        }
                    }
                }
            };
            timer.schedule(clock, timeout * 1000L);
        }

        void stopClock() {
            if (clock != null) {
                clock.cancel();
                clock = null;
            }
        }

        void sendSeat(int seat) {
            Seat player = seats[seat];
            broadcast(new Packet((short) -20, out -> writePlayer(out, player, seat)));
        }

        void broadcast(Packet packet) {
            // A copy: a send that fails closes that client, which leaves the table (the list) meanwhile.
            Vector all = (Vector) watchers.clone();
            for (int i = 0; i < all.size(); i++) {
                ((TournamentDesk.Link) all.elementAt(i)).send(packet);
            }
        }

        void sendDetails(TournamentDesk.Link link) {
            String name = link.getPlayer();
            link.send(new Packet((short) -17, out -> {
                out.writeInt(Integer.parseInt(data.getProperty("playerid." + name, "-1")));
                out.writeUTF(name);
                out.writeUTF(name);
                out.writeLong(Long.parseLong(data.getProperty("playerflags." + name, "0")));
            }));
        }

        /** The snapshot (PlayerAction); the flag tells the client that sitting down needs the password. */
        void sendSnapshot(TournamentDesk.Link link) {
            boolean locked = password.length() > 0 && !admitted.contains(link);
            link.send(new Packet((short) -16, out -> {
                out.writeBoolean(locked);
                out.writeByte(variant);
                out.writeInt(smallBlind);
                out.writeInt(bigBlind);
                out.writeInt(minBuyIn);
                out.writeInt(maxBuyIn);
                out.writeInt(id);
                out.writeUTF(record[1]);
                out.writeShort(Integer.parseInt(record[2]));
                out.writeShort(Integer.parseInt(record[3]));
                out.writeShort(seats.length);
                out.writeShort(Integer.parseInt(record[5]));
                out.writeInt(timeout);
                out.writeInt(Integer.parseInt(record[6]));
                out.writeInt(handNumber);
                out.writeByte(dealer);
                out.writeByte(turn);
                out.writeInt(pot);
                writeCards(out, board);
                int count = 0;
                for (int i = 0; i < seats.length; i++) {
                    count += seats[i] != null ? 1 : 0;
                }
                out.writeByte(count);
                for (int i = 0; i < seats.length; i++) {
                    if (seats[i] != null) {
                        writePlayer(out, seats[i], i);
                        out.writeInt(seats[i].bet);
                    }
                }
            }));
        }
    }
}
