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
 public CardLabelSet(GamePanel parent,int index,GameApplet applet,
                     GraphicsLoader loader,int soundIndex)
//-----------------------------------------------------------------------------------------
 {
   // All arguments pass unchanged to AbstractTablePanel.
   super (parent, index, applet, loader, soundIndex);
 } // eof constructor



//*****************************************************************************************
/**Returns the single labels for the labels for the players names.
 */
public final GridPoint[] getNamePositions() 
//-----------------------------------------------------------------------------------------
{
  // Each getter returns the points stored under one LayoutKeys key through getPoints. The getters
  // are final, so subclasses cannot point them at another key.
  return getGridPoints(LayoutKeys.NAME_LABELS);
} // eof method


//*****************************************************************************************
/**Returns the single labels for the labels for the bets.
 */
public final GridPoint[] getChipPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.BET_LABELS);
} // eof method


//*****************************************************************************************
/**Returns the single labels for the labels for the stacks.
 */
public final GridPoint[] getSeatPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.STACK_LABELS);
} // eof method
//*****************************************************************************************
/**Returns the single labels for the labels for the cards.
 */
public final GridPoint[] getCardPositions() 
//-----------------------------------------------------------------------------------------
{
  // Cards, chips and timers use their own keys, so their positions can be set apart from the name,
  // bet and stack positions.
  return getGridPoints(LayoutKeys.CARD_LABELS);
} // eof method

//*****************************************************************************************
/**Returns the single labels for the pot and the board cards.
 */
public final GridPoint[] getPotPositions() 
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.CHIP_LABELS);
} // eof method

//*****************************************************************************************
/**Returns the single labels for the dealer button, by the dealer's seat.
 */
public final GridPoint[] getDealerPositions()
//-----------------------------------------------------------------------------------------
{
  return getGridPoints(LayoutKeys.TIMER_LABELS);
} // eof method

	//*****************************************************************************************
	/**Returns the single labels for the action buttons.
	 */
	public final GridPoint[] getButtonPositions()
	//-----------------------------------------------------------------------------------------
	{
	  // This class does not copy the array it returns, so changes made by a caller reach whatever
	  // getPoints handed out.
	  return getGridPoints(LayoutKeys.STATUS_LABELS);
	} // eof method


} //eof class
