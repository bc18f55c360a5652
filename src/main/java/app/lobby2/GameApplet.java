/*
 * Applet entry point for the lobby client. configure reads the page parameters: id, ports, key
 * arrays, game format and type, site name and custom links. init then creates the packet handler,
 * registers the connection id, message poster and currency preferences in ClientState, and
 * startLobby launches the lobby connection thread. initResources builds the factories and theme
 * and loads the client configuration, and createMainScreen picks the ring-game or tournament lobby
 * from gameFormat. Player settings arrive later through setInitInfo and decide whether the game
 * launcher is muted.
 */
package app.lobby2;

import app.cache.index.EventDispatcher;
import app.cache.index.SubscriptionManager;
import app.client.BusMessage;
import app.client.ClientConfig;
import app.client.ClientListener;
import app.client.ConfigKey;
import app.client.ServerConfigListener;
import app.prefs.Preferences;
import events.PacketModule;
import app.game.GameLauncher;
import app.game.ConnectionInfo;
import app.game.ResourceHandler;
import app.game.GamePanel;
import app.lobby.LobbyCompFactory;
import app.messages.SeatUpdate;
import app.messages.PlayerUpdate;
import app.net.ConnectionMonitor;
import app.net.ConnectionWorker;
import app.net.MessagePoster;
import app.net.MessageQueue;
import app.net.UpdateQueue;
import app.prefs.PrefsLoader;
import app.prefs.PrefsStore;
import game.protocol.PlayerNameInfo;
import app.protocol.SubscriptionStore;
import app.tournament.MainTournamentLobbyScreen;
import app.tournament.TournamentKeys;
import app.util.Preconditions;
import java.net.MalformedURLException;
import java.net.URL;

public class GameApplet extends app.game.GameApplet implements ClientListener, InitHandler {
    private LobbyCompFactory infoWindowFactory;
    private PacketModule eventObserver;
    private int p4Port;
    private int t4Port;
    private int gameId;
    private int[] p4Keys;
    private int[] t4Keys;
    private PlayerNameInfo playerInfo;
    private ConnectionWorker lobbyThread;
    private SettingsFlags settingsFlags;
    private String gameFormat;
    private String gameType;
    private String oobApi;
    private String siteName = "";
    private String[] customLinks;
    private String version;
    private PrefsStore prefsStore = PrefsStore.getInstance();

    protected final void configure() {
        // Each integer parameter must be present and numeric; parseIntParameter throws otherwise,
        // which stops configuration.
        this.gameId = this.parseIntParameter("id");
        this.p4Port = this.parseIntParameter("p4port");
        this.t4Port = this.parseIntParameter("t4port");
        this.p4Keys = new int[4];
        this.t4Keys = new int[4];

        int i;
        for (i = 0; i < 4; ++i) {
            this.p4Keys[i] = this.parseIntParameter("p4key" + i);
            this.t4Keys[i] = this.parseIntParameter("t4key" + i);
        }

        // When the code base URL contains ".pre", all eight key values are zeroed after being
        // read.
        if (this.getCodeBase().toString().indexOf(".pre") != -1) {
            for (i = 0; i < 4; ++i) {
                this.p4Keys[i] = 0;
                this.t4Keys[i] = 0;
            }
        }

        this.gameFormat = this.getParameter("gameFormat");
        this.gameType = this.getParameter("gameType");

        this.oobApi = this.getParameter("oobapi");

        this.siteName = this.getParameter("siteName");

        this.customLinks = new String[2];
        this.customLinks[0] = this.getParameter("customLink1");
        this.customLinks[1] = this.getParameter("customLink2");

        // Replaced by the theme's product id in initResources; getClientCode returns whichever
        // value is current.
        this.version = "XXXX";
    }

    /**
     * A missing parameter reaches parseInt as null, which also throws NumberFormatException, so
     * both cases become a RuntimeException naming the key and the raw value.
     */
    private int parseIntParameter(String key) {
        String value = null;

        try {
            value = this.getParameter(key);
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new RuntimeException("Invalid parameter " + key + " = " + value);
        }
    }

    protected final byte getCustomId() {
        // 4 when CUSTOM_ID is enabled in the client config, otherwise 5.
        return (byte) (ClientConfig.getInstance().isEnabled(ConfigKey.CUSTOM_ID) ? 4 : 5);
    }

    /**
     * eventObserver must exist before startLobby hands it to ConnectionWorker. Game id, poster and
     * currency are registered before the lobby thread starts.
     */
    public final void init() {
        super.init();
        AppletRegistry.getInstance().setApplet(this);
        this.eventObserver = new TournamentPacketHandler();
        ConnectionMonitor.getInstance().addListener(this);
        this.registerServices();
        SubscriptionStore.register(new PlayerUpdate());
        this.startLobby();
    }

    /**
     * Order matters: registerPoster stores the lobby dispatcher in ClientState, and
     * registerCurrency reads it back from there.
     */
    private void registerServices() {
        ClientState.getInstance().setConnectionId(this.gameId);
        MessagePoster poster = this.createPoster();
        this.registerPoster(poster);
        this.registerCurrency();
    }

    private MessagePoster createPoster() {
        MessagePoster poster = new MessagePoster(MessageQueue.getInstance());
        // (addPoster: the registry keeps no poster; the dispatcher holds it as its observer.)
        return poster;
    }

    private void registerPoster(MessagePoster poster) {
        // The new dispatcher becomes ClientState's lobby, with the poster as its observer.
        EventDispatcher subs = new SubscriptionManager("EventPoster");
        ClientState.getInstance().setLobby(subs);
        subs.addObserver(poster);
    }

    private void registerCurrency() {
        int port = this.getP4Port();
        String label = TournamentKeys.ringgamesLabel();
        String contextName = "CurrencyContextRing";
        // gameFormat must be non-null; any value other than "t4" keeps the ring-game port, label
        // and context name.
        if (this.gameFormat.equals("t4")) {
            port = this.getT4Port();
            label = TournamentKeys.tournamentsLabel();
            contextName = "CurrencyContextTour";
        }

        Preferences currencyContext = new Preferences(contextName, port, label, ClientState.getInstance().getLobby());
        ClientState.getInstance().setPreferences(currencyContext);
    }

    public final void startLobby() {
        // The listener and keys are set on the message queue before the worker thread starts.
        MessageQueue.getInstance().addListener(this);
        MessageQueue.getInstance().setKeys(this.p4Keys, this.t4Keys);
        this.lobbyThread = new ConnectionWorker(this.eventObserver, this, "lobby");
        this.lobbyThread.start();
        PrefsLoader.getInstance();
        // LOBBY_MODE enables the game launcher with this applet as its target; otherwise the
        // launcher is disabled.
        if (ClientConfig.getInstance().isEnabled(ConfigKey.LOBBY_MODE)) {
            GameLauncher.getInstance().enable(this);
        } else {
            GameLauncher.getInstance().disable();
        }

        // super.start runs last, after the thread and launcher are set up.
        super.start();
    }

    /**
     * Pending updates are flushed before the lobby thread stops, and the preference store closes
     * only after super.destroy. lobbyThread must be set, so startLobby must have run.
     */
    public final void destroy() {
        UpdateQueue.getInstance().flush();
        this.lobbyThread.shutdown();
        super.destroy();
        this.prefsStore.close();
    }

    protected final void initResources(ResourceHandler resHandler) {
        // Factories and theme are stored in ClientState; one InfoWindowFactory object serves as
        // both the lobby factory and the info-window factory.
        ClientState registry = ClientState.getInstance();
        registry.setAssetManager(this.assets);
        this.infoWindowFactory = new InfoWindowFactory(resHandler);
        ImageResources imgResources = new ImageResources(resHandler);
        registry.setLobbyFactory(this.infoWindowFactory);
        registry.setInfoWindowFactory((InfoWindowFactory) this.infoWindowFactory);
        registry.setGraphicsTheme(imgResources);
        // The theme must be set first, because this line reads it back for the product id.
        this.version = ClientState.getInstance().getGraphicsTheme().getProductId();
        System.out.println(this.version);
        registry.setServerName(imgResources.getBuildNumber());
        registry.setServerAddress(this.getBuildNumber());
        ClientConfig config = ClientConfig.getInstance();
        // The configuration is loaded before its two listeners are added.
        config.load();
        config.addListener(new ServerConfigListener());
        config.addListener(new BusMessage(this));
    }

    /**
     * Only "p4" and "t4" are accepted; any other value is logged and throws. When sound is
     * available, the screen is wrapped in a TableWrapper.
     */
    protected final ConnectionInfo createMainScreen(ResourceHandler resHandler, GamePanel frame) {
        int port;
        String label;
        MoneyPanel lobby;
        if (this.gameFormat.equals("p4")) {
            port = this.getP4Port();
            label = TournamentKeys.ringgamesLabel();
            lobby = new RingGameLobbyScreen(frame, this, null, this.gameType);
        } else {
            if (!this.gameFormat.equals("t4")) {
                Preconditions.log("Invalid gameformat: " + this.gameFormat);
                throw new RuntimeException("Invalid game format=" + this.gameFormat);
            }

            port = this.getT4Port();
            label = TournamentKeys.tournamentsLabel();
            lobby = new MainTournamentLobbyScreen(frame, this, null, null, null);
        }

        ConnectionInfo root = this.createScreen(frame, port, label, lobby);
        if (GameLauncher.getInstance().isAvailable()) {
            root = new TableWrapper(frame, root, this);
        }

        return root;
    }

    private ConnectionInfo createScreen(GamePanel frame, int port, String label, MoneyPanel lobby) {
        ConnectionInfo screen;
        // A port accepted by DialogFactory.isZeroOrLess gets a server dialog; otherwise the lobby
        // is placed behind a ConfirmPanel.
        if (DialogFactory.isZeroOrLess(port)) {
            screen = DialogFactory.createDialog(frame, this, port, "servers", null);
        } else {
            screen = new ConfirmPanel(frame, this, null, port, label, lobby);
        }

        return screen;
    }

    protected final app.ui.Font createFont(ResourceHandler resHandler) {
        return null;
    }

    protected final String getAppName() {
        return this.oobApi;
    }

    public final String getSiteName() {
        return this.siteName;
    }

    /**
     * Only ids 0 and 1 map to customLink1 and customLink2. Other ids, and null, empty or "?"
     * links, give null; a malformed link has its stack trace printed and also gives null.
     */
    public final URL getWebApiUrl(int id) {
        if (id >= 0 && id <= 1) {
            String link = this.customLinks[id];
            if (link != null && !link.equals("") && !link.equals("?")) {
                URL url = null;

                try {
                    url = new URL(link);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                return url;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    protected final String getVersion() {
        String version = "build number not loaded yet";
        // The build number is reported only once initResources has set the graphics theme.
        if (ClientState.getInstance().getGraphicsTheme() != null) {
            version = "" + this.getBuildNumber();
        }

        return version;
    }

    protected final String getClientCode() {
        return this.version;
    }

    protected final String getInitVersion() {
        return "JPC 4.2";
    }

    public final PacketModule getEventObserver() {
        return this.eventObserver;
    }

    /**
     * Created on first use when setGameSettings has not supplied one.
     */
    public SettingsFlags getGameSettings() {
        if (this.settingsFlags == null) {
            this.settingsFlags = new SettingsFlags();
        }

        return this.settingsFlags;
    }

    public PlayerNameInfo getInitInfo() {
        return this.playerInfo;
    }

    /**
     * info must be non-null and a SeatUpdate, because initSettings casts it.
     */
    public void setInitInfo(PlayerNameInfo info) {
        // The user name is stored before the seat flags are applied.
        this.playerInfo = info;
        ClientState.getInstance().setUserName(info.getName());
        this.initSettings(info);
    }

    private void initSettings(PlayerNameInfo info) {
        SettingsFlags settings = this.getGameSettings();
        settings.fromBitmask(((SeatUpdate) info).getFlags());
        this.applySettings(settings);
    }

    private void applySettings(SettingsFlags settingsFlags) {
        // Flag 0 set mutes the game launcher; clear, it unmutes it.
        if (settingsFlags.isSet(0)) {
            GameLauncher.getInstance().mute();
        } else {
            GameLauncher.getInstance().unmute();
        }

    }

    public final int getT4Port() {
        return this.t4Port;
    }

    public final int getP4Port() {
        return this.p4Port;
    }

    /**
     * Replaces the settings without applying them; muting changes only through setInitInfo.
     */
    public final void setGameSettings(SettingsFlags settingsFlags) {
        this.settingsFlags = settingsFlags;
    }

    protected final void initHook() {
        this.registerLobbyObservers();
    }

    /**
     * Routes the lobby dispatcher's client events to the packet handler and its game events to the
     * applet's event queue. This relies on registerPoster having already stored the lobby.
     */
    private void registerLobbyObservers() {
        EventDispatcher lobby = ClientState.getInstance().getLobby();
        lobby.setClientHandler(this.eventObserver);
        lobby.setGameHandler(this.getEventQueue());
    }
}
