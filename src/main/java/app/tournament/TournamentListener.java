/*
 * Callbacks for joining and leaving, each given the connection key involved.
 */
package app.tournament;

import app.net.ConnectionKey;

public interface TournamentListener {
  public void onJoined(ConnectionKey info_);


  public void onLeft(ConnectionKey info_);
}
