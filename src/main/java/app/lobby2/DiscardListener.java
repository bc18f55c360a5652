/*
 * Turns a discard callback into a discard request: on each result it sends the hand panel's
 * selected cards through the table's action sender and then clears the selection.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;
import app.log.Log;
import app.log.LogLevel;

//=========================================================================================
/**This class handles the events for discarding.
 */
class DiscardListener implements ResultCallback
//=========================================================================================
{
  private final TableControls table;

  //*****************************************************************************************
  /**Creates a new <code>DiscardListener</code> object.
   */
  DiscardListener(TableControls table)
  //-----------------------------------------------------------------------------------------
  {
    this.table=table;
  } // eof constructor

  //*****************************************************************************************
  public final void onResult(Event event)
  //-----------------------------------------------------------------------------------------
  {
    // The event itself is not read; every callback leads to a discard.
    Log.getInstance().log(LogLevel.DEBUG, "Discard action");
    // The selected cards are read before resetSelection runs; swapping the two calls would read
    // the selection after it was cleared.
    table.getActionSender().discard(table.getHandPanel().getSelectedCards());
    table.getHandPanel().resetSelection();
  } // eof method

}
