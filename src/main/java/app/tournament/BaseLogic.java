/*
 * Abstract base for screen logic that receives results through ResultCallback. Subclasses supply
 * onEnter and onResult, while onPause and onResume do nothing by default. It keeps the owning pane
 * and the package-visible screen state.
 */
package app.tournament;

import app.game.Event;
import app.game.ResultCallback;

abstract class BaseLogic implements ResultCallback
{
   // Members
   PrivateTournamentScreen state;
   private final TournamentPane owner;
   
   
   public abstract void onEnter();
   public abstract void onResult( Event event );
   
   
   // Constructor
   public BaseLogic( TournamentPane owner, PrivateTournamentScreen state )
   {
      this.owner = owner;
      this.state = state;
   }
   
   
   // Implementation of ResultCallback interface
   public void onPause() {}
   public void onResume() {}
   
}
