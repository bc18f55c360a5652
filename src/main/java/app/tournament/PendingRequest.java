package app.tournament;

/**
 * Stores enough information to satisfy a previous open-window request. These requests
 * are queued up until the session is ready: the tournament node, the port and the
 * window flags.
 */

public class PendingRequest {
  private TournamentEntry node;
  private int type;
  private int flags;


  /**
   * type holds the port given to queueOrOpen, and flushPending passes it back as the port.
   */
  PendingRequest(TournamentEntry node_, int type_, int flags_) {
    super();

    node = node_;
    type = type_;
    flags = flags_;
  }


  final TournamentEntry getNode() {
    return node;
  }
  
  
  final int getType() {
    return type;
  }


  final int getFlags() {
    return flags;
  }
}
