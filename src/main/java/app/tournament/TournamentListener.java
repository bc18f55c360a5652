package app.tournament;

import app.client.ClientInfo;

/**
 * Callbacks for joining and leaving, each given the client info involved.
 */
public interface TournamentListener {
  public void onJoined(ClientInfo info_);


  public void onLeft(ClientInfo info_);
}
