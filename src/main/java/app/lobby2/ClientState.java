/*
 * Holds the client-wide shared objects in one lazily created instance: factories, the graphics
 * theme, the lobby dispatcher, the asset manager, connection statistics, preferences, profile, and
 * the server and user identity. Other classes reach them through getInstance(), so whatever is set
 * here is seen by every caller until reset() drops the instance. Most fields are plain
 * set-then-get slots that stay null until their setter runs. Settings and the game-type registry
 * are instead built on their first get. getImageCache and getServerLocation derive their results
 * from other fields, so those fields' setters must run first.
 */
package app.lobby2;

import app.assets.AssetManager;
import app.cache.index.EventDispatcher;
import app.lobby.LobbyCompFactory;
import app.net.ConnectionStats;
import app.prefs.Preferences;
import app.settings.Settings;
import app.gametypes.GameTypeRegistry;
import app.lifecycle.Resettable;
import app.config.ColorProperties;

public class ClientState implements Resettable {
	
    /**
     * The single shared instance. It is null before the first getInstance() call and after
     * reset().
     */
    private static ClientState instance;
    
    private LobbyCompFactory lobbyFactory;
    private PokerTableFactory tableFactory;
    private InfoWindowFactory infoWindowFactory;
    private ImageResources graphicsTheme;
    private EventDispatcher lobby;
    private AssetManager assetManager;
    private ConnectionStats connectionStats;
    private Settings settings;
    private Preferences preferences;
    private GameTypeRegistry gameTypeRegistry;
    private String serverName;
    private String serverAddress;
    /**
     * Starts empty rather than null, so getUserName returns "" before setUserName is called.
     */
    private String userName = "";
    private int connectionId;
    private ColorProperties profile;
    
    /**
     * Private, so instances come only from getInstance().
     */
    private ClientState() {}
    
	/**
	 * Clears only the static reference; this object keeps its fields, and the next getInstance()
	 * builds a fresh, empty one. Callers still holding the old object keep reading its values.
	 */
	public final void reset() {
        instance = null;
    }
	
    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static final synchronized ClientState getInstance() {
        if (instance == null)
            instance = new ClientState();
        return instance;
    }

    public final LobbyCompFactory getLobbyFactory() {
        return lobbyFactory;
    }

    public final PokerTableFactory getTableFactory() {
        return tableFactory;
    }
    
    public final InfoWindowFactory getInfoWindowFactory() {
        return infoWindowFactory;
    }

    public final ImageResources getGraphicsTheme() {
        return graphicsTheme;
    }

    public final AssetManager getAssetManager() {
        return assetManager;
    }
    
    public final Settings getSettings() {
        // Built on first call, so this getter returns a non-null Settings even when no setter
        // exists for it.
        if (settings == null)
            settings = new Settings();
        return settings;
    }
    
    /**
     * Created on first use; the lobby's table manager fills it.
     */
    public final GameTypeRegistry getGameTypeRegistry() {
        if (gameTypeRegistry == null)
            gameTypeRegistry = new GameTypeRegistry();
        return gameTypeRegistry;
    }

    public final int getConnectionId() {
        return connectionId;
    }

    public final String getUserName() {
        return userName;
    }
    
    public final ConnectionStats getConnectionStats() {
        return connectionStats;
    }
        
    public final Preferences getPreferences() {
        return preferences;
    }

    /**
     * Joins address and name with a slash: address "host:80" and name "main" give "host:80/main".
     * A field that was never set appears as the text "null".
     */
    public final String getServerLocation() { 
    	return (new StringBuffer()).append(serverAddress).append("/").append(serverName).toString(); 
    }

	/**
	 * Requires setAssetManager to have been called first.
	 */
	public final ImageArray getImageCache() {
		return assetManager.getImageArray();
	}	
	
	public final ColorProperties getProfile() {
		return profile;
	}
	
	public final EventDispatcher getLobby() {
		return lobby;
	}

	public final void setLobbyFactory(LobbyCompFactory lobbyFactory) {
		this.lobbyFactory = lobbyFactory;
	}

	public final void setTableFactory(PokerTableFactory tableFactory) {
		this.tableFactory = tableFactory;
	}

	public final void setInfoWindowFactory(InfoWindowFactory infoWindowFactory) {
		this.infoWindowFactory = infoWindowFactory;
	}

	public final void setGraphicsTheme(ImageResources graphicsTheme) {
		this.graphicsTheme = graphicsTheme;
	}

	public final void setLobby(EventDispatcher lobby) {
		this.lobby = lobby;
	}

	public final void setAssetManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public final void setPreferences(Preferences preferences) {
		this.preferences = preferences;
	}

	public final void setConnectionId(int connectionId) {
		this.connectionId = connectionId;
	}
	
	public final void setConnectionStats(ConnectionStats stats) {
		this.connectionStats = stats;
	}
	
    public final void setUserName(String userName) {
        this.userName = userName;
    }
    
	public final void setProfile(ColorProperties profile) {
		this.profile = profile;
	}

	public final void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public final void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}


    
}
