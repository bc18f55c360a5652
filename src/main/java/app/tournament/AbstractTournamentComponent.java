package app.tournament;

import app.cache.index.EventDispatcher;
import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.lobby2.UrlOpener;

/**
 * Base class for tournament components that receive messages and use a connection
 * to the server.
 */
public abstract class AbstractTournamentComponent implements MessageReceiver {
  /**
   * Current connection object used to send messages to the server.
   */
  protected EventDispatcher connection;
  

  /**
   * Creates a new instance for the given connection.
   */
  public AbstractTournamentComponent(EventDispatcher connection_) {
    super();
    
    // Set once here. Subclasses read the protected field directly.
    setConnection(connection_);
  }
  
  
  // MessageReceiver implementation
  
  public abstract void handleMessage(GameEvent event_);

  
  public abstract String getName();


  /**
   * Registers this component for game events.
   *
   * @see #unregisterListener
   */
  protected final void registerListener() {
    // Pairs with unregisterListener. While registered, the component gets events through
    // handleMessage.
    InputManager.getInstance()
        .addListener(this);
  }


  /**
   * Unregisters this component for game events.
   *
   * @see #registerListener
   */
  protected final void unregisterListener() {
    InputManager.getInstance()
        .removeListener(this);
  }

  
  /**
   * Returns the connection of the client.
   *
   * @return An <code>EventDispatcher</code>.
   */
  public EventDispatcher getConnection() {
    return connection;
  }

  
  /**
   * Sets the connection of the client.
   */
  private void setConnection(EventDispatcher connection_) {
    connection = connection_;
  }


  /**
   * Opens the tournament page for the id of the given node.
   */
  protected final void openTournamentPage(TournamentEntry node_) {
    // Sends nothing over the connection, it only opens the page for the node's own id.
    UrlOpener.openTournamentPage(node_.getId());
  }


  /**
   * Opens the tournament page for the parent id of the given node.
   */
  protected final void openParentTournamentPage(TournamentEntry node_) {
    // Uses the parent id, not the node id.
    UrlOpener.openTournamentPage(node_.getParentId());
  }
}
