package app.tournament;

import app.game.StatusEvent;

public interface TourListener 
{
   /**
    * Receives each status update together with its answer.
    */
   void onUpdate( StatusEvent event, Answer answer );
}
