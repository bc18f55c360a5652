package app.tournament;

import app.game.GamePanel;
import app.lifecycle.Resettable;
import app.lobby2.AppletRegistry;
import app.lobby2.ClientState;
import app.lobby2.GameApplet;
import app.lobby2.GraphicsLoader;
import app.lobby2.TableLoadingScreen;
import app.lobby2.TableConnectScreen;
import app.settings.Settings;

import java.util.Vector;

/**
 * Opens separate table windows for tournament nodes. Requests made before the session
 * is ready are queued and opened later.
 */

public class TableWindowManager implements Resettable {
  /**
   * Created lazily. After reset, the next getInstance builds a fresh manager with an empty queue
   * and no applet or loader, so init must run again.
   */
  private static TableWindowManager instance = null;

  private GameApplet applet = null;
  
  private GraphicsLoader loader = null;
  
  private Vector pending = new Vector();


  private TableWindowManager() {
    super();
  }


  public static final synchronized TableWindowManager getInstance() {
    if (instance == null) {
      instance = new TableWindowManager();
    }

    return instance;
  }
  
  
  /**
   * Initializes this manager.
   */
  public final void init(GraphicsLoader loader_) {
    // Must run before any window is created, because createWindow uses applet and loader.
    applet = AppletRegistry.getInstance()
        .getApplet();
    loader = loader_;
  }


  /**
   * Opens all windows whose requests are pending.
   */
  public final void flushPending() {
    PendingRequest request_;

    // Requests would only be queued again while the session is not ready.
    if (!settings().isReady()) {
      return;
    }

    // Each request is replayed through queueOrOpen. The session is ready here, so none is queued
    // again, and clearing afterwards loses nothing.
    for (int i = 0;i < pending.size();i++) {
      request_ = (PendingRequest)pending.elementAt(i);

      queueOrOpen(request_.getNode(), request_.getPort(), request_.getFlags());
    }

    pending.removeAllElements();
  }


  /**
   * Creates a new window for the given tournament node.
   */
  public final void openWindow(TournamentEntry node_, int port_) {
    // Flags value 2 is used here and value 1 in openWindowOnce. The port identifies the window.
    queueOrOpen(node_, port_, 2);
  }


  /**
   * Creates a new window for the given tournament node with flags value 1.
   */
  public final void openWindowOnce(TournamentEntry node_, int port_) {
    queueOrOpen(node_, port_, 1);
  }


  /**
   * Queues or opens a new window for the given tournament node.
   */
  private void queueOrOpen(TournamentEntry node_, int port_, int flags_) {
    if (!settings().isReady()) {
      pending.addElement(new PendingRequest(
          node_, port_, flags_
        ));

      return;
    }

    // An existing window for the port is brought forward instead of duplicated. If there is none
    // and canOpen is false, the request is dropped.
    GamePanel window_ = app.lobby2.TableWindowManager.getInstance().getWindow(port_);
    int iTable_ = node_.getId(), iGame_ = node_.getGameId();
    String stTable_ = node_.getTableInfo().getName();

    if (window_ != null) {
      window_.showWindow();
    }
    else if (app.lobby2.TableWindowManager.getInstance().canOpenWindow(port_)) {
      createWindow(iTable_, port_, iGame_, flags_, stTable_);
    }
  }


  /**
   * Creates the actual window that represents the table.
   *
   * @param table_ The id of the table to create.
   * @param port_ The port for the table.
   * @param iGame_ The id of the game that the table belongs to.
   * @param flags_ Window flags.
   */
  private void createWindow(int table_, int port_, int iGame_, int flags_, String stTable_) {
    // Fixed size of 792 by 550, not resizable.
    GamePanel window_ = new GamePanel(792, 550, null, applet, "Poker");

    window_.setResizable(false);

    TableConnectScreen screen_ = new TableConnectScreen(
        window_, port_, applet, loader, iGame_, flags_, stTable_
      );

    // When graphics are not loaded yet, a loading screen wraps the connect screen.
    if (loader.isLoaded()) {
      window_.setScreen(screen_);
    }
    else {
      window_.setScreen(new TableLoadingScreen(window_, loader, screen_));
    }

    window_.showWindow();

    // Registered under the port, so later requests for that port find this window.
    app.lobby2.TableWindowManager.getInstance().openWindow(
        port_, window_, table_, false
      );
  }


  /**
   * Returns the settings stored with the client state singleton.
   */
  private Settings settings() {
    return ClientState.getInstance().getSettings();
  }


  /**
   * Resets this singleton.
   */
  public final void reset() {
    instance = null;
  }
}
