package app.tournament;

import app.game.Event;

class TourLogic extends BaseLogic
{
   // Members
   private final TournamentPane owner2;
   
   
   public TourLogic( TournamentPane owner, PrivateTournamentScreen state )
   {
      super( owner, state );
      owner2 = owner;
   }
   
   
   // Overridden
   public final void onEnter() {}
   /**
    * This logic ignores both entering and events.
    */
   public final void onResult( Event event ) {}
}
