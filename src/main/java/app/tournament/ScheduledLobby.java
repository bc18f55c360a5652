/*
 * A port handler for one lobby tab, named "ScheduledLobbyLogic" followed by the tab name. The
 * constructor builds the name, calls the inherited registerListener, and logs its creation.
 * Message handling is left entirely to the superclass.
 */
package app.tournament;

import app.cache.index.EventDispatcher;
import app.cache.index.TournamentListHandler;
import app.game.GameEvent;
import app.log.Log;
import app.log.LogLevel;

public class ScheduledLobby extends AbstractPortHandler
{
   private String name;

   
   public ScheduledLobby( LobbyTab tab, EventDispatcher eventDispatcher, TournamentListHandler tourStarter, EnteredTournamentRegistry enteredTours )
   {
      super( tab, eventDispatcher, tourStarter, enteredTours );
      
      // The name is set before the log line, which reads it back through toString().
      name = buildName( tab );
      
      registerListener();
      
      Log.getInstance().log( LogLevel.DEBUG, "Creating " + toString() );
   }
   
   
   
   /**
    * The tab name is appended as is, so name "A" gives "ScheduledLobbyLogicA".
    */
   private String buildName( LobbyTab tab )
   {
      return "ScheduledLobbyLogic" + tab.getName();
   }
   
   
   public final String toString()
   {
      return name;
   }   
   
   
   
   // Overridden
   public void handleMessage( GameEvent event )
   {
      super.handleMessage( event );
   }

   
   public String getName()
   {
      return name;
   }   
}
