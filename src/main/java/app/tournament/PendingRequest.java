package app.tournament;

/**
 * Stores enough information to satisfy a previous open-window request. These requests
 * are queued up until the session is ready: the tournament node, the port and the
 * window flags.
 */

public class PendingRequest {
  private TournamentEntry node;
  private int port;
  private int flags;


  /**
   * port holds the port given to queueOrOpen, and flushPending passes it back as the port.
   */
  PendingRequest(TournamentEntry node_, int port_, int flags_) {
    super();

    node = node_;
    port = port_;
    flags = flags_;
  }


  final TournamentEntry getNode() {
    return node;
  }
  
  
  final int getPort() {
    return port;
  }


  final int getFlags() {
    return flags;
  }
}
