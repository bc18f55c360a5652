package app.lobby2;

import app.game.GameEvent;
import app.game.EventTarget;

//=========================================================================================
/**An event that carries a seat index.
 */
class SeatIndexListener extends GameEvent
//=========================================================================================
{
  /**
   * This is set only in the constructor and is not range-checked here.
   */
  private int index;
  private final TableControls controls;

  //*****************************************************************************************
  /**Creates a new <code>SeatIndexListener</code> object.
   */
  public SeatIndexListener(TableControls controls, EventTarget target,
                        int index)
  //-----------------------------------------------------------------------------------------
  {
    // The target goes to GameEvent; the controls and index are kept alongside it for later reads.
    super(target);
    this.controls = controls;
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
