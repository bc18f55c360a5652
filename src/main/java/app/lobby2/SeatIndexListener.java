package app.lobby2;

import app.game.Event2;
import app.game.EventTarget;

//=========================================================================================
/**An event that carries a seat index.
 */
class SeatIndexListener extends Event2
//=========================================================================================
{
  /**
   * This is set only in the constructor and is not range-checked here.
   */
  private int index;
  private final TableControls table;

  //*****************************************************************************************
  /**Creates a new <code>SeatIndexListener</code> object.
   */
  public SeatIndexListener(TableControls table, EventTarget target,
                           int index)
  //-----------------------------------------------------------------------------------------
  {
    // The target goes to Event2, and the table and index are kept alongside it for later reads.
    super(target);
    this.table = table;
    this.index = index;
  } // eof constructor

  //*****************************************************************************************
  /**Returns the index.
   */
  public final int getIndex()
  //-----------------------------------------------------------------------------------------
  {
    return index;
  } // eof method
}
