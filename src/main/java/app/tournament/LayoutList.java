package app.tournament;

import app.ui.GridPoint;
import java.util.Vector;

/**
 * The LayoutList holds texts, positions 
 * and line counts of a list layout.
 */
public class LayoutList
{
	/**
	 * Raw Vector of LayoutItem. The getters cast each element, and an index outside 0..size()-1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	Vector items = new Vector();
	
	/**
	 * Package-private, so only this package builds lists.
	 */
	LayoutList()
	{
		
	}

	public final void add( String text, GridPoint position, int lines )
	{
		LayoutItem item = new LayoutItem( this, text, position, lines );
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


	public final int getLines( int i )
	{
		return getItem( i ).getLines();
	}

	
	private LayoutItem getItem( int i )
	{
		return (LayoutItem)items.elementAt( i );
	}
	
} // End of class LayoutList
