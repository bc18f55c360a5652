package app.lobby2;

import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.ResultCallback;
import app.game.TimerEvent;
import app.money.MoneyType;
import app.net.ConnectionKey;
import app.state.TableState;
import app.text.TableTexts;
import app.text.WaitingListText;
import app.tournament.TourBreakModel;
import app.tournament.TournamentKeys;
import app.ui.GridPoint;
import app.widget.Button;
import game.protocol.IntValueInfo;
import model.SeatState;

/**
 * The player's controls at a table: the action buttons with the bet amount (BettingDialog) and
 * the costs, the seat buttons (stand up, sit out, sit in, rebuy; for a seat that waits for its
 * buy-in: buy in, give the seat up, reseat; while not seated: the seating and this table's waiting
 * list; while the connection is lost: ask the server for the table again), the dialogs (post
 * blind, fold or check, buy-in, password, discard, sit-in options, prompts, break clock) and the
 * dimming layer shown while the connection is lost. Clicks on the action buttons and the bet
 * amount are handled here; the other controls report to a TableControlListener.
 */
public class TableControls extends BaseComponent implements ResultCallback {
    private AbstractTablePanel owner;
    private PokerTableFactory factory;
    private TableRenderer renderer;
    private TableState table;
    private ColorProperties settings;
    private MoneyType money = new MoneyType((short) 0, "");
    private TableControlListener listener;
    private GraphicsLoader loader;
    private Button[] actionButtons = new Button[3];
    private ActionSpec[] shownActions = new ActionSpec[3];
    private BettingDialog bettingDialog;
    private RaiseCostPanel raiseCostPanel;
    private RakePanel rakePanel;
    private ConfirmDialog confirmDialog;
    private SitInDialog sitInDialog;
    private DiscardDialog discardDialog;
    private BuyInDialog buyInInput;
    private PasswordDialog passwordInput;
    private BreakClockDialog breakClock;
    private TableStatePacket layer;
    private ActionType prompt;
    private Button standButton;
    private Button sitButton;
    private Button sitOutButton;
    private Button rebuyButton;
    private Button seatingButton;
    private Button joinWaitListButton;
    private Button leaveWaitListButton;
    private Button reseatButton;
    private Button serverButton;
    private Button buyInButton;
    private Button seatButton;
    private boolean leaving;
    private boolean reseating;
    private boolean rebuying;
    private boolean buyInAllowed = true;
    private boolean waiting;

    /** layerEnabled lets the controls dim the table while the connection is lost. */
    public TableControls(AbstractTablePanel owner, PokerTableFactory factory, TableRenderer renderer,
            boolean layerEnabled, TableState table, String fileName) {
        super(0, 0, 10);
        this.owner = owner;
        this.factory = factory;
        this.renderer = renderer;
        this.table = table;
        settings = factory.getSettings();
        listener = new TableControlListener(this);

        GridPoint[] buttons = owner.getButtonPositions();
        for (int i = 0; i < actionButtons.length; i++) {
            actionButtons[i] = factory.createTableActionButton(buttons[i], "", "");
            actionButtons[i].setCallback(this);
            actionButtons[i].setVisible(false);
            add(actionButtons[i]);
        }
        bettingDialog = new BettingDialog(factory);
        bettingDialog.setCallback(this);
        bettingDialog.setVisible(false);
        add(bettingDialog);
        raiseCostPanel = new RaiseCostPanel(money);
        raiseCostPanel.setVisible(false);
        add(raiseCostPanel);
        rakePanel = new RakePanel(money);
        rakePanel.setRakeVisible(false);
        add(rakePanel);

        standButton = tableButton("STAND_BUTTON_RECT", TableTexts.STAND);
        sitOutButton = tableButton("SIT_OUT_BUTTON_RECT", TableTexts.SIT_OUT);
        sitButton = tableButton("SIT_IN_BUTTON_RECT", TableTexts.SIT_IN);
        rebuyButton = tableButton("REBUY_BUTTON_RECT", TableTexts.REBUY);
        buyInButton = tableButton("BUY_IN_BUTTON_RECT", TableTexts.BUY_IN);
        seatButton = tableButton("SEAT_BUTTON_RECT", TableTexts.LEAVE_SEAT);
        reseatButton = tableButton("RESEAT_BUTTON_RECT", TableTexts.RESEAT);
        seatingButton = tableButton("SEATING_BUTTON_RECT", TableTexts.SEATING);
        joinWaitListButton = tableButton("JOIN_WAIT_LIST_BUTTON_RECT", WaitingListText.JOIN);
        leaveWaitListButton = tableButton("LEAVE_WAIT_LIST_BUTTON_RECT", WaitingListText.LEAVE);
        serverButton = tableButton("SERVER_BUTTON_RECT", TableTexts.SERVER);

        sitInDialog = new SitInDialog(table);
        sitInDialog.hide();
        add(sitInDialog);
        confirmDialog = new ConfirmDialog(money);
        confirmDialog.setCallback(listener);
        confirmDialog.setVisible(false);
        add(confirmDialog);
        discardDialog = new DiscardDialog();
        discardDialog.setDiscardListener(new DiscardListener(this));
        add(discardDialog);
        buyInInput = new BuyInDialog();
        buyInInput.setCallback(listener);
        add(buyInInput);
        if (owner.getModel().getVariant() != 0) {
            breakClock = new BreakClockDialog(settings.getBounds("BREAK_CLOCK_DIALOG_RECT"), money);
            breakClock.setVisible(false);
            add(breakClock);
        }
        if (layerEnabled) {
            layer = new TableStatePacket(this, renderer.getTableArea());
            add(layer);
        }
    }

    private Button tableButton(String rectKey, app.text.LabelSet text) {
        Button button = factory.createButton(settings.getBounds(rectKey), text.toString());
        button.setCallback(listener);
        button.setVisible(false);
        add(button);
        return button;
    }

    public final void setGraphicsLoader(GraphicsLoader loader) {
        this.loader = loader;
    }

    /** The room's name is shown in the window's title. */
    public final void setRoomName(String roomName) {
        owner.getPanel().setStatus(roomName);
    }

    /** Hides the dialogs and, with leave, leaves the table: its connection is closed. */
    public final void shutdown(boolean leave) {
        closeDialogs();
        if (leave) {
            table.leave();
        }
    }

    public final void release() {
        owner = null;
        renderer = null;
    }

    /** Closing the window leaves the table; a seated player is asked first. */
    public final void handleWindowClose() {
        if (table.isSeated() && !leaving) {
            showPrompt(this, 2, TableTexts.LEAVE.toString(), true);
        } else {
            leaveTable();
        }
    }

    final boolean isLeaving() {
        return leaving;
    }

    public final void leaveTable() {
        leaving = true;
        TableWindowManager.getInstance().closeWindow(owner.getTableId());
        owner.close();
    }

    public final TableState getTable() {
        return table;
    }

    /** Sends the cards the player picked to discard. */
    public final TableState getActionSender() {
        return table;
    }

    /** The player's cards, where cards to discard are picked. */
    public final SeatOverlay getHandPanel() {
        return owner.seatOverlay;
    }

    /** The part of the controls that shows the table's state and messages. */
    public final TableControls getLobby() {
        return this;
    }

    public final void setReseating(boolean reseating) {
        this.reseating = reseating;
    }

    public final void setRebuying(boolean rebuying) {
        this.rebuying = rebuying;
    }

    public final void removeComponent(Bounded component) {
        remove(component);
    }

    // ------------------------------------------------------------------ shown state

    /** Shows the table's state again: the model changed. */
    public final void update() {
        if (owner == null) {
            return;
        }
        SeatState seat = table.getSeat();
        boolean seated = seat != null;
        // A seat taken without chips waits for its buy-in. The listener disables its buttons on a
        // click; they are enabled again once the seat no longer waits.
        boolean reserved = seated && seat.getChips() == 0 && seat.getStatus() == SeatState.WAITING;
        boolean full = table.getFreeSeats().length == 0;
        boolean sittingOut = table.isSittingOut();
        rebuying = rebuying && seated;
        standButton.setVisible(seated && !reserved);
        sitOutButton.setVisible(seated && !reserved && !sittingOut);
        sitButton.setVisible(seated && !reserved && sittingOut);
        rebuyButton.setVisible(seated && !reserved && buyInAllowed);
        // The listener disables REBUY while it asks about a rebuy during a hand; it works again once
        // the question and the buy-in are answered.
        rebuyButton.setEnabled(prompt == null && !buyInInput.isVisible());
        buyInButton.setVisible(reserved);
        seatButton.setVisible(reserved);
        reseatButton.setVisible(reserved);
        if (!reserved) {
            buyInButton.setEnabled(true);
            seatButton.setEnabled(true);
            reseatButton.setEnabled(true);
        }
        seatingButton.setVisible(!seated && !full);
        joinWaitListButton.setVisible(table.getVariant() == 0 && !seated && full && !waiting);
        leaveWaitListButton.setVisible(!seated && waiting);
        serverButton.setVisible(!table.isConnected());
        if (sittingOut) {
            sitInDialog.show();
        } else {
            sitInDialog.hide();
        }

        ButtonRegistry options = table.getOptions();
        // A question about an action goes once the action is no longer offered.
        int asked = confirmDialog.getShowType();
        boolean blindAsked = options != null && options.codeOf(options.getActions()[0]) == ButtonRegistry.POST;
        if (confirmDialog.isVisible() && ((asked <= 2 && !blindAsked) || (asked >= 4 && asked <= 7 && options == null))) {
            finishConfirm(this);
        }
        ActionSpec[] actions = options != null && table.getTurn() == table.getOwnSeat() ? options.getActions() : new ActionSpec[0];
        boolean betting = false;
        for (int i = 0; i < actionButtons.length; i++) {
            ActionSpec action = i < actions.length && options.codeOf(actions[i]) != ButtonRegistry.POST ? actions[i] : null;
            shownActions[i] = action;
            actionButtons[i].setVisible(action != null);
            if (action != null) {
                String label = action.getLabel();
                if (options.codeOf(action) == ButtonRegistry.CALL) {
                    label = label + " " + DisplayFormat.formatAmount(table.getToCall());
                }
                actionButtons[i].setLabel(label);
                betting = betting || action.takesAmount();
            }
        }
        if (betting && !bettingDialog.isVisible()) {
            bettingDialog.setRange(table.getMinRaise(), table.getMinRaise(), table.getMaxRaise(), null,
                table.getGame().getBigBlind());
        }
        bettingDialog.setVisible(betting);
        raiseCostPanel.setVisible(actions.length > 0);
        raiseCostPanel.setCallCost(table.getToCall());
        raiseCostPanel.setRaiseAmount(betting ? table.getMinRaise() : 0);
        rakePanel.setBet(table.getCurrentBet());
        rakePanel.setPot(table.getPot());
        discardDialog.setVisible(table.getDiscardLimit() > 0);
        if (layer != null) {
            layer.setState(table.isConnected() ? 0 : 128);
        }
        owner.refreshSeats();
        repaint();
    }

    /** Hides the prompts and the dialogs that wait for an answer. */
    public final void closeDialogs() {
        confirmDialog.setVisible(false);
        buyInInput.setVisible(false);
        if (passwordInput != null) {
            passwordInput.setVisible(false);
        }
        if (prompt != null) {
            prompt.setVisible(false);
            prompt = null;
        }
    }

    public final void showMessage(String message) {
        renderer.showMessage(message);
    }

    /** Asks the player to post the blind. */
    public final void askBlind(int amount) {
        confirmDialog.setAmount(amount);
        confirmDialog.show(0);
    }

    /** Asks for the chips to sit down with (or to add), from the least to the most buy-in. */
    public final void openBuyIn() {
        if (!buyInAllowed) {
            return;
        }
        buyInInput.setCaption((rebuying ? TableTexts.REBUY : TableTexts.BUY_IN) + " "
            + DisplayFormat.formatAmount(table.getGame().getMinBuyIn())
            + " - " + DisplayFormat.formatAmount(table.getGame().getMaxBuyIn()));
        buyInInput.setText(DisplayFormat.formatAmount(table.getGame().getMinBuyIn()), true);
        buyInInput.setVisible(true);
        buyInInput.getInputField().requestFocus();
    }

    /** Asks for the table's password; the listener removes the dialog once it is sent. */
    public final void askPassword() {
        if (passwordInput != null) {
            remove(passwordInput);
        }
        passwordInput = new PasswordDialog();
        passwordInput.setCallback(listener);
        add(passwordInput);
        passwordInput.setVisible(true);
        passwordInput.getInputField().requestFocus();
    }

    /** Shows the discard dialog for the draw. */
    public final void showDiscard(int limit) {
        discardDialog.setCardCount(0);
        discardDialog.setVisible(true);
    }

    /** The player picked or dropped a card to discard. */
    public final void setDiscardCount(int count) {
        discardDialog.setCardCount(count);
    }

    /** Starts the break clock of a tournament table with the standings. */
    public final void showBreak(TourBreakModel model) {
        if (breakClock != null) {
            breakClock.showResults(model);
            breakClock.start(model.getBreakMillis());
        }
    }

    public final void handleEvent(GameEvent evt) {
        super.handleEvent(evt);
        if (evt instanceof TimerEvent && breakClock != null) {
            breakClock.tick();
        }
    }

    // ------------------------------------------------------------------ the player's actions

    /**
     * An action button takes its action, a bet or raise the amount in the betting dialog. Folding
     * while checking is free asks first. The betting dialog's Enter bets too.
     */
    public final void onResult(Event event) {
        int clicked = -1;
        for (int i = 0; i < actionButtons.length; i++) {
            if (event.getSource() == actionButtons[i]) {
                clicked = i;
            }
        }
        if (event.getSource() == bettingDialog) {
            for (int i = 0; i < shownActions.length; i++) {
                if (shownActions[i] != null && shownActions[i].takesAmount()) {
                    clicked = i;
                }
            }
        }
        if (clicked == -1 || shownActions[clicked] == null) {
            return;
        }
        ActionSpec action = shownActions[clicked];
        int code = table.getOptions().codeOf(action);
        if (code == ButtonRegistry.FOLD && table.getToCall() == 0) {
            confirmDialog.show(7);
        } else if (action.takesAmount()) {
            bet();
        } else {
            table.act(action);
        }
    }

    /**
     * Bets the amount in the betting dialog. An amount that is not a number, or outside the range,
     * is replaced by the nearest allowed one and waits for the player again. Betting all the chips
     * is asked first.
     */
    private void bet() {
        int amount = bettingDialog.getAmountCents();
        int allowed = Math.max(table.getMinRaise(), Math.min(table.getMaxRaise(), amount));
        if (amount == -1 || allowed != amount) {
            bettingDialog.setAmount(amount == -1 ? table.getMinRaise() : allowed);
        } else if (amount == table.getMaxRaise()) {
            table.setPendingBet(amount);
            confirmDialog.show(6);
        } else {
            table.raise(amount);
        }
    }

    // ------------------------------------------------------------------ TableControlListener

    static final ActionType getPromptAction(TableControls controls) {
        return controls.prompt;
    }

    static final void clearPromptAction(TableControls controls) {
        controls.prompt = null;
    }

    /** Asks the question; the answer comes to the listener. */
    static final void showPrompt(TableControls controls, int code, String text, boolean withNo) {
        if (controls.prompt != null) {
            controls.remove(controls.prompt);
        }
        controls.prompt = new ActionType(code, text, withNo);
        controls.prompt.setCallback(controls.listener);
        controls.add(controls.prompt);
        controls.prompt.setVisible(true);
    }

    static final Button getRebuyButton(TableControls controls) {
        return controls.rebuyButton;
    }

    static final Button getReseatButton(TableControls controls) {
        return controls.reseatButton;
    }

    static final Button getSeatButton(TableControls controls) {
        return controls.seatButton;
    }

    static final Button getSeatingButton(TableControls controls) {
        return controls.seatingButton;
    }

    static final Button getStandButton(TableControls controls) {
        return controls.standButton;
    }

    static final Button getSitButton(TableControls controls) {
        return controls.sitButton;
    }

    static final Button getJoinWaitListButton(TableControls controls) {
        return controls.joinWaitListButton;
    }

    static final Button getLeaveWaitListButton(TableControls controls) {
        return controls.leaveWaitListButton;
    }

    static final Button getSitOutButton(TableControls controls) {
        return controls.sitOutButton;
    }

    static final Button getServerButton(TableControls controls) {
        return controls.serverButton;
    }

    static final Button getBuyInButton(TableControls controls) {
        return controls.buyInButton;
    }

    static final BuyInDialog getBuyInPanel(TableControls controls) {
        return controls.buyInInput;
    }

    static final BuyInDialog getBuyInDialog(TableControls controls) {
        return controls.buyInInput;
    }

    static final BuyInDialog getBuyInInput(TableControls controls) {
        return controls.buyInInput;
    }

    /** Reads an amount as "12.50"; a text that is no amount throws NumberFormatException. */
    static final int parseAmount(TableControls controls, String text) {
        return DisplayFormat.parseChips(text.trim());
    }

    static final String formatAmount(TableControls controls, int amount) {
        return DisplayFormat.formatAmount(amount);
    }

    static final void setBuyInAllowed(TableControls controls, boolean allowed) {
        controls.buyInAllowed = allowed;
    }

    static final PasswordDialog getPasswordInput(TableControls controls) {
        return controls.passwordInput;
    }

    static final ConfirmDialog getConfirmDialog(TableControls controls) {
        return controls.confirmDialog;
    }

    /** The answer is taken: the dialog goes. */
    static final void finishConfirm(TableControls controls) {
        controls.confirmDialog.hide(controls.confirmDialog.getShowType());
        controls.confirmDialog.setVisible(false);
    }

    static final void setLeaving(TableControls controls, boolean leaving) {
        controls.leaving = leaving;
    }

    static final void showSeating(TableControls controls) {
        controls.owner.refreshSeats();
    }

    static final void standUp(TableControls controls) {
        controls.table.standUp();
    }

    /** Sits the player back in. */
    static final void sitDown(TableControls controls) {
        controls.buyInAllowed = true;
        controls.table.sitIn();
    }

    /** Joins this table's waiting list, or leaves it, with the requests of the lobby's JOIN and LEAVE. */
    static final void updateWaitList(TableControls controls) {
        GameApplet applet = controls.owner.getGameApplet();
        controls.waiting = !controls.waiting;
        ClientState.getInstance().getLobby().send(new ConnectionKey(applet.getHostName(), applet.getP4Port(),
            TournamentKeys.ringgamesLabel()), controls.waiting ? -51 : -52, new IntValueInfo(controls.table.getTableId()));
    }

    static final void refreshSeatButtons(TableControls controls) {
        controls.update();
    }

    static final void refreshBuyInButtons(TableControls controls) {
        controls.update();
    }

    static final void refreshPanels(TableControls controls) {
        controls.update();
    }

    static final void showStatus(TableControls controls, String status) {
        controls.showMessage(status);
    }

    static final void updateControls(TableControls controls) {
        controls.update();
    }
}
