/*
 * Base for lobby screens. It builds a content component holding a top child, and adds a chat panel
 * and two divider lines from style properties into that top child. It reports changes to Observers
 * as LobbyEvent objects. The constructor leaves the screen hidden until a subclass calls show().
 * The chat-related LobbyListener callbacks forward straight to the chat panel, while subclasses
 * implement onPayload and onNode.
 */
package app.tournament;

import app.game.BaseComponent;
import app.game.Bounded;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import game.protocol.ChatMessage;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;
import java.util.Observable;
import app.log.Log;
import app.log.LogLevel;
import app.config.ColorProperties;
import text.ChatText;
import app.text.NickText;
import app.text.TextDictionary;
import app.widget.Line;

abstract public class BaseScreen extends Observable implements LobbyListener
{
   // Members
   ColorProperties resources;
   BaseComponent content;

   BaseComponent top;
   private Dimension dimension;
   private ChatPanel chat;   
   
   
   abstract public void onPayload( TournamentEntry payload );
   abstract public void onNode( PlayerList node );

   
   // Constructor
   public BaseScreen( ColorProperties style, Dimension size )
   {
      Log.getInstance().log( LogLevel.DEBUG, "Creating " + toString() );
      
      dimension = size;
      resources = style;
      // Top has to exist before createChat and initDividers run, because both add through
      // addComponent, which writes into top.
      top = this.createTop();
      // getContentOffset() and, in createChat, getTitle() are overridable and run from this
      // constructor, before any subclass fields are set.
      content = createComponent( getContentOffset() );
      content.add( top );
      createChat();
      // Divider lines are added after the chat panel, so they come later in top's child order.
      initDividers();
         
      // Every screen starts hidden; only show() makes the content visible.
      hide();
   }
   
   
   // Creates and adds the divider lines
   private void initDividers()
   {
      int color = resources.getColor( "DIVIDER_LINE_ONE_COLOR" );
      GridPoint p1 = resources.getPoint( "DIVIDER_LINE_ONE_START" );
      GridPoint p2 = resources.getPoint( "DIVIDER_LINE_ONE_END" );
      addDivider( p1, p2, color );

      // Line #2
      int color2 = resources.getColor( "DIVIDER_LINE_TWO_COLOR" );
      GridPoint p3 = resources.getPoint( "DIVIDER_LINE_TWO_START" );
      GridPoint p4 = resources.getPoint( "DIVIDER_LINE_TWO_END" );
      addDivider( p3, p4, color2 ); 
   }   


   /**
    * Dividers go into top, not straight into content.
    */
   private void addDivider( GridPoint start, GridPoint end, int color ) 
   {
      Line line = new Line( color, start.x, start.y, end.x, end.y );
      addComponent( line ); 
   }
   
   
   private void createChat()
   {
      Bounds r = new Bounds( resources.getBounds( "CHAT_FRAME" ) );
      // The panel is sized from the whole screen dimension and titled by getTitle(). It is flagged
      // visible at once, but it only shows while content is visible.
      chat = new ChatPanel( getSize(), getTitle(), r );
      addComponent( chat );
      chat.setVisible( true );
   }
   
   
   protected final BaseComponent createTop()
   {
      return createComponent( 0 );
   }
   
   
   /**
    * Places the component at x 0 with the given vertical offset, so createTop yields one at offset
    * 0.
    */
   protected final BaseComponent createComponent( int vOffset )
   {
      return new BaseComponent( 0, vOffset, 100 );
   }
   
   
   /**
    * Subclasses override this to push content down. It is read once, in the constructor.
    */
   protected int getContentOffset()
   {
      return 0;
   }   
   
   
   protected String getTitle()
   {
      return ChatText.TITLE.toString();
   }

   
   protected final void fireEvent( LobbyEventType type )
   {
      postEvent( type, null );
   }
   

   /**
    * setChanged must come first: Observable only notifies observers while it is flagged as
    * changed, and notifyObservers clears the flag again.
    */
   protected final void postEvent( LobbyEventType type, Object attachment )
   {
      setChanged();
      notifyObservers( new LobbyEvent( type, attachment ) );
   }
   
   
   /**
    * Relies on the chat panel the constructor always creates.
    */
   protected final void setChatSender( TextListener sender )
   {
      chat.setSender( sender );
   }
   
   
   protected final void show()
   {
      content.setVisible( true );
   }
   
   
   protected final void hide()
   {
      content.setVisible( false );
   }
   
   
   public final BaseComponent getContent()
   {
      return content;
   }
   
   
   /**
    * Adds to the top component, while addToContent adds straight to content.
    */
   protected final void addComponent( Bounded component )
   {
      top.add( component );
   }
   
   
   protected final void addToContent( Bounded component )
   {
      content.add( component );
   }
   
   
   protected final void resetChat()
   {
      chat.clearMessage();
   }
   
   
   protected final ColorProperties getResources()
   {
      return resources;
   }
   
   
   protected final Dimension getSize()
   {
      return dimension;
   }   

   
   /**
    * The payload rides along as the event attachment; fireExiting sends its event with no
    * attachment.
    */
   protected final void fireEntering( TournamentEntry payload )
   {
      postEvent( LobbyEventType.ENTERING_SPECIFIC_LOBBY, payload );
   }
   

   protected final void fireExiting()
   {
      fireEvent( LobbyEventType.EXITING_SPECIFIC_LOBBY );
   }   


   // LobbyListener   
   public void onChatMessage( ChatMessage message )
   {
      chat.addMessage( message );
   }
   
   
   public void onNickName( NickNameInfo info )
   {
      // The NICK_CHANGED text is filled by replacing {PLAYER_NAME} with the new nickname before it
      // is appended to the chat.
      String message = NickText.NICK_CHANGED.format( new TextDictionary( "{PLAYER_NAME}", info.getNickName() ) );
      chat.appendMessage( message, true );
   }
   
   
   public void onServerMessage( ServerMessage message )
   {
      chat.addMessage( message );
   }  
  
  
   /**
    * onChatEnabled turns the chat input on; onChatDisabled turns it off.
    */
   public void onChatEnabled()
   {
      chat.setInputEnabled( true );
   }
   
   
   public void onChatDisabled()
   {
      chat.setInputEnabled( false );
   }   
  


} // End class BaseScreen
