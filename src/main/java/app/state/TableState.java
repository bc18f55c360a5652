package app.state;

import app.lobby2.ActionSpec;
import app.lobby2.ButtonRegistry;
import app.lobby2.ClientState;
import app.lobby2.GameApplet;
import app.lobby2.TableControls;
import app.messages.HandSlot;
import app.messages.PlayerAction;
import app.messages.TableGame;
import app.net.ConnectionManager;
import app.net.Message;
import app.text.TableTexts;
import app.tournament.GameType;
import app.tournament.TourBreakModel;
import cards.Card;
import game.protocol.AmountInfo;
import game.protocol.CashierInfo;
import game.protocol.ChatMessage;
import game.protocol.ChipAmountInfo;
import game.protocol.ClientCardsInfo;
import game.protocol.ClientWinInfo;
import game.protocol.DiscardCardsDoneInfo;
import game.protocol.DiscardCardsInfo;
import game.protocol.GameInfo;
import game.protocol.IntValueInfo;
import game.protocol.PlayerInGameInfo;
import game.protocol.SeatInfo;
import game.protocol.WinPotInfo;
import model.SeatState;
import events.PacketModule;
import net.EventHandler;

import java.util.Vector;

/**
 * The model of one table: its seats with players, chips, bets and cards, the board, the pot,
 * the dealer, the hand number and whose turn it is, built from the snapshot (message -16) and
 * the table's messages (their layouts are in MessageFactoryBase). It also sends what the player
 * does, on the table's connection through the lobby dispatcher, as TableConnectScreen sends the
 * join:
 *
 * <pre>
 *   -40 SeatInfo        take this seat          -45 none            check or call
 *   -41 ChipAmountInfo  buy in (or rebuy)       -46 AmountInfo      bet or raise to the amount
 *   -42 none            stand up                -47 Boolean         post the blind, or sit out
 *   -43 Boolean         sit out, or back in     -48 DiscardCardsInfo discard
 *   -44 none            fold                    -49 ChatMessage     the table password
 *   -50 none            send the snapshot again -39 Boolean         wait for the big blind (before
 *                                                                   sitting back in)
 *   -9  IntValueInfo    join the table again, once its lost connection is back
 * </pre>
 *
 * The messages of other connections are ignored.
 */
public class TableState {
    /** The cards each variant deals face down to a player at the start of a hand. */
    private static final int[] DEALT = {2, 4, 4, 3, 3, 5};

    private EventHandler connection;
    private int tableId;
    private int variant;
    private TableControls controls;
    private SeatState[] seats;
    private TableGame game;
    private GameInfo room;
    private boolean passwordRequired;
    private int handNumber;
    private int dealer = -1;
    private int turn = -1;
    /** Counts the turns given (-26), so that a seat given two turns in a row has two. */
    private int turns;
    private int pot;
    private Vector board = new Vector();
    private int ownSeat = -1;
    /** The actions offered to the player now, or null while none is. */
    private ButtonRegistry options;
    private int toCall;
    private int minRaise;
    private int maxRaise;
    private int discardLimit;
    private boolean[] winners;
    private boolean autoPost;
    private boolean autoFold;
    private boolean waitBigBlind;
    private boolean showPokah;
    private boolean autoSelect;
    private boolean[] autoMuck;
    private int pendingBet = -1;
    private String statusText = "";

    /**
     * The model sends through the lobby's dispatcher, not through data (the table's packet
     * module): a connection hands its packets to the module that last sent on it, and the join
     * went through the lobby's. The seats are numSeats, the table's snapshot gives its game.
     */
    public TableState(GameApplet applet, EventHandler connection, PacketModule data, int numSeats,
            int tableId, int variant, PlayerAction snapshot) {
        this.connection = connection;
        this.tableId = tableId;
        this.variant = variant;
        seats = new SeatState[numSeats];
        winners = new boolean[numSeats];
        autoMuck = new boolean[numSeats];
        game = snapshot.getGame();
        room = snapshot.getRoom();
    }

    public final void setTableControls(TableControls controls) {
        this.controls = controls;
    }

    /** Drops the controls; the model tells nobody of changes any more. */
    public final void clear() {
        controls = null;
    }

    /** Takes the whole table from a snapshot. */
    public final void update(PlayerAction snapshot) {
        game = snapshot.getGame();
        room = snapshot.getRoom();
        passwordRequired = snapshot.getFlag();
        handNumber = snapshot.getHandNumber();
        dealer = snapshot.getDealer();
        turn = snapshot.getTurn();
        pot = snapshot.getPot();
        board = slots(snapshot.getBoard().getCards());
        for (int i = 0; i < seats.length; i++) {
            seats[i] = null;
            winners[i] = false;
        }
        PlayerInGameInfo[] players = snapshot.getPlayers();
        for (int i = 0; i < players.length; i++) {
            seats[players[i].getPosition()] = new SeatState(players[i], snapshot.getBet(i));
        }
        findOwnSeat();
        changed();
    }

    public final void handleMessage(Message message) {
        if (message.getConnection() != connection) {
            return;
        }
        Object payload = message.getPayload();
        switch (message.getType()) {
        case -1:
            if (((Integer) payload).intValue() == -1) {
                statusText = TableTexts.CONNECTION_LOST.toString();
            } else if (((Integer) payload).intValue() == -2) {
                // Back after a lost connection: what was offered then is gone.
                statusText = "";
                options = null;
                send(-9, new IntValueInfo(tableId));
            }
            break;
        case -16:
            update((PlayerAction) payload);
            return;
        case -20:
            seatChanged((PlayerInGameInfo) payload);
            break;
        case -21:
            seats[((SeatInfo) payload).getSeat()] = null;
            findOwnSeat();
            break;
        case -22:
            startHand(((IntValueInfo) payload).getValue());
            break;
        case -23:
            dealer = ((SeatInfo) payload).getSeat();
            break;
        case -24:
            if (ownSeat >= 0 && seats[ownSeat] != null) {
                seats[ownSeat].setCards(slots(((ClientCardsInfo) payload).getCards().getCards()));
            }
            break;
        case -25:
            board = slots(((ClientCardsInfo) payload).getCards().getCards());
            break;
        case -26:
            turn = ((SeatInfo) payload).getSeat();
            turns++;
            if (turn != ownSeat) {
                options = null;
            }
            break;
        case -27:
            offerActions((CashierInfo) payload);
            break;
        case -28:
            pot = ((AmountInfo) payload).getIntAmount();
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != null) {
                    seats[i].setBet(0);
                }
            }
            break;
        case -29:
            endHand((ClientWinInfo) payload);
            break;
        case -31:
            askBlind(((AmountInfo) payload).getIntAmount());
            break;
        case -32:
            discardLimit = ((IntValueInfo) payload).getValue();
            if (controls != null) {
                controls.showDiscard(discardLimit);
            }
            break;
        case -33:
            discarded((DiscardCardsDoneInfo) payload);
            break;
        case -34:
            if (controls != null) {
                controls.showBreak((TourBreakModel) payload);
            }
            break;
        default:
            return;
        }
        changed();
    }

    private void seatChanged(PlayerInGameInfo player) {
        int seat = player.getPosition();
        SeatState old = seats[seat];
        if (old != null && old.getPlayerId() == player.getPlayerId()) {
            // Chips that leave the stack during a hand go into the bet in front of the seat.
            int paid = old.getChips() - player.getMoney();
            if (paid > 0 && turn >= 0) {
                old.setBet(old.getBet() + paid);
            }
            old.setPlayer(player);
        } else {
            seats[seat] = new SeatState(player, 0);
        }
        findOwnSeat();
    }

    /** Every seat in the hand gets its cards face down; the player's own come with -24. */
    private void startHand(int number) {
        handNumber = number;
        pot = 0;
        board = new Vector();
        options = null;
        statusText = "";
        for (int i = 0; i < seats.length; i++) {
            winners[i] = false;
            if (seats[i] != null) {
                seats[i].setBet(0);
                Vector cards = new Vector();
                for (int j = 0; seats[i].getStatus() == SeatState.PLAYING && j < DEALT[variantIndex()]; j++) {
                    cards.addElement(new HandSlot(new Card(-1), true));
                }
                seats[i].setCards(cards);
            }
        }
    }

    private int variantIndex() {
        GameType type = game.getGameType();
        return type == GameType.TEXAS_HOLDEM ? 0 : type == GameType.OMAHA_HI ? 1 : type == GameType.OMAHA_HI_LO ? 2
            : type == GameType.SEVEN_CARD_STUD_HI ? 3 : type == GameType.SEVEN_CARD_STUD_HI_LO ? 4 : 5;
    }

    /** The winners and the hands shown; a hand called off has no pot, and its bets go back. */
    private void endHand(ClientWinInfo info) {
        turn = -1;
        options = null;
        StringBuffer names = new StringBuffer();
        WinPotInfo[] pots = info.getWinInfos();
        for (int i = 0; i < pots.length; i++) {
            byte[] shown = pots[i].getWinners().getSeats();
            for (int j = 0; j < shown.length; j++) {
                byte[] cards = pots[i].getWinners().getCards(j).getCards();
                if (seats[shown[j]] != null && cards.length > 0) {
                    seats[shown[j]].setCards(slots(cards));
                }
                if (j < pots[i].getCount()) {
                    winners[shown[j]] = true;
                    if (seats[shown[j]] != null) {
                        names.append(names.length() > 0 ? ", " : "").append(seats[shown[j]].getName());
                    }
                }
            }
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                seats[i].setBet(0);
            }
        }
        pot = 0;
        statusText = names.length() > 0 ? TableTexts.WINS.toString() + " " + names : "";
    }

    private void discarded(DiscardCardsDoneInfo info) {
        SeatState seat = seats[info.getPlayerSeat()];
        if (seat == null || info.getPlayerSeat() == ownSeat) {
            return;
        }
        // The discarded places stay empty until the seat's new cards come face down.
        Vector cards = seat.getCards();
        for (int i = 0; i < info.getDiscardCount(); i++) {
            int at = info.getDiscardAt(i);
            if (at >= 0 && at < cards.size()) {
                cards.setElementAt(new HandSlot(new Card(-1), false), at);
            }
        }
    }

    private void offerActions(CashierInfo info) {
        // cash: the amount to call; bank and credit: the least and most the bet may become.
        toCall = info.getCashAmount();
        minRaise = info.getBankAmount();
        maxRaise = info.getCreditAmount();
        options = new ButtonRegistry();
        options.add(new ActionSpec(options, TableTexts.FOLD.toString(), 0, 0), ButtonRegistry.FOLD);
        options.add(new ActionSpec(options, toCall == 0 ? TableTexts.CHECK.toString() : TableTexts.CALL.toString(),
            0, 0), toCall == 0 ? ButtonRegistry.CHECK : ButtonRegistry.CALL);
        if (maxRaise > 0) {
            boolean opened = getCurrentBet() > 0;
            options.add(new ActionSpec(options, opened ? TableTexts.RAISE.toString() : TableTexts.BET.toString(), 1, 0),
                opened ? ButtonRegistry.RAISE : ButtonRegistry.BET);
        }
        if (autoFold) {
            act(options.getActions()[0]);
        }
    }

    private void askBlind(int amount) {
        options = new ButtonRegistry();
        options.add(new ActionSpec(options, TableTexts.POST.toString(), 0, 0), ButtonRegistry.POST);
        toCall = amount;
        if (autoPost) {
            act(options.getActions()[0]);
        } else if (controls != null) {
            controls.askBlind(amount);
        }
    }

    private void findOwnSeat() {
        ownSeat = -1;
        String name = ClientState.getInstance().getUserName();
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].getName().equals(name)) {
                ownSeat = i;
            }
        }
    }

    private Vector slots(byte[] cards) {
        Vector slots = new Vector();
        for (int i = 0; i < cards.length; i++) {
            slots.addElement(new HandSlot(new Card(cards[i]), true));
        }
        return slots;
    }

    private void changed() {
        if (controls != null) {
            controls.update();
        }
    }

    private void send(int type, Object payload) {
        ClientState.getInstance().getLobby().send(connection.getKey(), type, payload);
    }

    // ------------------------------------------------------------------ the table

    public final int getTableId() {
        return tableId;
    }

    public final int getVariant() {
        return variant;
    }

    public final TableGame getGame() {
        return game;
    }

    public final GameInfo getRoom() {
        return room;
    }

    public final int getHandNumber() {
        return handNumber;
    }

    public final int getDealer() {
        return dealer;
    }

    public final int getTurn() {
        return turn;
    }

    public final int getTurns() {
        return turns;
    }

    public final int getPot() {
        return pot;
    }

    public final Vector getBoard() {
        return board;
    }

    public final boolean isWinner(int seat) {
        return winners[seat];
    }

    public final int getNumSeats() {
        return seats.length;
    }

    public final String getStatusText() {
        return statusText;
    }

    /** The highest bet in front of a seat in this betting round. */
    public final int getCurrentBet() {
        int most = 0;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].getBet() > most) {
                most = seats[i].getBet();
            }
        }
        return most;
    }

    // ------------------------------------------------------------------ seats

    public final SeatState getSeat(int i) {
        return seats[i];
    }

    /** The player's own seat, or null while the player sits at none. */
    public final SeatState getSeat() {
        return ownSeat >= 0 ? seats[ownSeat] : null;
    }

    public final int getOwnSeat() {
        return ownSeat;
    }

    public final boolean isSeated() {
        return ownSeat >= 0;
    }

    /** The table's seat numbers. */
    public final int[] getSeats() {
        int[] all = new int[room.getMaxPlayers()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return all;
    }

    public final int[] getFreeSeats() {
        Vector free = new Vector();
        for (int i = 0; i < room.getMaxPlayers(); i++) {
            if (seats[i] == null) {
                free.addElement(new Integer(i));
            }
        }
        int[] result = new int[free.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) free.elementAt(i)).intValue();
        }
        return result;
    }

    /**
     * Takes the seat, and asks for the buy-in: at once with the least buy-in when auto-select is
     * on. At a table with a password the password is asked first.
     */
    public final void selectSeat(int seat) {
        if (passwordRequired) {
            if (controls != null) {
                controls.askPassword();
            }
            return;
        }
        send(-40, new SeatInfo((byte) seat));
        if (autoSelect) {
            adjustBuyIn(game.getMinBuyIn());
        } else if (controls != null) {
            controls.openBuyIn();
        }
    }

    public final void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Returns the amount the buy-in may be: the asked amount within the table's buy-in limits (less
     * the chips the player has when rebuying), and never below 0. Only an amount that needs no
     * change is sent.
     */
    public final int adjustBuyIn(int amount) {
        int chips = isSeated() ? getSeat().getChips() : 0;
        int adjusted = Math.max(0, Math.max(game.getMinBuyIn() - chips, Math.min(game.getMaxBuyIn() - chips, amount)));
        if (adjusted == amount) {
            send(-41, new ChipAmountInfo(amount));
        }
        return adjusted;
    }

    /** Gives up a seat taken for a buy-in that did not happen. */
    public final void cancelBuyIn() {
        if (isSeated() && getSeat().getChips() == 0) {
            send(-42, null);
        }
    }

    public final void rebuy() {
        if (controls != null) {
            controls.setRebuying(true);
            controls.openBuyIn();
        }
    }

    /** Stands up, to take another seat. */
    public final void reseat() {
        standUp();
    }

    public final void standUp() {
        send(-42, null);
    }

    public final void sitOut() {
        send(-43, Boolean.TRUE);
    }

    public final void sitIn() {
        setSitOut(false, ownSeat);
    }

    public final void sendPassword(String password) {
        send(-49, new ChatMessage(password));
    }

    /**
     * Asks for the snapshot again; a lost connection is opened again instead, and the table joined
     * again once it is up (message -1 with -2).
     */
    public final void refresh() {
        if (isConnected()) {
            send(-50, null);
        } else {
            ConnectionManager.getInstance().connect(connection.getKey());
        }
    }

    /** Leaves the table: its connection is closed, which gives up the seat. */
    public final void leave() {
        connection.release();
    }

    public final boolean isConnected() {
        return connection.isAvailable();
    }

    // ------------------------------------------------------------------ acting

    public final ButtonRegistry getOptions() {
        return options;
    }

    public final int getToCall() {
        return toCall;
    }

    public final int getMinRaise() {
        return minRaise;
    }

    public final int getMaxRaise() {
        return maxRaise;
    }

    /** Takes an offered action; a bet or raise makes the least one. */
    public final void act(ActionSpec action) {
        int code = options.codeOf(action);
        if (code == ButtonRegistry.POST) {
            send(-47, Boolean.TRUE);
        } else if (code == ButtonRegistry.FOLD) {
            send(-44, null);
        } else if (code == ButtonRegistry.CHECK || code == ButtonRegistry.CALL) {
            send(-45, null);
        } else {
            send(-46, new AmountInfo(minRaise));
        }
        options = null;
        changed();
    }

    /** Bets or raises to the amount. */
    public final void raise(int amount) {
        send(-46, new AmountInfo(amount));
        options = null;
        changed();
    }

    /** Declines the offered action: sits out instead of posting a blind, else folds. */
    public final void deferAction() {
        if (options != null && options.codeOf(options.getActions()[0]) == ButtonRegistry.POST) {
            send(-47, Boolean.FALSE);
        } else {
            send(-44, null);
        }
        options = null;
        changed();
    }

    /** Checks instead of folding. */
    public final void checkBack() {
        send(-45, null);
        options = null;
        changed();
    }

    /** Keeps a bet that waits for the player's confirmation. */
    public final void setPendingBet(int amount) {
        pendingBet = amount;
    }

    public final void confirmBet() {
        if (pendingBet >= 0) {
            raise(pendingBet);
        }
        pendingBet = -1;
    }

    public final void cancelBet() {
        pendingBet = -1;
    }

    public final void discard(Vector positions) {
        send(-48, new DiscardCardsInfo(ownSeat, positions));
        discardLimit = 0;
        changed();
    }

    public final int getDiscardLimit() {
        return discardLimit;
    }

    // ------------------------------------------------------------------ the seat model

    public final boolean isAutoFoldAvailable() {
        return isSeated();
    }

    public final boolean isAutoFold() {
        return autoFold;
    }

    public final void setAutoFold(boolean autoFold) {
        this.autoFold = autoFold;
    }

    public final boolean isShowPokah() {
        return showPokah;
    }

    public final void setShowPokah(boolean showPokah) {
        this.showPokah = showPokah;
    }

    public final boolean canSitOut() {
        return isSeated();
    }

    public final boolean isSittingOut() {
        return isSeated() && getSeat().getStatus() == SeatState.SITTING_OUT;
    }

    public final boolean isSittingIn() {
        return isSeated() && getSeat().getStatus() != SeatState.SITTING_OUT;
    }

    /**
     * Sits the player out, or back in: then the server is told first whether the player waits for
     * the big blind. The seat is the one whose menu was used; it is always the player who sits out.
     */
    public final void setSitOut(boolean out, int seat) {
        if (!out) {
            send(-39, new Boolean(waitBigBlind));
        }
        send(-43, new Boolean(out));
    }

    public final void setAutoMuck(boolean muck, int seat) {
        autoMuck[seat] = muck;
    }

    /** The cards of a seat whose cards the player mucks are not shown. */
    public final boolean isAutoMuck(int seat) {
        return autoMuck[seat];
    }

    /** Stud tables have no blinds. */
    public final boolean isBlindSupported() {
        GameType type = game.getGameType();
        return type != GameType.SEVEN_CARD_STUD_HI && type != GameType.SEVEN_CARD_STUD_HI_LO;
    }

    public final boolean isWaitingBigBlind() {
        return waitBigBlind;
    }

    public final void setWaitBigBlind(boolean waitBigBlind) {
        this.waitBigBlind = waitBigBlind;
    }

    public final boolean isAutoPost() {
        return autoPost;
    }

    public final void setAutoPost(boolean autoPost) {
        this.autoPost = autoPost;
    }
}
