package app.tournament;

import app.ui.GridPoint;

/**
 * One entry of a LayoutList: a text drawn at a grid position and spanning a line count.
 */
class LayoutItem
{
   private String text;
   private GridPoint position;
   private int lines;
   private final LayoutList owner;
         
   public LayoutItem( LayoutList owner, String text, GridPoint position, int lines )
   {
      this.owner = owner;
      this.text = text;
      this.position = position;
      this.lines = lines;
   }
   
   
   public final String getText() { return text; }
   public final GridPoint getPosition() { return position; }
   public final int getLines() { return lines; }
   
}
