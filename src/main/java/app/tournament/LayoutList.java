/*
 * An ordered list of LayoutItem entries, each holding a text, a grid position and a width. Every
 * accessor indexes by insertion order. The constructor is package-private, so only code in this
 * package can create one.
 */
package app.tournament;

import app.ui.GridPoint;
import java.util.Vector;

/**
 * The LayoutList holds texts, positions 
 * and widths of a list's columns.
 */
public class LayoutList
{
	Vector items = new Vector();
	
	LayoutList()
	{
		
	}

	public final void add( String text, GridPoint position, int width )
	{
		LayoutItem item = new LayoutItem( this, text, position, width );
		items.addElement( item );
	}
	
	public final int size()
	{
		return items.size();
	}

	public final String getText( int i )
	{
		return getItem( i ).getText();
	}


	public final GridPoint getPosition( int i )
	{
		return getItem( i ).getPosition();
	}


	public final int getWidth( int i )
	{
		return getItem( i ).getWidth();
	}

	
	/**
	 * An index outside 0..size()-1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	private LayoutItem getItem( int i )
	{
		return (LayoutItem)items.elementAt( i );
	}
	
} // End of class LayoutList
