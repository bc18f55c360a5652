/*
 * A concrete BaseLogic whose onEnter and onResult do nothing. It keeps its own reference to the
 * owning pane alongside the one BaseLogic holds privately.
 */
package app.tournament;

import app.game.Event;

class TourLogic extends BaseLogic
{
   // Members
   private final TournamentPane pane;
   
   
   public TourLogic( TournamentPane owner, PrivateTournamentScreen state )
   {
      super( owner, state );
      pane = owner;
   }
   
   
   // Overridden
   public final void onEnter() {}
   public final void onResult( Event event ) {}
}
