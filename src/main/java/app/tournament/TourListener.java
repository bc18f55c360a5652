/*
 * A callback that receives a LobbyDialog together with an Answer through onAnswer.
 */
package app.tournament;

import app.lobby2.LobbyDialog;

public interface TourListener 
{
   void onAnswer( LobbyDialog event, Answer answer );
}
