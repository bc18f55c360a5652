/*
 * Hosts one poker table inside a game panel. The constructor caches the factory, its settings and
 * two frequencies. setup then builds the table state, seat overlay, renderer, controls, seat popup
 * handler and link buttons, and adds each one as a child. onEnter starts a timer that handleEvent
 * posts again every animationFrequency while a renderer exists; handleEvent also passes messages
 * to the table state and events to the renderer. onLeave leaves the table if needed and releases
 * the state, renderer, controls and popup handler, which ends the timer loop. A label built on
 * first use shows the previous hand number and, when clicked, opens a URL made from the applet's
 * prevHandURL parameter.
 */
package app.lobby2;

import app.text.TableTexts;
import app.config.ColorProperties;
import events.PacketModule;
import net.EventHandler;
import app.game.ConnectionInfo;
import app.game.Event;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.MessageEvent;
import app.game.ResultCallback;
import app.game.TimerEvent;
import app.game.WindowCloseEvent;
import app.messages.PlayerAction;
import app.state.TableState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.widget.Button;
import app.widget.HandNumberLabel;
import app.widget.PopupMenu;
import java.text.MessageFormat;

public abstract class AbstractTablePanel extends ConnectionInfo implements TableCallbacks, ResultCallback {

    private GameApplet gameApplet;
    private TableRenderer tableRenderer;
    /**
     * setup treats 0 as the ring game; every value, 0 included, is also passed unchanged to the
     * state and renderer.
     */
    private int variant;
    private TableState tableState;
    private int tableId;
    private SeatPopupHandler popupHandler;
    private PokerTableFactory factory;
    private ColorProperties settings;
    private int animationFrequency;
    private int cardFrequency;
    private TableControls tableControls;
    /**
     * Last number passed to showPreviousHand; onResult puts it into the previous-hand URL.
     */
    private int handNumber;
    private HandNumberLabel previousHandLabel;
    private UrlLinkWidget customLinks;
    /**
     * Built in setup, so refreshSeats and the two dealer-layer methods need setup to have run
     * first.
     */
    SeatOverlay seatOverlay;

    public AbstractTablePanel(GamePanel panel, int tableId, GameApplet applet, GraphicsLoader loader, int variant) {
        super(panel);

        // The table window keeps a fixed size. The settings values read below are copied into int
        // fields once, so later changes to them are not seen by this panel.
        panel.setResizable(false);
        this.tableId = tableId;
        gameApplet = applet;
        this.variant = variant;
        factory = loader.getTableFactory();
        settings = factory.getSettings();
        animationFrequency = settings.getInt("ANIMATION_FREQUENCY");
        cardFrequency = settings.getInt("CARD_FREQUENCY");
    }

    protected final void close() {
        // Before setup there are no controls, so only the panel is closed; otherwise the controls
        // shut down with leave set to true before the panel closes.
        if (tableControls != null) {
            boolean leave = true;
            tableControls.shutdown(leave);
        }

        getPanel().close();
    }

    /**
     * Order matters. tableState must exist before the overlay, renderer and controls that take it.
     * Controls are handed back to tableState only after they are built. The popup handler needs
     * the renderer's table area. ringGame is true only for variant 0.
     */
    public final void setup(EventHandler handler, PacketModule data, GraphicsLoader loader, PlayerAction playerAction, String fileName) {

        final String roomName = playerAction.getRoom().getName().toString();
        tableState = new TableState(gameApplet, handler, data, settings.getInt("NUM_SEATS"), tableId, variant, playerAction);

        seatOverlay = new SeatOverlay(0, 0, 0, settings.getInt("NUM_SEATS"), tableState, this);
        add(seatOverlay);
        tableRenderer = new TableRenderer(this, tableState, variant, seatOverlay, fileName);
        add(tableRenderer);

        tableControls = new TableControls(this, factory, tableRenderer, isLayerEnabled(), tableState, fileName);
        tableControls.setGraphicsLoader(loader);
        tableControls.setRoomName(roomName);
        tableState.setTableControls(tableControls);
        add(tableControls);

        boolean ringGame = (variant == 0) ? true : false;
        popupHandler = new SeatPopupHandler(this, tableState, tableRenderer.getTableArea(),
                gameApplet.getGameSettings(), gameApplet.getInitInfo().getPlayerId(), ringGame);

        setupCustomLinks();
    }

    private void setupCustomLinks() {
        GridPoint customLinkPosition;
        int padding;

        customLinkPosition = settings.getPoint("CUSTOM_LINKS_POSITION");
        padding = settings.getInt("CUSTOM_LINKS_CELL_PADDING");

        customLinks = new UrlLinkWidget(customLinkPosition, 10, padding);

        // Links come from the factory held by ClientState, not the one given to the constructor.
        // Every factory's link list holds two entries, so ids 0 and 1 both give a button, and each
        // is bound to the applet's web API URL of the same index.
        PokerTableFactory factory = ClientState.getInstance().getTableFactory();

        Button button;
        final int NUM_LINKS =  2;
        for (int i = 0; i < NUM_LINKS; i++) {
            button = factory.createLinkButton(i);
            customLinks.bindPlayerUrl(button, gameApplet.getWebApiUrl(i));
        }

        add(customLinks);
    }

    final PokerTableFactory getFactory() {
        return factory;
    }

    final ColorProperties getSettings() {
        return settings;
    }

    /**
     * Looks up each key as a point, in the order given; an empty key array gives an empty result.
     */
    final GridPoint[] getGridPoints(String[] keys) {
        GridPoint[] points = new GridPoint[keys.length];

        for (int index = 0; index < keys.length; index++)
            points[index] = getSettings().getPoint(keys[index]);

        return points;
    }

    public final void onEnter() {
        super.onEnter();
        // Starts the timer loop. handleEvent posts a new TimerEvent each time one arrives, for as
        // long as a renderer exists.
        postEvent(new TimerEvent(this), animationFrequency);
    }

    public final void onLeave() {
        super.onLeave();
        // Closed from outside, by the lobby's header button: the table is left as with LEAVE.
        if (tableControls != null && !tableControls.isLeaving()) {
            tableControls.leaveTable();
        }

        // The field is nulled before clear runs, so handleEvent stops passing messages to the
        // state from this point on.
        TableState temp = tableState;
        tableState = null;

        temp.clear();
        temp = null;

        // Nulling the renderer ends the timer loop, because handleEvent posts TimerEvent again
        // only while it is set.
        if (tableRenderer != null) {
            tableRenderer.release();
            tableRenderer = null;
        }

        if (tableControls != null) {
            tableControls.release();
            tableControls = null;
        }

        if (popupHandler != null) {
            popupHandler.clearReferences();
            popupHandler = null;
        }

        showPreviousHand(cardFrequency);
        previousHandLabel = null;
    }

    public final void refreshSeats() {
        seatOverlay.refresh();
    }

    public final TableState getModel() {
        return tableState;
    }

    public final TableView getTableView() {
        return tableRenderer;
    }

    final SeatPopupHandler getPopupHandler() {
        return popupHandler;
    }

    final GameApplet getGameApplet() {
        return gameApplet;
    }

    final int getTableId() {
        return tableId;
    }

    final TableControls getControls() {
        return tableControls;
    }

    /** Whether the controls may dim the table (TableStatePacket). */
    boolean isLayerEnabled() {
        return true;
    }

    public final void addPopup(PopupMenu popup) {
        popup.setVisible(false);
        add(popup);
    }

    /** The own seat's menu changed the player's auto-fold: the seats show it. */
    public final void showDealerLayer() {
        refreshSeats();
    }

    public final void hideDealerLayer() {
        refreshSeats();
    }

    /** The table has no chat of its own to show an ignored player's lines in. */
    public final void refreshChat() {
    }

    public void handleEvent(GameEvent event) {
        // Null events are dropped before the base class sees them.
        if (event == null)
            return;

        super.handleEvent(event);

        // A window close goes only to the controls; the renderer does not receive it.
        if (event instanceof WindowCloseEvent) {
            tableControls.handleWindowClose();
            return;
        }

        if (event instanceof TimerEvent) {
            if (tableRenderer != null)
                postEvent(new TimerEvent(this), animationFrequency);
        } else if (event instanceof MessageEvent) {
            if (tableState != null)
                tableState.handleMessage(((MessageEvent) event).getMessage());
        }

        // Every other event, timers and messages included, reaches the renderer after the branches
        // above have run.
        if (tableRenderer != null)
            tableRenderer.handleEvent(event);
    }

    public abstract GridPoint[] getSeatPositions();

    public abstract GridPoint[] getChipPositions();

    public abstract GridPoint[] getDealerPositions();

    public abstract GridPoint[] getCardPositions();

    public abstract GridPoint[] getPotPositions();

    public abstract GridPoint[] getButtonPositions();

    public abstract GridPoint[] getNamePositions();

    public final void openProfileUrl(int id) {
        String url = "http://www.tablegames.example/api/remoteclient/profileFinder.php?profileID=";
        url = url + id;
        UrlOpener.openUrlString(url);
    }

    protected final void showPreviousHand(int hand) {
        handNumber = hand;
        String temp = TableTexts.PREVIOUS_HAND.toString();
        // Example: with hand 1234567 the label reads the PREVIOUS_HAND text followed by
        // 1,234,567).
        temp = temp + groupDigits(handNumber) + ")";
        previousHandLabel().setText(temp);
    }

    // Inserts a comma between every group of three digits
    protected final static String groupDigits(int number) {
        StringBuffer buffer = new StringBuffer("" + number);

        // Walks from the right in steps of three. For 1234567 the buffer has length 7, so commas
        // go in at index 4 and then at index 1, giving 1,234,567; 1234 gets one comma at index 1,
        // and three digits or fewer get none.
        for (int index = buffer.length() - 3; index > 0; index -= 3)
            buffer.insert(index, ',');

        return buffer.toString();
    }

    private HandNumberLabel previousHandLabel() {
        // Built on first use and reused afterwards. Text and outline each get three colours, in
        // normal, highlighted and pressed order.
        if (previousHandLabel == null) {
            int[] textColors = new int[3];
            textColors[0] = settings.getColor("PREVIOUS_HAND_TEXT_COLOR_NORMAL");
            textColors[1] = settings.getColor("PREVIOUS_HAND_TEXT_COLOR_HILITE");
            textColors[2] = settings.getColor("PREVIOUS_HAND_TEXT_COLOR_DOWN");

            int[] outlineColors = new int[3];
            outlineColors[0] = settings.getColor("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_NORMAL");
            outlineColors[1] = settings.getColor("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_HILITE");
            outlineColors[2] = settings.getColor("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_DOWN");

            int outlineWidth = 1;
            String handNumFormat = TableTexts.PREVIOUS_HAND.toString();

            previousHandLabel = new HandNumberLabel(
                    settings.getPoint("HAND_NUMBER_PREVIOUS_POS"),
                    settings.getInt("LAYER_TEXT"),
                    factory.getStateSprite(true, true),
                    false,
                    handNumFormat,
                    true,
                    textColors,
                    outlineColors,
                    outlineWidth);

            // The Boolean string constructor gives true only for the text true in any letter case;
            // any other value gives false.
            boolean selectable =
                    new Boolean(settings.getString("PREVIOUS_HAND_SELECTABLE")).booleanValue();

            previousHandLabel.setSelectable(selectable);
            // Clicks come back to onResult, which compares the event source with this label.
            previousHandLabel.setCallback(this);
            add(previousHandLabel);
        }

        return previousHandLabel;
    }

    public void onResult(Event event) {
        // Calling previousHandLabel() here creates the label if it does not exist yet.
        if (event.getSource() == previousHandLabel()) {
            String urlFormat = gameApplet.getParameter("prevHandURL");

            // The hand number goes in ungrouped, so 1234567 fills the {0} placeholder of
            // prevHandURL as 1234567, not 1,234,567.
            Object[] args = {String.valueOf(handNumber)};
            String url = new MessageFormat(urlFormat).format(args);
            UrlOpener.openUrlString(url);
        }
    }
}
