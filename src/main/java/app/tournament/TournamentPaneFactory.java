package app.tournament;

import app.cache.index.EventDispatcher;
import app.cache.index.GameType;
import app.cache.index.TournamentListHandler;
import app.util.Preconditions;
import app.entered.EnteredClient;

/**
 * Creates port handlers, supplying them with necessary objects.
 */

public class TournamentPaneFactory {
  /**
   * Connection to the server.
   */
  private EventDispatcher connection;

  /**
   * Handles lists of mtt nodes and players in mtts.
   */
  private TournamentListHandler listHandler;

  /**
   * Handler for entered tournaments, working on the registry.
   */
  private EnteredTournamentsHandler enteredHandler;

  /**
   * Stores which tournaments the user has already entered.
   */
  private EnteredTournamentRegistry registry;


  public TournamentPaneFactory(EventDispatcher connection_, TournamentListHandler listHandler_) {
    connection = connection_;
    listHandler = listHandler_;
    // One registry is shared by every handler this factory creates and by the entered handler.
    registry = new EnteredTournamentRegistry();
    enteredHandler = new EnteredTournamentsHandler(registry);
  }


  /**
   * Creates the port handler matching the type of the given tab.
   */
  final synchronized AbstractPortHandler createPortHandler(LobbyTab tab_) {
    // A null tab is rejected before its type is read.
    Preconditions.checkNotNull(tab_);

    if (tab_.getType() == GameType.SCHEDULED) {
      // SCHEDULED tabs get a ScheduledLobby and PRIVATE_SCHEDULED tabs a PrivateTournamentScreen.
      return new ScheduledLobby(tab_, connection, listHandler, registry);
    }
    else if (tab_.getType() == GameType.PRIVATE_SCHEDULED) {
      return new PrivateTournamentScreen(tab_, connection, listHandler, registry);
    }
    else {
      // Any other type fails the precondition. null is returned only if fail returns.
      Preconditions.fail("Invalid node type: " + tab_.getType());

      return null;
    }
  }


  /**
   * Creates a new client for the connection of this factory.
   */
  public final EnteredClient createClient() {
    return new EnteredClient(connection);
  }
}
