package app.lobby2;

import app.game.GamePanel;
import app.ui.GridPoint;

//=========================================================================================
/**This class provides the label positions of the form for the table.
 */
public class CardLabelSet extends AbstractTablePanel
//=========================================================================================
{
//*****************************************************************************************
/**Creates a new <code>CardLabelSet</code> object.
 */
 public CardLabelSet(GamePanel parent,int tableId,GameApplet applet,
                     GraphicsLoader loader,int variant)
//-----------------------------------------------------------------------------------------
 {
   // All arguments pass unchanged to AbstractTablePanel.
   super (parent, tableId, applet, loader, variant);
 } // eof constructor



//*****************************************************************************************
/**Returns the single labels for the labels for the players names.
 */
public final GridPoint[] getNamePositions() 
//-----------------------------------------------------------------------------------------
{
  // Each getter returns the points stored under one LayoutKeys key through getGridPoints. The
  // getters are final, so subclasses cannot point them at another key.
  return getGridPoints(LayoutKeys.NAME_POSITIONS);
} // eof method


//*****************************************************************************************
/**Returns the single labels for the labels for the bets.
 */
public final GridPoint[] getChipPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.BET_POSITIONS);
} // eof method


//*****************************************************************************************
/**Returns the single labels for the labels for the seats.
 */
public final GridPoint[] getSeatPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.SEAT_POSITIONS);
} // eof method
//*****************************************************************************************
/**Returns the single labels for the labels for the cards.
 */
public final GridPoint[] getCardPositions() 
//-----------------------------------------------------------------------------------------
{
  // Cards, the pot and the dealer button use their own keys, so their positions can be set apart
  // from the name, bet and seat positions.
  return getGridPoints(LayoutKeys.CARD_POSITIONS);
} // eof method

//*****************************************************************************************
/**Returns the single labels for the pot and the board cards.
 */
public final GridPoint[] getPotPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.POT_POSITIONS);
} // eof method

//*****************************************************************************************
/**Returns the single labels for the dealer button, by the dealer's seat.
 */
public final GridPoint[] getDealerPositions()
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.DEALER_POSITIONS);
} // eof method

	//*****************************************************************************************
	/**Returns the single labels for the action buttons.
	 */
	public final GridPoint[] getButtonPositions()
	//-----------------------------------------------------------------------------------------
	{
	  // This class does not copy the array it returns, so changes made by a caller reach whatever
	  // getGridPoints handed out.
	  return getGridPoints(LayoutKeys.BUTTON_POSITIONS);
	} // eof method


} //eof class
