/*
 * Draws a framed list of texts. Colours, bounds and font come from style, and the factory supplies
 * the font and the frame icon. At construction the text and position of each LayoutList item are
 * copied into parallel arrays. paint draws the frame first, then the fill rectangle and the texts.
 * Items added to the LayoutList afterwards are not drawn, because count is fixed at construction.
 */
package app.tournament;

import app.game.Bounded;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;
import app.config.ColorProperties;

/**
 * The GameListFrame holds text and positions 
 * of a list of names and shows a frame with it.
 */
public class GameListFrame extends Bounded
{
	// Members
	private LobbyCompFactory factory;
	private int frameColor;
	private Bounds frame;
	private Bounds frameFill;
	private int headerColor;
	private Sprite textRenderer;
	private int count;
	private String[] names;
	private GridPoint[] positions;
	
	public GameListFrame( ColorProperties style, Bounds bounds, int zOrder, LayoutList list )
	{
		super( bounds, zOrder );
		initialize( style, list );
	}
	
	/**
	 * The factory must be set before loadStyle, which takes the text font from it.
	 */
	private void initialize( ColorProperties style, LayoutList list )
	{
		factory = ClientState.getInstance().getLobbyFactory();
		loadStyle( style );
		loadItems( list );
	}
	
	/**
	 * The frame icon is drawn first; the fill rectangle and the texts are then painted over it.
	 */
	public final void paint( Picture g )
	{
		drawFrame(g);
		drawItems(g);
	}
	
	private void loadStyle( ColorProperties style )
	{
		frameColor = style.getColor( "GAME_LIST_FRAME_COLOR" );
		frame = style.getBounds( "GAME_LIST_FRAME" );
		frameFill = style.getBounds( "GAME_LIST_FRAME_FILL" );
		headerColor = style.getColor( "HEADER_FONT_COLOR" );
		textRenderer = factory.selectFont( false, false );
	}

	/**
	 * The fill uses frameColor and the texts use headerColor. Each text is drawn at the position
	 * stored at the same index.
	 */
	private void drawItems( Picture g )
	{
		g.setColor( frameColor );
		g.fillRect( frameFill.x, frameFill.y, frameFill.width, frameFill.height );
		g.setColor( headerColor );
		for ( int i = 0; i < count; i++ )
		{
			textRenderer.drawString( g, names[i], positions[i].x, positions[i].y );
		}
	}

	/**
	 * Fills the arrays in the same index order as the list. An empty list leaves count 0, so only
	 * the frame and the fill are drawn.
	 */
	private int[] loadItems( LayoutList list )
	{
		count = list.size();
		int[] widths = new int[count];
		names = new String[count];
		positions = new GridPoint[count];
		for ( int i = 0; i < count; i++ )
		{
			widths[i] = list.getWidth( i );
			names[i] = list.getText( i );
			positions[i] = list.getPosition( i );
		}
		return widths;
	}
	
	/**
	 * frameColor is set before the factory draws the minimize icon inside the frame bounds.
	 */
	private void drawFrame( Picture g )
	{
		g.setColor( frameColor );
		factory.drawMinimizeIcon( g, frame );
	}
}
