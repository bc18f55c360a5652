/*
 * Drives the cash-table lobby. It builds the widgets, fills the table list, player list and table
 * statistics from a TableManager, and turns widget clicks into table manager requests. An int
 * state field picks one of three views, each shown and hidden as a group and painted by
 * paintBackground: the table list (0), the preference controls (1) and the private-table creation
 * form (2). Picking a tab from the game tree requests that tab's games. The table list's first
 * row, scroll value and selection are kept per tab in tableSettingsMap and reapplied each time the
 * list is rebuilt. Opening a table either raises its existing window or creates one through
 * TableWindowManager, and tables are queued while the game type registry is still loading.
 */
package app.lobby2;

import app.assets.AssetManager;
import app.cache.index.SubscriptionFilter;
import app.cache.index.TreeSubscription;
import app.config.ColorProperties;
import app.context.ContextRegistry;
import app.net.ConnectionKey;
import app.game.BaseComponent;
import app.game.Bounded;
import app.game.ConnectionInfo;
import app.game.Event;
import app.game.GameEvent;
import app.game.GamePanel;
import app.game.MessageEvent;
import app.game.ResultCallback;
import app.gametypes.GameTypeInfo;
import app.gametypes.GameTypeRegistry;
import app.history.PlayerHistory;
import app.lobby.LobbyCompFactory;
import app.log.Log;
import app.log.LogLevel;
import app.net.Message;
import app.notes.PlayerNote;
import app.notes.PlayerNotes;
import app.special.MoneyTypeFilter;
import game.protocol.VIPPlayerInfo;
import app.special.SpecialRegistry;
import app.table.TableManager;
import app.table.TableManagerListener;
import app.table.TableService;
import app.text.CreateTableText;
import app.text.DisconnectText;
import app.text.LobbyLabels;
import app.text.NickText;
import app.text.PrefsText;
import app.text.TextFormat;
import app.text.TextDictionary;
import app.text.UserInfoText;
import app.text.WaitingListText;
import app.tournament.ChatPanel;
import app.tournament.MainTournamentLobbyScreen;
import app.tournament.TournamentKeys;
import app.tournament.TournamentMenuScreen;
import app.tournament.TreeCallback;
import app.tree.DetailScreen;
import app.tree.NodeView;
import app.tree.SelectionListener;
import app.tree.SelectionScreen;
import app.tree.TabScreen;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;
import app.util.Preconditions;
import app.widget.Button;
import app.widget.ScrollBar;
import app.widget.Label;
import app.widget.ListBox;
import app.widget.Panel;
import app.widget.RadioGroup;
import app.widget.TabBar;
import app.widget.TextInput;
import game.protocol.GameInfo;
import game.protocol.ChatMessage;
import game.protocol.GameInfoList;
import game.protocol.GameTypeList;
import game.protocol.VectorInfo;
import game.protocol.ServerMessage;
import game.protocol.NickNameInfo;
import game.protocol.PlayerInGameInfo;
import game.protocol.PlayerInfo;
import game.protocol.ServerMessage;
import game.protocol.TreeNodeInfo;
import game.protocol.ChatMessage;
import game.protocol.GameInfo;
import game.tables.RakeInfo;
import game.tables.TableConfig;
import game.tables.TableType;
import app.messages.TableUpdate;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The table lobby screen.
 */
public class RingGameLobbyScreen extends MoneyPanel implements TableManagerListener, ResultCallback, ScreenListener, SelectionListener, TreeCallback {
    // The table manager
    private TableManager tableManager;
    // The subscription to the games tree
    private TreeSubscription tableTree;
    // The component factory
    private LobbyCompFactory componentFactory;
    private ImageResources imageResources; // Images used in the screen
    private GameApplet gameApplet; //  The game applet
    private TournamentMenuScreen tournamentScreen; // Tournament menu screen
    /**
     * Holds 0 for the table list, 1 for the preference controls and 2 for the table creation form.
     * paintBackground and isSettingsState read it, and back and resetState set it back to 0.
     */
    private int state; // Current state of the lobby
    // Layer holding the table list controls
    private BaseComponent mainPanel;
    // List of tables
    private ListBox gameList;
    private ScrollBar gameListScroll; // Scroll bar for game list
    private ListBox playerList; // List of players at the selected table
    private Button goToTableButton; // Button to go to currently selected table
    // To set up a new table
    private Button createPrivateButton;
    // Table info labels
    private Label tableNameValue; // Table name
    private Label rakeInfoLabel; // Rake info
    private Label tableInfoLabel; // Table settings
    private Label handsPerHourLabel; // Table statistics
    private Label averagePotLabel;
    private Label playersLabel;
    private Label waitingListLabel; // List of waiting players
    // Join waiting list
    private Button joinWaitingButton;
    // Leave waiting list
    private Button leaveWaitingButton;
    // Group of tabs for table preferences
    private TabBar prefsTabs;
    // Panel with table management tabs
    private GameControlsPanel gameLobbyPanel;
    // Layer with the table creation settings
    private BaseComponent settingsLayout;
    // Buttons for game restrictions
    private Panel restrictPrivateButton; // Password restriction
    private Panel restrictPublicButton; // No password restriction
    private Panel speedNormalButton;
    private Panel speedAdaptiveButton;
    private Panel speedTurboButton;
    private TextInput descriptionInput; // Game description input
    private Panel[] seatButtons; // Max player selectors
    private Label[] seatLabels; // Max player labels
    private Button cancelButton; // Button for aborting game config
    private Button createButton; // Button for creating table
    // ListBox for currently available table types
    private ListBox settingsList;
    private ScrollBar settingsListScroll;
    private ListBox previewList; // Preview of the table being created
    /**
     * Keys are Short tab ids and values are TableLayout objects. getTableLayout falls back to (0,
     * 0, -1) for a tab that was never stored.
     */
    private Hashtable tableSettingsMap; // Keeps the list layout per tab
    private Label nameLabel; // User name label
    private Panel ringRadio; // Cash games radio button
    private Panel tourneyRadio; // Tournaments radio button
    private String playerName; // Player's name
    private GraphicsLoader tableResources; // Table graphic resource pack
    /**
     * Shared window registry. It is consulted before a table window opens, and prepareJoin uses it
     * to decide whether the lobby can be left.
     */
    private TableWindowManager windowManager;
    private String sessionId;
    private ConnectionInfo activeDialog;
    /**
     * Label texts from the graphics theme. Every position, size, color and count used to lay out
     * and paint this screen is read from it by key.
     */
    private ColorProperties lobbyConfig;
    /**
     * Parsed from SHOW_GAME_FORMAT. It decides whether the cash and tournament radio buttons and
     * their labels are visible, and it is passed to paintInfo.
     */
    private boolean showGameFormat;
    private int vipChatColor;
    private SubscriptionFilter visibilityFilter; // Which tables the user can view
    /**
     * Set by startGame and cleared by onEnter, so repeated tournament radio clicks open the
     * tournament screen only once per visit to this screen.
     */
    private boolean openingTournament = false;
    ConnectionKey tableContext = null; // Context of the lobby
    /**
     * -1 means no tab is selected. isValidTab and selectTab both treat it that way.
     */
    short selectedTab;
    /**
     * The tree selection screen last built by updateTree. updateButtons, showSettingsState and
     * closeCurrentScreen dereference it, so onTreeLoaded must have run before they are called.
     */
    private SelectionScreen currentScreen;
    private TabScreen tabScreen;
    /**
     * Tables whose window was requested before the game type registry loaded; flushPendingTables
     * drains the queue.
     */
    private Vector pendingTables;
    /**
     * Set to true by showDisconnected and to false by onRefreshRequested; isActive exposes it.
     */
    private boolean active;
    private ConnectProgressPanel lobbyChat; // Lobby chat object
    /**
     * Chat window that receives broadcasts, nick changes, server messages and chat messages
     * through postMessage.
     */
    private ChatPanel chatDialog;


    /**
     * Wires up the shared client state, the table manager and the widgets. resources may be null;
     * in that case the table graphics are loaded from the applet code base using the
     * table-res-archive parameter.
     */
    public RingGameLobbyScreen(GamePanel panel, GameApplet applet, GraphicsLoader resources,
            String sessionId) {
        super(panel);

        // This must run before the TableManager below, whose tree key reads TournamentKeys.getCurrentKey.
        TournamentKeys.setCurrentKey(applet.getHostName());

        // Setup fields
        active = false;
        this.gameApplet = applet;
        this.componentFactory = ClientState.getInstance().getLobbyFactory();
        this.imageResources = ClientState.getInstance().getGraphicsTheme();
        this.lobbyConfig = imageResources.getLabelTexts();
        // new Boolean(String) is true only for the text true, in any letter case. Any other value,
        // including null, gives false and hides the game format radios.
        showGameFormat = new Boolean(lobbyConfig.getString("SHOW_GAME_FORMAT"));
        this.windowManager = TableWindowManager.getInstance();
        this.sessionId = sessionId;
        tableSettingsMap = new Hashtable();
        vipChatColor = lobbyConfig.getColor("VIP_CHAT_COLOR");
        // Setup table manager
        tableContext = new ConnectionKey(gameApplet.getHostName(), gameApplet.getP4Port(), TournamentKeys.ringgamesLabel());
        tableManager = new TableManager(this, ClientState.getInstance().getLobby(), gameApplet, tableContext);
        // Registers this screen as the listener for the table manager's game type and tree
        // notifications.
        tableManager.addGameTypeListener(this);
        tableManager.addTreeCallback(this);
        // (setLobbyScreen: the panel keeps no lobby screen; setScreen would show this one unbuilt.)
        // The layout is built before createChatPanel, which adds the chat panel to mainPanel.
        buildLayout();

        // Setup resources
        if (resources == null) {
            // A malformed URL is only printed, not rethrown, so tableResources is then left
            // unassigned.
            try {
                this.tableResources = new GraphicsLoader
                                    (new URL(this.gameApplet.getCodeBase(), gameApplet.getParameter("table-res-archive")), gameApplet);
            } catch (MalformedURLException e) { e.printStackTrace(); }
        } else {
            this.tableResources = resources;
            }

        // No tab is selected until onTabSelected runs. Until then selectTab requests nothing and
        // isValidTab returns false.
        selectedTab = -1;
        tableTree = tableManager.getTree();

        // The filter wraps the same tree the table manager maintains, and decides which tabs and
        // games the user sees.
        visibilityFilter = new SubscriptionFilter(tableTree);
        pendingTables = new Vector();

        // Setup lobby chat
        lobbyChat = new ConnectProgressPanel(gameApplet, this);
        lobbyChat.reset();
        // lobbyChat is added to this screen directly, while the chat dialog built next goes into
        // mainPanel.
        add(lobbyChat);

        createChatPanel();
    }

    /**
     * Creates the chat dialog inside mainPanel, sized to the panel and placed by
     * LOBBY_CHAT_FRAME_BOUNDS. The table manager is its sender, so tableManager and mainPanel must
     * both exist before this runs.
     */
    private void createChatPanel() {
        // Setup chat dialog
        Bounds bounds = lobbyConfig.getBounds("LOBBY_CHAT_FRAME_BOUNDS");
        chatDialog = new ChatPanel(getScreenSize(), LobbyLabels.CHAT_TITLE.toString(), bounds);
        chatDialog.setSender(this.tableManager);

        // Add to component tree
        mainPanel.add(chatDialog);

    }

    /**
     * Lets a caller supply the tournament screen. startGame builds a MainTournamentLobbyScreen
     * only when none has been set.
     */
    public final void setTournamentScreen(TournamentMenuScreen tournamentScreen) {
        this.tournamentScreen = tournamentScreen;
    }

    /**
     * Builds every layer. mainPanel gets the table list, player list and table detail labels; the
     * preference tabs and GameControlsPanel go on the screen; the hidden settingsLayout holds the
     * table creation form; and the name label and game format radios are added straight to the
     * screen. Components added to the screen itself get the LOBBY_POS y offset added by hand,
     * while those inside mainPanel and settingsLayout do not.
     */
    private void buildLayout() {
        AssetManager assets = ClientState.getInstance().getAssetManager();
        ColorProperties infoTexts = imageResources.getInfoTexts();
        this.mainPanel = new BaseComponent(lobbyConfig.getPoint("LOBBY_POS").x,
            lobbyConfig.getPoint("LOBBY_POS").y, lobbyConfig.getInt("LOBBY_LAYER"));
        GridPoint pt = lobbyConfig.getPoint("GAME_LIST_SCROLL_POS");
        // Scroll bar for table list
        this.gameListScroll = componentFactory.createScrollBar(pt.x, pt.y,
            lobbyConfig.getInt("GAME_LIST_SCROLL_LENGTH"), false);
        // Scroll events reach onResult, which saves the list layout for the current tab.
        this.gameListScroll.addResultCallback(this);
        mainPanel.add(gameListScroll);
        // Build available tables list
        int numColumns = lobbyConfig.getInt("GAME_LIST_COLUMNS");
        // Column widths come from the keys in LobbyColumnKeys.GAME_LIST_COLUMNS, which must hold
        // at least GAME_LIST_COLUMNS entries. tableGrid is reused later for previewList, so the
        // preview row lines up with the table list columns.
        int[] tableGrid = new int[numColumns];
        for (int i = 0; i < numColumns; i++) {
            tableGrid[i] = lobbyConfig.getInt(LobbyColumnKeys.GAME_LIST_COLUMNS[i]);
        }
        gameList = componentFactory.createList(lobbyConfig.getBounds("GAME_LIST_RECT"),
            tableGrid, gameListScroll);
        this.gameList.setHighlight(true, true);
        // Add event listener for table list
        gameList.addResultCallback(this);
        // Center table items
        gameList.setCentered(true);
        mainPanel.add(gameList);
        // Build players list
        int columns = lobbyConfig.getInt("PLAYER_LIST_COLUMNS");
        int[] grid = new int[columns];
        for (int i = 0; i < columns; i++) {
            grid[i] = lobbyConfig.getInt(LobbyColumnKeys.PLAYER_LIST_COLUMNS[i]);
        }
        // The player list gets a null scroll bar and no result callback, so clicks on it are not
        // handled by this screen.
        playerList = componentFactory.createList(lobbyConfig.getBounds("PLAYER_LIST_RECT"),
            grid, null);
        this.playerList.setCentered(true);
        mainPanel.add(playerList);
        // Make "Go to Table" button
        this.goToTableButton = componentFactory.createHilightedButton
                                      (lobbyConfig.getBounds("GOTO_TABLE_BTN_RECT"),
                                       LobbyLabels.GO_TO_TABLE.toString(),
                                       assets.getFontIndex(0));
        // Initially, table is not selected
        this.goToTableButton.setEnabled(false);
        mainPanel.add(goToTableButton);
        // Respond to button pressed
        this.goToTableButton.addResultCallback(this);
        // Also registers the screen for its own events. onResult compares each source with the
        // known widgets, and a source matching none of them has no effect.
        addResultCallback(this);

        // Make create private table button
        this.createPrivateButton = componentFactory.createStandardButton
                                           (lobbyConfig.getBounds("CREATE_PRIVATE_BTN_RECT"),
                                            CreateTableText.CREATE_PRIVATE.toString());
        // Hidden until updateButtons sees a valid tab.
        this.createPrivateButton.setVisible(false);
        mainPanel.add(createPrivateButton);
        // Respond to button pressed
        this.createPrivateButton.addResultCallback(this);
        // Create header for table details
        pt = lobbyConfig.getPoint("LABEL_TABLE_INFO_HEADER_POS");
        Label label =
            componentFactory.createLabel(pt.x, pt.y, LobbyLabels.TABLE_INFO_HEADER.toString(), true, true);
        mainPanel.add(label);

        // Create header for table stats
        pt = lobbyConfig.getPoint("LABEL_STATISTICS_HEADER_POS");
        label = componentFactory.createLabel(pt.x, pt.y,
                                             LobbyLabels.STATISTICS_HEADER.toString(),
                                             true, true);
        mainPanel.add(label);

        // Create header for waiting list
        pt = lobbyConfig.getPoint("LABEL_WAITING_LIST_HEADER_POS");
        label = componentFactory.createLabel(pt.x, pt.y, WaitingListText.HEADER.toString(), true, true);
        mainPanel.add(label);

        // Create label for table rake info
        pt = lobbyConfig.getPoint("LABEL_RAKE_INFO_POS");
        rakeInfoLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_RAKE_INFO_WIDTH"),
            lobbyConfig.getInt("LABEL_RAKE_INFO_LINES"), false, false);
        mainPanel.add(rakeInfoLabel);

        // Create label for table info
        pt = lobbyConfig.getPoint("LABEL_TABLE_INFO_POS");
        tableInfoLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_TABLE_INFO_WIDTH"),
            lobbyConfig.getInt("LABEL_TABLE_INFO_LINES"), false, false);
        mainPanel.add(tableInfoLabel);

        // Create label for table waiting list
        pt = lobbyConfig.getPoint("LABEL_WAITING_LIST_POS");
        waitingListLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_WAITING_LIST_WIDTH"),
            lobbyConfig.getInt("LABEL_WAITING_LIST_LINES"), false, false);
        mainPanel.add(waitingListLabel);

        // Create label for table stats
        pt = lobbyConfig.getPoint("LABEL_STATISTICS_POS");
        handsPerHourLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_STATISTICS_WIDTH"),
            lobbyConfig.getInt("LABEL_STATISTICS_LINES"), false, false);
        mainPanel.add(handsPerHourLabel);

        // Create label for second line of table stats
        pt = new GridPoint(pt.x, pt.y+12);
        // Each further statistics line sits 12 units below the previous one. With
        // LABEL_STATISTICS_POS at y 200, the average pot line goes to 212 and the players line to
        // 224.
        averagePotLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_STATISTICS_WIDTH"),
            lobbyConfig.getInt("LABEL_STATISTICS_LINES"), false, false);
        mainPanel.add(averagePotLabel);

        // Create label for third line of table stats
        pt = new GridPoint(pt.x, pt.y+12);
        playersLabel = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_STATISTICS_WIDTH"),
            lobbyConfig.getInt("LABEL_STATISTICS_LINES"), false, false);
        mainPanel.add(playersLabel);

        // Create label for 'name'
        String name = LobbyLabels.TABLE_NAME.toString();
        // The value label starts at the first seated header position, moved right by the width of
        // the table name caption plus one space. For example, x 300 with a 40-wide caption puts it
        // at x 340.
        pt = new GridPoint(lobbyConfig.getPoint(LobbyColumnKeys.SEATED_HEADERS[0]));
        int width = componentFactory.selectFont(false, false).stringWidth(name + " ");
        pt.x += width;
        tableNameValue = componentFactory.createWrappedLabel(pt.x, pt.y,
            lobbyConfig.getInt("LABEL_TABLE_NAME_WIDTH"),
            lobbyConfig.getInt("LABEL_TABLE_NAME_LINES"), true, false);
        tableNameValue.setColor(lobbyConfig.getColor("LABEL_TABLE_NAME_COLOR"));
        mainPanel.add(tableNameValue);

        // Add join waiting list button
        this.joinWaitingButton =
            componentFactory.createStandardButton(lobbyConfig.getBounds("JOIN_WAITING_BTN_RECT"),
                                         WaitingListText.JOIN.toString());
        // Both waiting list buttons start disabled. updateTableInfo enables them from the selected
        // table's data, and clearTableInfo disables them again.
        this.joinWaitingButton.setEnabled(false);
        this.joinWaitingButton.addResultCallback(this);
        mainPanel.add(joinWaitingButton);

        // Add leave waiting list button
        this.leaveWaitingButton =
            componentFactory.createStandardButton(lobbyConfig.getBounds("LEAVE_WAITING_BTN_RECT"),
                                         WaitingListText.LEAVE.toString());
        this.leaveWaitingButton.setEnabled(false);
        this.leaveWaitingButton.addResultCallback(this);
        mainPanel.add(leaveWaitingButton);

        // Tabs for organizing game commands
        int offset = lobbyConfig.getPoint("LOBBY_POS").y;
        // offset is the LOBBY_POS y value. It is added to the positions of components placed
        // straight on the screen and to everything paintBackground draws.
        pt = lobbyConfig.getPoint("PREFS_TAB_POS");
        this.prefsTabs =
            componentFactory.createTabs(pt.x, pt.y + offset,
                                         lobbyConfig.getInt("PREFS_TAB_WIDTH"),
                                         PrefsText.TABS.toString(),
                                         true,
                                         assets.getFontIndex(0), assets.getFontIndex(1));

        // Add component
        add(prefsTabs);

        // Respond to events
        this.prefsTabs.addResultCallback(this);

        // Setup lobby components
        add(mainPanel);
        // The controls panel covers the whole screen and receives the table manager. It stays
        // hidden until the preferences tab is chosen.
        gameLobbyPanel = new GameControlsPanel(
                                                         new Bounds(0,0, getScreenSize().width, getScreenSize().height),
                                                         gameApplet, tableManager, offset);
        this.gameLobbyPanel.setVisible(false);
        add(gameLobbyPanel);

        // Build game settings components
        pt = lobbyConfig.getPoint("LOBBY_POS");
        settingsLayout =
            new BaseComponent(pt.x, pt.y, lobbyConfig.getInt("LOBBY_LAYER"));
        // Restriction buttons
        RadioGroup columnGroup = new RadioGroup();
        // A fresh RadioGroup is started for each set of radio buttons in turn: restriction, speed,
        // seat count and finally game format.
        pt = lobbyConfig.getPoint("RESTRICT_PRIVATE_POS");
        restrictPrivateButton = createRestrictionButton(pt.x, pt.y,
            CreateTableText.RESTRICT_PRIVATE.toString(),
            columnGroup, settingsLayout);
        pt = lobbyConfig.getPoint("RESTRICT_PUBLIC_POS");
        restrictPublicButton = createRestrictionButton(pt.x, pt.y,
            CreateTableText.RESTRICT_PUBLIC.toString(),
            columnGroup, settingsLayout);

        // Speed
        columnGroup = new RadioGroup();
        pt = lobbyConfig.getPoint("SPEED_NORMAL_POS");
        speedNormalButton = createRestrictionButton(pt.x, pt.y,
            CreateTableText.SPEED_NORMAL.toString(),
            columnGroup, settingsLayout);
        pt = lobbyConfig.getPoint("SPEED_ADAPTIVE_POS");
        speedAdaptiveButton = createRestrictionButton(pt.x, pt.y,
            CreateTableText.SPEED_ADAPTIVE.toString(),
            columnGroup, settingsLayout);
        pt = lobbyConfig.getPoint("SPEED_TURBO_POS");
        speedTurboButton = createRestrictionButton(pt.x, pt.y,
            CreateTableText.SPEED_TURBO.toString(),
            columnGroup, settingsLayout);


        pt = lobbyConfig.getPoint("DESCRIPTION_INPUT_POS");
        descriptionInput =
            componentFactory.createTextInputPlain(pt.x, pt.y,
                                           lobbyConfig.getInt("DESCRIPTION_INPUT_WIDTH"),
                                           lobbyConfig.getInt("DESCRIPTION_INPUT_LINES"));
        settingsLayout.add(descriptionInput);

        // Buttons used for max # of seats at table
        columns = lobbyConfig.getInt("MAX_NUM_PLAYERS");
        // Creates one radio button and one label per seat option. Button i stands for a table of i
        // + 2 seats, as both submitTableSettings and updatePreview compute it, so with
        // MAX_NUM_PLAYERS 9 the options run from 2 to 10 seats. The MAX_PLAYER_LABELS,
        // MAX_PLAYER_BUTTONS and MAX_PLAYER_OPTIONS arrays must be at least that long.
        columnGroup = new RadioGroup();
        seatButtons = new Panel[columns];
        seatLabels = new Label[columns];
        for (int i = 0; i < columns; i++) {
            pt = lobbyConfig.getPoint(LobbyColumnKeys.MAX_PLAYER_LABELS[i]);
            seatLabels[i] = componentFactory.createLabel(pt.x, pt.y,
                                                          CreateTableText.MAX_PLAYER_OPTIONS[i].toString(),
                                                          false, false);

            pt = lobbyConfig.getPoint(LobbyColumnKeys.MAX_PLAYER_BUTTONS[i]);
            seatButtons[i] = componentFactory.createRadioButton(pt.x, pt.y, seatLabels[i]);
            columnGroup.add(seatButtons[i]);
            settingsLayout.add(seatButtons[i]);
            seatButtons[i].addResultCallback(this);
            settingsLayout.add(seatLabels[i]);
            }

        // Cancel button
        cancelButton =
            componentFactory.createStandardButton(lobbyConfig.getBounds("CANCEL_BTN_RECT"),
                                         CreateTableText.CANCEL.toString());
            settingsLayout.add(cancelButton);
        cancelButton.addResultCallback(this);

        // Create button
        createButton =
            componentFactory.createStandardButton(lobbyConfig.getBounds("CREATE_BTN_RECT"),
                                         CreateTableText.CREATE.toString());
            settingsLayout.add(createButton);
        createButton.addResultCallback(this);

        // Default selections
        this.restrictPrivateButton.setSelected(true);
        this.speedNormalButton.setSelected(true);
        this.seatButtons[lobbyConfig.getInt("DEFAULT_MAX_NUM_PLAYERS")].setSelected(true);

        // Make and setup components
        pt = lobbyConfig.getPoint("GAME_SETTINGS_LIST_SCROLL_POS");
        settingsListScroll = componentFactory.createScrollBar(pt.x, pt.y,
                                 lobbyConfig.getInt("GAME_SETTINGS_LIST_SCROLL_LENGTH"), false);
        // Game settings list
        numColumns = lobbyConfig.getInt("GAME_TYPE_COLUMNS");
        int[] typeGrid = new int[numColumns];
        for (int i = 0; i < numColumns; i++) {
            typeGrid[i] = lobbyConfig.getInt(LobbyColumnKeys.GAME_TYPE_COLUMNS[i]);
            }
        // Each row's key is the TableType itself, so submitTableSettings and updatePreview read
        // the chosen type straight from getSelectedKey.
        settingsList = componentFactory.createList(lobbyConfig.getBounds("GAME_SETTINGS_LIST_RECT"), typeGrid, settingsListScroll);
        settingsList.setHighlight(true, true);
        settingsList.addResultCallback(this);
        settingsLayout.add(settingsList);
        settingsLayout.add(settingsListScroll);

        // Game preview list
        previewList = componentFactory.createList(lobbyConfig.getBounds("TABLE_PREVIEW_LIST_RECT"), tableGrid, null);
            settingsLayout.add(previewList);

        // Hide layer
        this.settingsLayout.setVisible(false);
        // The settings layer stays hidden until showSettingsState runs. updateButtons also shows
        // it when a valid tab is picked while in state 2.
        add(this.settingsLayout);
        // User's name
        pt = MoneyPanel.getUiTheme().getPoint("USER_INFO_HEADER_NAME_POS");
        // The name label is placed after the name caption's width plus 3, with the screen-level
        // offset added. onEnter fills it with the player's name.
        int nameColor = lobbyConfig.getColor("PLAYER_INFO_COLOR");
        width = componentFactory.selectFont(false, false).stringWidth(UserInfoText.NAME.toString());
        nameLabel =
            this.componentFactory.createWrappedLabel(pt.x + width + 3, pt.y + offset,
                                             lobbyConfig.getInt("NAME_LABEL_WIDTH"),
                                             lobbyConfig.getInt("NAME_LABEL_LINES"),
                                             false, false);
        this.nameLabel.setColor(nameColor);
        add(this.nameLabel);
        // The refresh button comes from MoneyPanel, and onResult sends its clicks to closeLobby.
        addRefreshButton(this);
        // Radio buttons for choosing game type
        columnGroup = new RadioGroup();

        // Cash game setup
        pt = infoTexts.getPoint("RING_LABEL_POS");
        Label radioLabel =
            componentFactory.createLabelInFont(pt.x, pt.y, LobbyLabels.RING_GAMES.toString(),
                                         assets.getFontIndex(3));
        pt = infoTexts.getPoint("RING_RADIO_POS");
        ringRadio =
            imageResources.createCheckBox(pt.x, pt.y, radioLabel);
        // Cash games is the default choice, and onEnter reselects it. Only the tournament radio
        // gets a result callback, which leads to startGame.
        this.ringRadio.setSelected(true);
        radioLabel.setVisible(this.showGameFormat);
        add(radioLabel);
        ringRadio.setVisible(this.showGameFormat);
        add(ringRadio);
        columnGroup.add(ringRadio);

        // Tournament setup
        pt = infoTexts.getPoint("TOURNEY_LABEL_POS");
        radioLabel = componentFactory.createLabelInFont(pt.x, pt.y, LobbyLabels.TOURNAMENTS.toString(),
                                                assets.getFontIndex(2));
        pt = infoTexts.getPoint("TOURNEY_RADIO_POS");
        tourneyRadio =
            imageResources.createCheckBox(pt.x, pt.y, radioLabel);
        add(tourneyRadio);
        tourneyRadio.setVisible(this.showGameFormat);
        add(radioLabel);
        radioLabel.setVisible(this.showGameFormat);
        columnGroup.add(tourneyRadio);
        tourneyRadio.addResultCallback(this);
    }

    /**
     * Rebuilds the tree view after each tree load. It creates a new SelectionScreen on the current
     * root, a DetailScreen on it, and a TabScreen that replaces the previous one, then shows the
     * selection screen.
     */
    private synchronized void updateTree() {
        // create a screen to select a visible node
        SelectionScreen screen =
            createScreen();
        // create a tabbed screen to view the selected node
        createTabScreen(screen, createDetailScreen(screen));
        // show the root screen
        setCurrentScreen(screen);
        showCurrentScreen();
    }


    private void setCurrentScreen(SelectionScreen screen) {
        currentScreen = screen;
    }

    private void showCurrentScreen() {
        currentScreen.show();
    }

    /**
     * The previous tab screen is removed first, so repeated tree loads leave only one on the
     * screen. Its position is GAME_TAB_POS moved down by the LOBBY_POS y offset.
     */
    private TabScreen createTabScreen(SelectionScreen selectionScreen,
    DetailScreen detailScreen) {
        if (tabScreen != null) {
            remove(tabScreen);
        }

        GridPoint pt = lobbyConfig.getPoint("GAME_TAB_POS");
        GridPoint loc =
            new GridPoint(pt.x, pt.y + lobbyConfig.getPoint("LOBBY_POS").y);
        this.tabScreen = new TabScreen(selectionScreen,
            detailScreen, loc, lobbyConfig.getInt("LOBBY_LAYER"));
        add(tabScreen);
        return tabScreen;
    }

    private DetailScreen createDetailScreen(SelectionScreen screen) {
        return new DetailScreen(screen);
    }

    /**
     * Wraps the subscription's current root in a NodeView, and adds this screen as listener of the
     * new screen's selections.
     */
    private SelectionScreen createScreen() {
        TreeNodeInfo root = this.tableTree.getTree();
        NodeView rootView = new NodeView(root);
        SelectionScreen screen = new SelectionScreen(rootView);
        screen.addListener(this);
        return screen;
    }


    /**
     * Clears the previous tab's table list and details and returns to the table list view. It then
     * records the new tab, shows or hides the tab-dependent buttons, and asks the table manager
     * for that tab's games; refreshTableList fills in the rows.
     */
    public final synchronized void onTabSelected(Object id) {
        Log.getInstance().log(LogLevel.DEBUG,
            "RingGameLobbyScreen - tab clicked: " + id);

        // Old table is leaving
        clearLists();
        resetState();
        selectedTab = toTabId(id);
        // Update buttons
        updateButtons(this.selectedTab);

        // Change the selected table
        selectTab(this.selectedTab);
    }

    /**
     * The id must be a Short; any other type fails Preconditions.check.
     */
    private short toTabId(Object id) {
        Preconditions.check(id instanceof Short);
        return ((Short)id).shortValue();
    }

    /**
     * Returns the screen to state 0 with the game controls hidden and mainPanel shown, then
     * repaints.
     */
    private void resetState() {
        // Table list is shown
        state = 0;
        // Hide the game controls
        hideGameControls();
        // Show the table list
        showTableList();
        refresh();
    }

    public final void onHide() {

    }

    public final void onFocusChanged(boolean focused) {

    }

    /**
     * For a valid tab, the selection screen and the create button are shown, and the settings
     * layer stays visible only in state 2. For an invalid tab, including -1, the settings layer
     * and the create button are both hidden.
     */
    private void updateButtons(short tab) {
        if (isValidTab(tab)) {
            // Show the screen for this table (and commands)
            currentScreen.setVisible(true);
            createPrivateButton.setVisible(true);
            if (isSettingsState()) {
                settingsLayout.setVisible(true);
            } else {
                settingsLayout.setVisible(false);
            }
        } else {
            // Hide buttons
            settingsLayout.setVisible(false);
            createPrivateButton.setVisible(false);
        }
    }

    /**
     * -1 is never valid. Any other id depends on whether visibilityFilter lets the user see it.
     */
    private boolean isValidTab(short tab) {
        if (tab == -1) {
            return false;
        }
        return this.visibilityFilter.isHidden(tab);
    }

    /**
     * The label and the radio button share the same point, and both go into the given layer. The
     * button joins the group and reports clicks to onResult, where each of these buttons triggers
     * updatePreview.
     */
    private Panel createRestrictionButton(int x, int y, String text,
            RadioGroup group, BaseComponent settingsLayout) {

        // Build label and radio button
        Label label =
            componentFactory.createLabel(x, y, text);

        Panel button =
            componentFactory.createRadioButton(x, y, label);
        // Add button
        settingsLayout.add(label);
        settingsLayout.add(button);

        // Add to group
        group.add(button);
        button.addResultCallback(this);
        return button;
    }


    /**
     * Clears the lists and leaves the lobby when no table window is open. Then, if the screen is
     * showing, it puts a LoginDialog on the panel and runs the parent's entry step. The table
     * manager is activated in either case.
     */
    protected final synchronized void onShow() {
        prepareJoin();
        if (isShowing()) {
            getPanel().setScreen(new LoginDialog
                                  (getPanel(), gameApplet,
                                   this));
            super.onEnter();
        }

        tableManager.activate();
    }

    public final void onBroadcast(ChatMessage broadcast) {
        postMessage(new ServerMessage(broadcast.getText()));
    }

    public final void onNickNameChanged(NickNameInfo nick) {
        // The nick change text has its {PLAYER_NAME} placeholder filled from the new nickname.
        TextDictionary val =
            new TextDictionary("{PLAYER_NAME}", nick.getNickName());
        String str = NickText.NICK_CHANGED.format(val);
        postMessage(new ServerMessage(str));

    }

    /**
     * Every message bound for the chat window passes through here.
     */
    private void postMessage(game.protocol.GameEvent message) {
        this.chatDialog.addMessage(message);
    }

    /**
     * Connects the lobby chat on the context's port and label, passing the tournament screen only
     * when it is ready. The Go to Table button stays disabled until refreshTableList finds rows
     * again.
     */
    private void joinLobbyChat(ConnectionKey ctx,
                               ConnectionInfo activeDialog, boolean showGrid) {
        lobbyChat.connect(ctx.getPort(),
                ctx.getLabel(),
                getPendingScreen(),
                showGrid);

        // Disable Go to Table button
        goToTableButton.setEnabled(false);
    }

    /**
     * Resets the tournament guard and the table manager, and shows the player's name. It then
     * rebuilds the table list, reselects cash games, starts loading the table graphics if loading
     * has not begun, refreshes the balance and resets the player history.
     */
    public final void onEnter() {
        super.onEnter();
        openingTournament = false;
        if (tableManager != null) {
            tableManager.reset();
        }

        playerName = gameApplet.getInitInfo().getName();
        nameLabel.setText(playerName);

        refreshTableList();

        // Always show table list game type
        ringRadio.setSelected(true);
        tourneyRadio.setSelected(false);

        // A progress of 0 is taken to mean loading has not started, so coming back to this screen
        // does not restart it.
        if (tableResources.getProgress() == 0) {
            tableResources.startLoading();
        }

        // Always check for updates
        updateMoney();
        PlayerHistory.init(gameApplet);
        PlayerHistory.getInstance().reset();
    }

    public final void onLeave() {
        super.onLeave();
    }

    /**
     * Returns the tree node name for the selected tab, or an empty string when no tab is selected.
     * startGame uses it as the tournament screen title.
     */
    private synchronized String getSelectedTabName() {
        int index = getSelectedIndex();
        if (isValidIndex(index)) {
            return this.tableTree.getNodeName(index);
        }
        return "";
    }

    /**
     * Nothing is handled until the table manager exists. A type 600 message carries a Boolean that
     * turns chat input on or off. A type -1 message goes to the lobby chat while its login is
     * awaited. A message whose connection matches tableContext reaches the table manager only once
     * that context is joined. The checks are independent, so one message can match more than one.
     * Non-message events go to the parent.
     */
    public final synchronized void handleEvent(GameEvent event) {
        if (this.tableManager == null) {
            return;
        }

        if (event instanceof MessageEvent) {
            Message message = ((MessageEvent)event).getMessage();

            if (message.getType() == 600) {
                setChatInputEnabled
                (((Boolean)message.getPayload()).booleanValue());
            }

            // while a login to the lobby chat is awaited
            // messages go to lobby chat window
            if (lobbyChat.isAwaitingLogin() && message.getType() == -1) {
                lobbyChat.handleEvent(event);
            }

            // check if the event is for the lobby screen
            if (tableContext != null &&
            ContextRegistry.getInstance().matches(tableContext, message.getConnection()))
            {
                if (ContextRegistry.getInstance().isJoined(tableContext)) {
                    tableManager.handleMessage(message);
                }
            }
        }
        else {
            super.handleEvent(event);
        }
    }

    /**
     * Dispatches every widget callback by comparing the source with each known widget. For
     * gameList the event value is a Boolean: true opens the selected table, and false only
     * requests its details.
     */
    public final synchronized void onResult(Event event) {
        Bounded source = event.getSource();
        if (source == prefsTabs) {
            showPrefs();
        }
        // Game settings window is showing - redisplay other windows
        else if (source == this.cancelButton) {
            back();
        }
        // An item in the list has been selected
        else if (source == this.gameList) {
            boolean wasClicked =
                ((Boolean)event.getValue()).booleanValue();
            if (wasClicked) {
                openSelectedTable();
            } else {
                requestSelectedTableInfo();
            }
        } else if (source == goToTableButton) {
            // Show the selected table
            openSelectedTable();
        } else if (source == createPrivateButton) { // Create a
            // private
            // table
            openSettings();
        } else if (source == this.restrictPrivateButton) {
            updatePreview();
        } else if (source == this.restrictPublicButton) {
            updatePreview();
        } else if (source == this.speedNormalButton) {
            updatePreview();
        } else if (source == this.speedAdaptiveButton) {
            updatePreview();
        } else if (source == this.speedTurboButton) {
            updatePreview();
        } else {
            // This handles seat buttons
            for (int i = 0; i < 9; i++) {
                // A seat button click returns right after updatePreview, skipping the remaining
                // checks.
                if (source == this.seatButtons[i]) {
                    updatePreview();
                    return;
                }
            }
            // Check game types list
            if (source == this.settingsList) {
                updatePreview();
            } else if (source == this.createButton) {
                // The new table's settings are sent first, then back() rebuilds the table list
                // view in state 0.
                submitTableSettings();
                back();
            } else if (source == this.tourneyRadio) {
                startGame();
            } else if (source == this.joinWaitingButton) {
                joinWaitingList();
            } else if (source == this.leaveWaitingButton) {
                leaveWaitingList();
            } else if (source == this.refreshButton) {
                // The refresh button closes every open table through the table service.
                closeLobby();
            } else if (source == this.gameListScroll) {
                saveTableLayout();
            }
        }
    }


    /**
     * Leaves the settings or preferences view. It sets state 0, updates the tab buttons, requests
     * the selected tab's games again, rebuilds the list and restores the table list view.
     */
    private void back() {
        this.state = 0;
        updateButtons(this.selectedTab);
        selectTab(this.selectedTab);
        refreshTableList();
        resetState();
    }

    private void closeLobby() {
        this.getTableService().closeAll();
    }

    /**
     * Acts only while the button is enabled, then disables it, so a second click sends nothing
     * until updateTableInfo sets the buttons again.
     */
    private void leaveWaitingList() {
        if (this.leaveWaitingButton.isEnabled()) {
            int tableID = getSelectedTableId();
            tableManager.leaveWaitingList(tableID);
            leaveWaitingButton.setEnabled(false);
            }
    }

    /**
     * Returns the Integer key of the selected row, which is the table id, or -1 when no row is
     * selected.
     */
    private int getSelectedTableId() {
        int tableID = -1;
        Integer val = (Integer)gameList.getSelectedKey();
        if (val != null) {
            tableID = val.intValue();
        }
        return tableID;
    }

    /**
     * Same guard as leaveWaitingList: one join request per enabled state of the button.
     */
    private void joinWaitingList() {
        int tableID = -1;
        if (this.joinWaitingButton.isEnabled()) {
            tableID = getSelectedTableId();
            tableManager.joinWaitingList(tableID);
            joinWaitingButton.setEnabled(false);
        }
    }

    /**
     * Replaces any layout saved for the tab. showStart is the first visible row, scrollPos is the
     * scroll bar value, and selected receives the selected row's table id.
     */
    private synchronized void storeTableLayout(short tab, int showStart,
    int scrollPos, int selected) {
        tableSettingsMap.put(new Short(tab),
                new TableLayout(showStart,
                                                                scrollPos, selected));
    }

    /**
     * Falls back to the first row, scroll value 0 and selection -1 for a tab that has nothing
     * stored.
     */
    private synchronized TableLayout getTableLayout(short tab) {
        TableLayout layout = (TableLayout)
                                                       tableSettingsMap.get
        (new Short(tab));
        if (layout != null) {
            return layout;
        }

        // Default layout if none has been stored
        // showStart, scrollPos, selected
        return
                                  new TableLayout
                (0, 0, -1);
    }

    /**
     * Does nothing when no table type is selected. Otherwise the seat count is the first selected
     * seat button index plus 2, restrict is 1 for password restricted and 0 for open, and speed is
     * 0 for normal, 1 for adaptive and 2 for turbo. For example, seat index 4 with turbo and open
     * gives seatSize 6, restrict 0 and speed 2.
     */
    private synchronized void submitTableSettings() {

        // The selected game type
        TableType table =
            (TableType)settingsList.getSelectedKey();
        if (table != null) {
            // Get the rest of the settings
            byte seatSize = 0;
            // Assumes seatButtons holds at least 9 entries, so MAX_NUM_PLAYERS must be 9 or more.
            // The loops in onResult and updatePreview make the same assumption.
            for (int i = 0; i < 9; i++) {
                if (seatButtons[i].isSelected()) {
                    seatSize = (byte)(i + 2);
                    break;
                }
            }

            int restrict = 0;
            if (restrictPrivateButton.isSelected()) {
                restrict = 1;
            }
            int speed = 0;
            if (speedAdaptiveButton.isSelected()) {
                speed = 1;
            } else if (speedTurboButton.isSelected()) {
                speed = 2;
            }
            TableConfig config =
                new TableConfig(table.getId(),
                                                            seatSize,
                                                            (byte)restrict,
                                                            descriptionInput.getText(),
                                                            (byte)speed);

            // Give feedback
            createButton.setEnabled(false);
            // The create button stays disabled until enableCreateButton, showCreateButton or the
            // next showSettingsState turns it back on.
            tableManager.createTable(config);
        }
    }

    /**
     * Restores the stored first row, scroll value and selection for the tab onto gameList.
     * refreshTableList calls it after refilling the rows, so the rows exist when the selection is
     * applied.
     */
    private synchronized void applyTableLayout(short tab) {
        // Get table list layout
        TableLayout layout = getTableLayout(tab);
        layout.apply(this.gameList, this.gameListScroll);
    }

    /**
     * Returns the tab id, which getSelectedTabName also passes to the tree as a node index.
     */
    private synchronized int getSelectedIndex() {
        return this.selectedTab;
    }

    private boolean isValidIndex(int index) {
        return (index != -1);
    }

    /**
     * -1 means no tab, so no games are requested.
     */
    private synchronized void selectTab(short tab) {
        if (tab != -1) {
            tableManager.requestGames(tab);
        }
    }

    private short getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Pauses table updates before switching to the preferences view.
     */
    private synchronized void showPrefs() {
        tableManager.pauseUpdates();
        enterPrefsState();
        refresh();
    }

    /**
     * Enters state 1. It closes the tree selection screen, hides the settings layer and mainPanel,
     * and shows the game controls and preference tabs.
     */
    private void enterPrefsState() {
        // Change panel state
        state = 1;
        closeCurrentScreen();
        hideSettings();
        // Show game commands layer
        showGameControls();
        refresh();
    }

    private void hideSettings() {
        this.settingsLayout.setVisible(false);
        this.mainPanel.setVisible(false);
    }

    private void showTableList() {
        this.mainPanel.setVisible(true);
    }

    private void showGameControls() {
        gameLobbyPanel.setVisible(true);
        prefsTabs.setVisible(true);
    }

    private void hideGameControls() {
        gameLobbyPanel.setVisible(false);
        // The preferences tab stays: hidden here, it could never be clicked (every tab pick hides it).
    }

    /**
     * Enters state 2. It hides the tree screen, the table list and the game controls, pauses
     * updates, and shows the settings layer with the create button enabled. The table manager is
     * asked for game types only when sendEvent is true.
     */
    private synchronized void showSettingsState(boolean sendEvent) {

        this.currentScreen.setVisible(false);
        tableManager.pauseUpdates();

        this.mainPanel.setVisible(false);
        this.gameLobbyPanel.setVisible(false);
        settingsLayout.setVisible(true);

        createButton.setEnabled(true);
        // If client triggered, send event to server
        if (sendEvent) {
            tableManager.requestGameTypes();
        }

        state = 2;
        refresh();
    }

    private synchronized void openSettings() {
        showSettingsState(true);
    }

    private boolean isSettingsState() {
        return (state == 2);
    }

    /**
     * The openingTournament guard lets only the first click per visit proceed. Updates are paused,
     * and the lobby is left if no table window is open. The tournament screen, built on first use,
     * gets the selected tab's name as its title and this screen as the one to return to, and then
     * replaces this screen on the panel.
     */
    private synchronized void startGame() {
        if (openingTournament) {
            return;
        }
        openingTournament = true;

        tableManager.pauseUpdates();
        String key = getSelectedTabName();
        if (this.tournamentScreen == null) {
            this.tournamentScreen = new MainTournamentLobbyScreen
                (getPanel(), gameApplet, tableResources, null, null);
        }

        prepareJoin();
        tournamentScreen.setTitle(key);
        tournamentScreen.setNextScreen(this);
        tournamentScreen.addResultCallback(this);
        getPanel().setScreen(tournamentScreen);
    }

    /**
     * Clears both lists. The lobby context is left only when no table window is open; otherwise it
     * stays joined.
     */
    private void prepareJoin() {

        clearLists();
        if (!this.windowManager.hasOpenWindows()) {
            leaveLobby();
        }
    }

    /**
     * Tells the table manager to leave, then removes the context from the registry. handleEvent
     * checks isJoined on that registry before forwarding lobby messages.
     */
    private void leaveLobby() {
        tableManager.leaveLobby();
        // Leave the lobby context
        ContextRegistry.getInstance().leave(tableContext);
    }

    private synchronized void closeCurrentScreen() {
        this.currentScreen.close();
    }

    /**
     * Reads the selected key, which must not be null, saves the layout, and requests that table's
     * details from the table manager.
     */
    private synchronized void requestSelectedTableInfo() {
        // Check if user recently selected another item
        Object object = gameList.getSelectedKey();
        int index = ((Integer)object).intValue();
        if (getSelectedTableId() != index) {
            clearTableInfo();
        }
        saveTableLayout();

        // Request the table info from the server
        tableManager.requestTableInfo(index);
    }

    /**
     * Stores the selected tab's first visible row, scroll value and selected table id. It does so
     * only outside state 2 and only when a row is selected.
     */
    private synchronized void saveTableLayout() {
        if (gameList == null) {
            return;
        }

        if (!isSettingsState()) {
            Integer val = (Integer)gameList.getSelectedKey();
            if (val != null) {
                int index = val.intValue();
                // Save table's current selection
                storeTableLayout(getSelectedTab(),
                        gameList.getFirstVisibleRow(),
                        this.gameListScroll.getValue(), index);
            }
        }
    }

    /**
     * Draws the background for the current state; any value other than 0, 1 or 2 paints nothing.
     */
    public final void paintBackground(Picture graphics) {
        if (state == 0) {
            paintLobby(graphics);
        } else if (state == 1) {
            paintPrefs(graphics);
        } else if (state == 2) {
            paintSettings(graphics);
            }
    }

    /**
     * Every y coordinate is shifted by the LOBBY_POS y offset. Each frame is drawn through
     * drawMinimizeIcon, and then its inner bounds are filled with the frame color.
     */
    private void paintLobby(Picture g) {


        int offset = lobbyConfig.getPoint("LOBBY_POS").y;
        // Paint background
        MoneyPanel.paintInfo(g, gameApplet, offset, showGameFormat);

        // Draw borders
        g.setColor(lobbyConfig.getColor("TABLE_FRAME_COLOR"));
        Bounds tableFrame = lobbyConfig.getBounds("TABLE_FRAME_BOUNDS");
        Bounds b = new Bounds(tableFrame.x, tableFrame.y + offset,
            tableFrame.width, tableFrame.height);
        this.componentFactory.drawMinimizeIcon(g, b);
        Bounds rect = lobbyConfig.getBounds("TABLE_BOUNDS");
        g.fillRect(rect.x, rect.y + offset, rect.width, rect.height);

        // Draw selected game frame
        Bounds seatedFrame = lobbyConfig.getBounds("SEATED_FRAME_BOUNDS");
        b = new Bounds(seatedFrame.x, seatedFrame.y + offset,
            seatedFrame.width, seatedFrame.height);
        this.componentFactory.drawMinimizeIcon(g, b);
        rect = lobbyConfig.getBounds("SEATED_BOUNDS");
        g.fillRect(rect.x, rect.y + offset, rect.width, rect.height);

        // Lines used to divide lobby columns
        // Left game column divider 1
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_LEFT_LEFT_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_LEFT_LEFT_BOUNDS");
        // For the divider lines, the bounds' width and height are used as the end point, with the
        // offset added to height just as it is to y.
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);
        // Left game column divider 2
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_LEFT_RIGHT_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_LEFT_RIGHT_BOUNDS");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);
        // Right game column divider 1
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_RIGHT_LEFT_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_RIGHT_LEFT_BOUNDS");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);
        // Right game column divider 2
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_RIGHT_RIGHT_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_RIGHT_RIGHT_BOUNDS");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);
        // Border below tabs 1
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_BELOW_TABS_UPPER_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_BELOW_TABS_UPPER_BOUNDS");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);
        // Border below tabs 2
        g.setColor(lobbyConfig.getColor("DIVIDER_LINE_BELOW_TABS_LOWER_COLOR"));
        rect = lobbyConfig.getBounds("DIVIDER_LINE_BELOW_TABS_LOWER_BOUNDS");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height+offset);

        // Column headers
        Sprite font = this.componentFactory.selectFont(false,
            false);
        // Paint left side headers
        int columns =lobbyConfig.getInt("TABLE_LIST_COLUMN_HEADERS");
        // Header counts come from the config and index the LobbyColumnKeys and LobbyLabels arrays,
        // which must be at least that long.
        for (int i = 0; i < columns; i++) {
            GridPoint pt = lobbyConfig.getPoint(LobbyColumnKeys.TABLE_HEADERS[i]);
            font.drawString(g, LobbyLabels.TABLE_LIST_HEADERS[i].toString(),
                    pt.x, pt.y + offset);
        }
        // Paint right side headers
        columns = lobbyConfig.getInt("SEATED_LIST_COLUMN_HEADERS");
        for (int i = 0; i < columns; i++) {
            GridPoint pt = lobbyConfig.getPoint(LobbyColumnKeys.SEATED_HEADERS[i]);
            font.drawString(g, LobbyLabels.SEATED_LIST_HEADERS[i].toString(),
                    pt.x, pt.y + offset);
        }
    }

    /**
     * The preferences view paints only the shared info background.
     */
    private void paintPrefs(Picture g) {


        int offset = lobbyConfig.getPoint("LOBBY_POS").y;
        MoneyPanel.paintInfo(g, gameApplet, offset, showGameFormat);
    }

    /**
     * Paints the creation form's frames, column headers, description box borders and section
     * captions, all shifted down by the LOBBY_POS y offset.
     */
    private void paintSettings(Picture g) {
        int offset = lobbyConfig.getPoint("LOBBY_POS").y;
        // Paint background
        MoneyPanel.paintInfo(g, gameApplet, offset, showGameFormat);

        // Table type selector
        Bounds typeFrame = lobbyConfig.getBounds("TABLE_TYPE_FRAME");
        Bounds b = new Bounds(typeFrame.x, typeFrame.y + offset,
            typeFrame.width, typeFrame.height);
        this.componentFactory.drawMinimizeIcon(g, b);
        g.setColor(lobbyConfig.getColor("TABLE_TYPE_HEADER_BG"));
        Bounds rect = lobbyConfig.getBounds("TABLE_TYPE_HEADER_RECT");
        g.fillRect(rect.x, rect.y + offset, rect.width, rect.height);

        // Table preview
        Bounds previewFrame = lobbyConfig.getBounds("TABLE_PREVIEW_FRAME");
        b = new Bounds(previewFrame.x, previewFrame.y + offset,
            previewFrame.width, previewFrame.height);
        this.componentFactory.drawMinimizeIcon(g, b);
        rect = lobbyConfig.getBounds("TABLE_PREVIEW_HEADER_RECT");
        g.fillRect(rect.x, rect.y + offset, rect.width, rect.height);

        // List headers
        Sprite headerFont =
            this.componentFactory.selectFont(false, false);
        g.setColor(lobbyConfig.getColor("TABLE_HEADER_FONT_COLOR"));
        // Table type headers
        int count = lobbyConfig.getInt("TABLE_TYPE_COLUMNS");
        for (int i = 0; i < count; i++) {
            GridPoint pt = lobbyConfig.getPoint(LobbyColumnKeys.TABLE_TYPE_HEADERS[i]);
            headerFont.drawString(g,
                    CreateTableText.TABLE_TYPE_HEADERS[i].toString(),
                    pt.x, pt.y + offset);
        }
        // Table preview headers
        count = lobbyConfig.getInt("TABLE_PREVIEW_COLUMNS");
        for (int i = 0; i < count; i++) {
            GridPoint pt = lobbyConfig.getPoint(LobbyColumnKeys.TABLE_PREVIEW_HEADERS[i]);
            headerFont.drawString(g, CreateTableText.TABLE_PREVIEW_HEADERS[i].toString(),
                    pt.x, pt.y + offset);
        }

        GridPoint pt2 = lobbyConfig.getPoint("PREVIEW_DESCRIPTION_BG_POS");
        this.componentFactory.drawAt(g, pt2.x, pt2.y + offset,
            lobbyConfig.getInt("PREVIEW_DESCRIPTION_BG_WIDTH"),
            lobbyConfig.getInt("PREVIEW_DESCRIPTION_BG_LINES"));
        // Draw border around description
        g.setColor(lobbyConfig.getColor("PREVIEW_LINE_COLOR1"));
        rect = lobbyConfig.getBounds("PREVIEW_LINE_RECT1");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height + offset);
        // PREVIEW_LINE_COLOR2 stays set for the remaining three border lines.
        g.setColor(lobbyConfig.getColor("PREVIEW_LINE_COLOR2"));
        rect = lobbyConfig.getBounds("PREVIEW_LINE_RECT2");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height + offset);
        rect = lobbyConfig.getBounds("PREVIEW_LINE_RECT3");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height + offset);
        rect = lobbyConfig.getBounds("PREVIEW_LINE_RECT4");
        g.drawLine(rect.x, rect.y + offset, rect.width, rect.height + offset);

        g.setColor(lobbyConfig.getColor("PREVIEW_LABEL_COLOR"));
        Sprite bigFont =
            this.componentFactory.selectFont(true, true);
        Sprite hiliteFont =
            this.componentFactory.selectFont(true, false);
        pt2 = lobbyConfig.getPoint("LABEL_TABLE_PREVIEW_POS");
        bigFont.drawString(g,
            CreateTableText.TABLE_PREVIEW.toString(),
            pt2.x, pt2.y + offset);
        pt2 = lobbyConfig.getPoint("LABEL_TABLE_SETTINGS_POS");
        bigFont.drawString(g,
                CreateTableText.TABLE_SETTINGS.toString(),
                pt2.x, pt2.y + offset);
        pt2 = lobbyConfig.getPoint("LABEL_RESTRICTIONS_POS");
        hiliteFont.drawString(g,
                CreateTableText.RESTRICTIONS.toString(),
                pt2.x, pt2.y + offset);
        pt2 = lobbyConfig.getPoint("LABEL_GAME_SPEED_POS");
        hiliteFont.drawString(g,
                CreateTableText.GAME_SPEED.toString(),
                pt2.x, pt2.y + offset);
        pt2 = lobbyConfig.getPoint("LABEL_DESCRIPTION_POS");
        hiliteFont.drawString(g,
                CreateTableText.DESCRIPTION.toString(),
                pt2.x, pt2.y + offset);
        pt2 = lobbyConfig.getPoint("LABEL_MAX_PLAYERS_POS");
        hiliteFont.drawString(g,
                CreateTableText.MAX_PLAYERS.toString(),
                pt2.x, pt2.y + offset);
    }

    public final void onServerMessage(ServerMessage aMsg) {
        postMessage(aMsg);
    }

    public final void onChatMessage(String playerName, String text) {
        postMessage(new ChatMessage(playerName, text));
    }

    /**
     * Returns the table manager's games for the selected tab id.
     */
    private GameInfoList getGameList() {
        short id = getSelectedTab();
        return tableManager.getGames(id);
    }

    /**
     * Rebuilds gameList from the selected tab's games, one row per game. It then reapplies the
     * stored layout, requests the selected table's details, refreshes the preview, and saves the
     * layout again.
     */
    public final synchronized void refreshTableList() {
        // Three early exits leave the current rows untouched: the tree is not ready, no game list
        // exists, or a login to the lobby chat is still awaited.
        if (!this.tableTree.isLoaded()) {
            return;
        }

        GameInfoList data = getGameList();
        if (!this.visibilityFilter.isHidden(getSelectedTab())) {
            // Games are filtered by visibilityFilter only when the selected tab is not visible to
            // the user and the user lacks right 12.
            if (!gameApplet.getGameSettings().isSet(12)) {
                // Filter games for this user
                data =
                    this.visibilityFilter.filterVisible(data);
            }
        }

        if (data == null) {
            return;
        }

        if (lobbyChat.isAwaitingLogin()) {
            return;
        }

        clearTableList();

        for (int i = 0; i < data.size(); i++) {
            GameInfo table =
                (GameInfo)data.get(i);

            String name;
            int gameType = table.getGameType();
            GameTypeRegistry registry = getGameTypeRegistry();
            GameTypeInfo info = registry.getType(gameType);
            name = info.getName();
            // The speed column shows at most one icon: adaptive replaces turbo, and a special
            // table replaces both. An empty string leaves the cell blank.
            Object speedIcon = "";
            Object privateIcon = "";
            String restrictText = "";
            if (table.isPrivate()) {
                privateIcon = imageResources.getDealerButtonImage();
            }
            if (table.isTurbo()) {
                speedIcon = imageResources.getFoldButtonImage();
            }
            if (table.isAdaptive()) {
                speedIcon = imageResources.getCheckButtonImage();
            }
            if (SpecialRegistry.getInstance().isSpecialTable
                (new Integer(table.getId())))
            {
                speedIcon = imageResources.getCallButtonImage();
            }
            // Seats are shown as seated over maximum, so 4 players at a 9-seat table gives 4/9.
            // updateTableCount later rewrites this column, index 5.
            String numSeated = "" + table.getSeatedCount() + "/" + table.getMaxPlayers();
            String stakes =
                info.formatStakes(table.getMinBet(),
                    table.getMaxBet(), table.getStakeType());
            // Columns are name, private icon, speed icon, game type, stakes and seats. The game id
            // becomes the row key that getSelectedTableId and updateTableCount look up.
            Object[] row = new Object[] {
                table.getName(),
                privateIcon, speedIcon, name, stakes.toString(), numSeated };
            gameList.addRow(row,
                    new Integer(table.getId()));

            // Grays column 3, which holds the game type name, when that type is marked grayed.
            if (info.isGrayed()) {
                this.gameList.setColumnGrayed(3, true);
            }
        }

        // Reapply table layout
        applyTableLayout(getSelectedTab());

        // Go to Table is enabled only when the list has rows.
        goToTableButton.setEnabled(gameList.getRowCount() > 0);

        // Request the info of the selected table
        if (gameList.getRowCount() > 0) {
            int index =
                ((Integer)gameList.getSelectedKey()).intValue();
            tableManager.requestTableInfo(index);
        }

        // Show table settings
        updatePreview();

        saveTableLayout();
    }

    private GameTypeRegistry getGameTypeRegistry() {
        return ClientState.getInstance().getGameTypeRegistry();
    }

    /**
     * Opens the table whose id is the selected row's key; a row must be selected.
     */
    private void openSelectedTable() {
        int tableKey = ((Integer)gameList.getSelectedKey()).intValue();
        openTable(tableKey, false);
    }

    /**
     * Looks the game up by id. An unknown id gives null, and openTableOrDialog then does nothing.
     */
    public final void openTable(int id, boolean forceDialog) {
        GameInfo info = tableManager.getGame(id);
        openTableOrDialog(info, forceDialog);
    }

    public final void openTableOrDialog(GameInfo info, boolean forceDialog) {
        if (info == null) {
            return;
        }

        int tableID = info.getId();

        // Nothing opens while the panel's owner is not showing.
        if (!getPanel().getOwner().isShowing()) {
            return;
        }

        // Check if the table is being displayed
        GamePanel frame =
            this.windowManager.getWindow(tableID);
        // An existing window for the table is brought forward instead of opening a second one. A
        // new one opens only when forced or when windowManager allows it.
        if (frame != null) {
            frame.showWindow();
        } else if (forceDialog || this.windowManager.canOpenWindow(tableID)) {
            openTableDialog(info, forceDialog);
        }
    }

    /**
     * Opens a new table window. If the game types are not loaded yet, the table is queued instead.
     * Otherwise the table is tracked and a TableConnectScreen is built. That screen is shown
     * directly when the table graphics are loaded, or else behind a TableLoadingScreen that
     * receives both the graphics and the screen. The window is then registered with windowManager
     * under the table id.
     */
    public final void openTableDialog(GameInfo info, boolean forceDialog) {
        if (info == null) {
            return;
        }

        // Queue the table until the game types are known
        if (!getGameTypeRegistry().isLoaded()) {
            // flushPendingTables opens queued tables with forceDialog true, whatever value was
            // passed here.
            pendingTables.addElement(info);
            return;
        }


        GameTypeInfo tableType =
            getGameTypeRegistry().getType(info.getGameType());

        // Setup table window
        GamePanel frame = new GamePanel(792, 550, null, gameApplet, "Poker");
        frame.setResizable(false);
        tableManager.trackTable(info.getId());
        TableConnectScreen dialog =
            new TableConnectScreen(frame,
                info.getId(), gameApplet,
            tableResources, info.getServerId(),
                0, info.getName());
        if (this.tableResources.isLoaded()) {
            frame.setScreen(dialog);
        } else {
            frame.setScreen(new TableLoadingScreen(frame, tableResources, dialog));
        }
        frame.showWindow();
        this.windowManager.openWindow(info.getId(), frame, forceDialog);
    }

    /**
     * Turns typing in the chat dialog on or off; handleEvent calls it for type 600 messages.
     */
    public final void setChatInputEnabled(boolean value) {
        this.chatDialog.setInputEnabled(value);
    }

    public final void onTick(int msecElapsed) {

    }

    /**
     * Fills the player list, statistics labels and waiting list for one table from a server
     * update. After clearing the player list, it returns early if the game is unknown or the
     * selected tab has no games.
     */
    public final void updateTableInfo(TableUpdate table) {
        // Requested info for the specific table
        playerList.clear();
        VectorInfo games =
            getGameList();
        // Check that the table info is available
        GameInfo gameInfo = tableManager.getGame(table.getTableId());
        if (gameInfo == null || games.size() == 0) {
            return;
        }

        boolean isPlaying = false;
        boolean isWaiting = false;
        Vector rows = table.getPlayers();
        String waitingNames = "";
        GameTypeInfo type = getGameTypeRegistry().getType(gameInfo.getGameType());
        for (int i = 0; i < rows.size(); i++) {
            PlayerInGameInfo data =
                (PlayerInGameInfo)rows.elementAt(i);
            String playerName = data.getName();
            // The check uses the raw name, before any special name or nickname replaces it, and
            // marks the user as seated at this table.
            if (playerName.equals(this.playerName)) {
                isPlaying = true;
            }

            Object vipIcon = "";
            Integer playerID = new Integer(data.getPlayerId());
            byte moneyType = tableManager.getGame(table.getTableId()).getMoneyType();
            // Special players get the icon and their special name only when MoneyTypeFilter
            // accepts this table's money type.
            if (SpecialRegistry.getInstance().isSpecialPlayer(playerID) &&
            MoneyTypeFilter.getInstance().appliesTo(moneyType)) {
                vipIcon = imageResources.getRaiseButtonImage();
                VIPPlayerInfo playerInfo =
                    SpecialRegistry.getInstance().getPlayer(playerID);
                // Show the special name instead of the player name
                playerName = playerInfo.getName();
            }

            Object countryIcon = "";
            Object noteIcon = "";
            // Show player info if that option is selected
            if (shouldShowPlayer(data)) {
                PlayerNote
                    note =
                    PlayerNotes.getInstance().getNote(data.getName());

                String noteText = note.getText();
                // Show an icon representing the country
                if (note.getCountry() != 6) {
                    // No country icon is shown when the note's country is 6.
                    countryIcon = componentFactory.getPlayerNoteIcon(note.getCountry());
                }

                // Show an icon if there is a note
                if (!noteText.equals("")) {
                    noteIcon =
                        componentFactory.getChipImage();
                }
            }

            // Add the alias
            String nickName = data.getNickName();
            // Nicknames longer than 11 characters are cut to their first 10 characters plus a dot,
            // so a 14-character nickname shows as 11 characters.
            if (nickName.length() > 11) {
                nickName = nickName.substring(0, 10) + ".";
            }
            if (!nickName.equals("")) {
                playerName += " (" + nickName + ")";
            }
            Object[] playerValues =
                new Object[] {playerName, vipIcon, noteIcon,
                countryIcon, type.formatAmount(data.getMoney(), false),
                formatTime(data.getGameStatus())};
            // Rows are keyed by the player's raw name, not the name shown.
            playerList.addRow(playerValues,
                data.getName());
        }

        // Update table list info
        updateTableCount(table.getTableId(), rows.size());

        // The rake, average pot and player amounts are formatted with this table's game type, so
        // money follows that type's format.
        RakeInfo rake = table.getRake();
        TextFormat labelFormat =
            LobbyLabels.RAKE_INFO;
        TextDictionary rakeFormat =
            new TextDictionary("{RAKE}",
            type.formatAmount(rake.getRakeAmount(), false));
        rakeInfoLabel.setText(labelFormat.format(rakeFormat));

        tableInfoLabel.setText(rake.getDescription());

        TextDictionary handsPerHourFormat =
            new TextDictionary("{HANDS_HOUR}",
                                    new Integer(table.getHandsPerHour()));
        handsPerHourLabel.setText
            (LobbyLabels.HANDS_PER_HOUR.format
            (handsPerHourFormat));

        // The placeholder is spelled {AVRAGE_POT} and must match the text in
        // LobbyLabels.AVERAGE_POT.
        TextDictionary avgPotFormat = new TextDictionary("{AVRAGE_POT}",
        type.formatAmount
        (table.getAveragePot(),
            false));
        averagePotLabel.setText
            (LobbyLabels.AVERAGE_POT.format(avgPotFormat));

        TextDictionary numPlayersFormat =
            new TextDictionary("{PLAYERS}",
                                    new Integer(table.getPlayerCount()));
        // Sit and go and shootout tables label the count as entrants; other tables label it as
        // players.
        if (gameInfo != null && (gameInfo.isSitAndGo() ||
        gameInfo.isShootout()))
        {
            playersLabel.setText
                (LobbyLabels.ENTRANTS.format
                     (numPlayersFormat));
        } else {
            playersLabel.setText
                (LobbyLabels.PLAYERS.format
                     (numPlayersFormat));
        }
        tableNameValue.setText(table.getTableName());

        // Show the list of people waiting
        boolean waitingEnabled = false;
        Vector waitingRows = table.getWaitingList();
        waitingNames = "";
        // Allow joining the waiting list if people are waiting or the table is full
        waitingEnabled = ((waitingRows.size() > 0) || (rows.size() == this.tableManager.getGame
            (table.getTableId()).getMaxPlayers()));

        // Check if there are too many waiting players
        if (waitingRows.size() >= 10) {
            // Ten or more waiting players disables joining, whatever the check above decided.
            waitingEnabled = false;
        }

        // Each waiting player goes on its own line, and finding the user in the list turns join
        // off and leave on. For example, a full 6-seat table with 2 waiting, where the user is
        // neither waiting nor seated, enables join.
        for (int i = 0; i < waitingRows.size(); i++) {
            PlayerInfo data = (PlayerInfo)waitingRows.elementAt(i);
            String entry = getPlayerDisplayName(table, data);
            waitingNames = waitingNames + entry + "\n";

            // If current user is waiting, enable leave button
            if (data.getPlayerId() == ClientState.getInstance().getConnectionId()) {
                waitingEnabled = false;
                isWaiting = true;
            }
        }

        // Check if current user is playing at the table
        if (isPlaying) {
            // A seated user can neither join nor leave the waiting list.
            waitingEnabled = false;
            isWaiting = false;
        }

        waitingListLabel.setText(waitingNames);
        // Show join/leave buttons
        joinWaitingButton.setEnabled(waitingEnabled);
        // Join is hidden while the user is waiting, and leave is shown only then, so exactly one
        // of the two buttons is visible.
        joinWaitingButton.setVisible(!isWaiting);
        leaveWaitingButton.setEnabled(isWaiting);
        leaveWaitingButton.setVisible(isWaiting);
    }

    /**
     * Notes are shown only when they are loaded and enabled for the lobby, and never on the user's
     * own row.
     */
    private boolean shouldShowPlayer(PlayerInGameInfo data) {

        return (PlayerNotes.getInstance().isLoaded() && PlayerNotes.getInstance().isShownInLobby() &&
            data.getPlayerId() != ClientState.getInstance().getConnectionId());
    }

    /**
     * Waiting players with flag one and an accepted money type show their special name; all others
     * show their own name.
     */
    private String getPlayerDisplayName(TableUpdate table,
            PlayerInfo data) {
        String name;
        byte moneyType = tableManager.getGame(table.getTableId()).getMoneyType();
        if (data.hasFlagOne() && MoneyTypeFilter.getInstance().appliesTo(moneyType)) {
            Integer playerID = new Integer(data.getPlayerId());
            VIPPlayerInfo playerInfo =
                SpecialRegistry.getInstance().getPlayer(playerID);
            // Show the special name instead of the player name
            name = playerInfo.getName();
        } else {
            name = data.getName();
        }
        return name;
    }

    /**
     * Rewrites only the seats cell, column 5, of the row that indexOf finds by table id key.
     * Tables the manager does not know are left alone.
     */
    private void updateTableCount(int tableID, int count) {
        int index = gameList.indexOf(new Integer(tableID));
        GameInfo table = tableManager.getGame(tableID);
        if (table != null) {
            int max = table.getMaxPlayers();

            String numSeated = "" + count + "/" + max;
            gameList.setCell(index, 5,
                    numSeated);
        }
    }

    /**
     * Marks the screen inactive and rebuilds the table list. When the screen is showing, it also
     * reconnects the lobby chat.
     */
    public final synchronized void onRefreshRequested() {

        this.active = false;

        // Update the lobby
        refreshTableList();
        // Update chat panel
        if (this.isShowing()) {
            this.joinLobbyChat(this.tableContext, null, false);
        }
    }

    /**
     * Re-enables the create button after a create request disabled it; showCreateButton does the
     * same.
     */
    public final void enableCreateButton() {
        this.createButton.setEnabled(true);
    }

    public final void showCreateButton() {
        this.createButton.setEnabled(true);
    }

    /**
     * Refills the creation list with one row per table type, keyed by the TableType. It then
     * selects the first row and updates the preview.
     */
    public final void updateSettingsList(GameTypeList list) {
        // Show game parameters
        settingsList.clear();

        for (int i = 0; i < list.size(); i++) {
            TableType data = (TableType)
                                                                                                                       list.get(i);

            GameTypeInfo listType =
                getGameTypeRegistry().getType(data.getGameType());
            Object[] row = new Object[]{data.getName(),
                listType.getName(),
                listType.formatStakes(data.getStakeLow(), data.getStakeHigh(), data.getStakeType())};

            settingsList.addRow(row, data);

            if (listType.isGrayed()) {
                // Grays column 1, the game type name, for a grayed type.
                settingsList.setColumnGrayed(1, true);
            }
        }

        this.settingsList.selectIndex(0);
        updatePreview();
    }

    /**
     * Shows one preview row for the table about to be created, named after the player, and limits
     * the seat buttons to the selected type's maximum. With getMaxPlayers 6, buttons 0 to 4 (2 to
     * 6 seats) stay visible and 5 to 8 are hidden. If a hidden button was selected, button 4 is
     * selected instead, so the preview reads 0/6.
     */
    private void updatePreview() {
        // The table is named after the player
        String tableName = this.playerName;

        // Game security
        Object restricted = "";
        if (restrictPrivateButton.isSelected()) {
            restricted = imageResources.getDealerButtonImage();
        }
        // Game speed
        Object speed = "";
        // The icon choice follows the same priority as the table list: adaptive over turbo, and
        // special table over both.
        if (speedTurboButton.isSelected()) {
            speed = imageResources.getFoldButtonImage();
        }
        if (speedAdaptiveButton.isSelected()) {
            speed = imageResources.getCheckButtonImage();
        }

        // Get the selected game type
        TableType tableInfo = (TableType)settingsList.getSelectedKey();
        if (tableInfo != null) {
            for (int i = 0; i < (tableInfo.getMaxPlayers() - 1); i++) {
                this.seatButtons[i].setVisible(true);
                this.seatLabels[i].setVisible(true);
            }
            for (int i = tableInfo.getMaxPlayers() - 1; i < 9; i++) {
                // Check if the button was selected
                if (seatButtons[i].isSelected()) {
                    seatButtons[i].setSelected(false);
                    seatButtons[(tableInfo.getMaxPlayers() - 1) - 1].setSelected(true);
                }

                this.seatButtons[i].setVisible(false);
                this.seatLabels[i].setVisible(false);
            }
            // -- Setup table for preview --

            int maxSeats = 0;
            // Calculate the max # of seats
            for (int i = 0; i < 9; i++) {
                // maxSeats is the selected button's index plus 2, or 0 when no seat button is
                // selected.
                if (this.seatButtons[i].isSelected()) {
                    maxSeats = i + 2;
                }
            }

            GameTypeInfo typeInfo =
                getGameTypeRegistry().getType(tableInfo.getGameType());

            String typeName = typeInfo.getName();
            // Set max number of seats
            String numSeated = "0/" + maxSeats;
            String nextBlind = "";
            // Show the stakes
            String stakes =
                typeInfo.formatStakes(tableInfo.getStakeLow(), tableInfo.getStakeHigh(), tableInfo.getStakeType());
            if (SpecialRegistry.getInstance().isSpecialTable
                (new Integer(tableInfo.getId())))
            {
                speed = imageResources.getCallButtonImage();
            }

            Object[] row = new Object[] {
                tableName, restricted, speed, typeName, stakes, numSeated };
            // The preview always holds a single row, with a null key.
            previewList.clear();
            previewList.addRow(row, null);

            if (typeInfo.isGrayed()) {
                previewList.setColumnGrayed(3, true);
            }
        }
    }

    private void clearTableInfo() {
        // Clear the player list
        playerList.clear();
        // Clear the preview
        previewList.clear();
        tableInfoLabel.setText("");
        handsPerHourLabel.setText("");
        averagePotLabel.setText("");
        playersLabel.setText("");
        tableNameValue.setText("");
        waitingListLabel.setText("");
        joinWaitingButton.setEnabled(false);
        leaveWaitingButton.setEnabled(false);
    }

    private synchronized void clearLists() {
        // Reset both lists
        clearTableList();
        clearTableInfo();
    }

    private void clearTableList() {
        // Clear the entire table
        gameList.clear();
    }

    /**
     * Values of 0 or less give n/a, and values below 100 are shown in ms. Larger values are shown
     * as whole seconds plus one tenth digit, truncated, so 1530 gives 1.5 s and 150 gives 0.1 s.
     */
    public static final String formatTime(int time) {
        if (time <= 0) {
            return "n/a";
        }

        if (time < 100) {
            return ("" + time) + " ms";
        }

        int mseconds = (time / 100) % 10;
        int seconds = time / 1000;

        return ("" + seconds) + "." + mseconds + " s";
    }

    public final Dimension getScreenSize() {
        return getPanel().getSize();
    }

    /**
     * The table manager also serves as the table service.
     */
    public final TableService getTableService() {
        return this.tableManager;
    }

    /**
     * Resets the lobby chat, rebuilds the list, disables the game format radios and posts a
     * disconnect notice in the chat window; active becomes true.
     */
    public final synchronized void showDisconnected() {
        active = true;
        lobbyChat.reset();

        this.refreshTableList();

        this.ringRadio.setEnabled(false);
        this.tourneyRadio.setEnabled(false);

        // Notify the user
        postMessage(new ChatMessage(DisconnectText.SENDER.toString(),
                    DisconnectText.MESSAGE.toString()));
    }

    /**
     * Resets the lobby chat before handing the panel to another screen.
     */
    public final void switchScreen(ConnectionInfo screen) {
        lobbyChat.reset();

        getPanel().setScreen(screen);
    }

    public final void setPendingScreen(ConnectionInfo screen) {
        activeDialog = screen;
    }

    /**
     * Returns the tournament screen only once it reports ready; otherwise returns null.
     */
    private ConnectionInfo getPendingScreen() {

        // Returns the tournament screen if it is ready
        ConnectionInfo screen = null;
        if (tournamentScreen != null) {
            if (tournamentScreen.isReady()) {
                screen = tournamentScreen;
            }
        }

        return screen;
    }

    /**
     * On a table update, the list is rebuilt and repainted, and then any tables queued before the
     * game types loaded are opened.
     */
    public final void onTablesUpdated() {
        this.refreshTableList();
        refresh();
        // Flush all the pending tables
        flushPendingTables();
    }

    /**
     * Each queued table is passed to openTableDialog with forceDialog true, and then the queue is
     * emptied.
     */
    private void flushPendingTables() {
        for (int i = 0; i < pendingTables.size(); i++) {
            openTableDialog((GameInfo)pendingTables.elementAt(i), true);
        }

        pendingTables.removeAllElements();
    }

    public final void onTreeLoaded(TreeNodeInfo selectedNode) {
        // The game tree has done an update
        updateTree();
    }
    
    public final boolean isActive(){
    	return active;
    }
}
