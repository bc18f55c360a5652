package app.tournament;

import app.ui.GridPoint;

/**
 * One entry of a LayoutList: a text drawn at a grid position, and the width of its column.
 */
class LayoutItem
{
   private String text;
   private GridPoint position;
   private int width;
   private final LayoutList owner;
         
   public LayoutItem( LayoutList owner, String text, GridPoint position, int width )
   {
      this.owner = owner;
      this.text = text;
      this.position = position;
      this.width = width;
   }
   
   
   public final String getText() { return text; }
   public final GridPoint getPosition() { return position; }
   public final int getWidth() { return width; }
   
}
