/*
 * Turns a GameEvent into a display line of the form "<label> text", plus a prefixed flag. A
 * persistent event uses the default prefix as its label and is always prefixed. Otherwise a
 * category starting with "^" loses the caret and is marked prefixed.
 */
package app.tournament;

import game.protocol.GameEvent;
import app.text.Labels;

public class MessageLabel
{
   private String text;
   private boolean prefixed;

   /**
    * For example, category "^Info" with text "hi" gives "<Info> hi" and prefixed true, while
    * category "Info" gives "<Info> hi" and prefixed false.
    */
   public MessageLabel( GameEvent event )
   {
      String label = event.getCategory();
      String message = event.getText();
      // This local shadows the field; the field is only set later, through setFields.
      boolean prefixed = false;

      if ( event.isPersistent() ) 
      {
         label = defaultPrefix();
         message = event.getText();
         prefixed = true;
      }
      else if ( startsWithCaret( label ) )        
      {
         prefixed = true;
         label = removeCaret( label );
      }

      setFields( label, message, prefixed );
   }

   
   public final String getText() 
   {
      return text;
   }


   public final boolean isPrefixed()
   {
      return prefixed;
   }


   private void setFields( String label, String message, boolean prefixed )
   {
      this.text = format( label, message );
      this.prefixed = prefixed;
   }
   

   private String format( String label, String text )
   {
      return "<" + label + ">" + " " + text;
   }


   /**
    * Drops exactly one leading character, the length of "^".
    */
   private String removeCaret( String label )
   {
      return label.substring( "^".length() );
   }

   
   private boolean startsWithCaret( String label )
   {
      return label.startsWith( "^" );
   }

   
   private String defaultPrefix()
   {
      return Labels.DEFAULT_PREFIX.toString();
   }

   
} // End of MessageLabel class
