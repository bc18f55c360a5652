/*
 * Forwards every result it receives to a ConfirmDialog as the answer 0, the same value the
 * dialog's yes button produces.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;

//=========================================================================================
class ConfirmYesNoListener implements ResultCallback
//=========================================================================================
{
   private final ConfirmDialog dialog;

  //*****************************************************************************************
  private ConfirmYesNoListener(ConfirmDialog dialog)
  //-----------------------------------------------------------------------------------------
  {
    this.dialog=dialog;
  } // eof constructor

  //*****************************************************************************************
  ConfirmYesNoListener(ConfirmDialog dialog, Object unused)
  //-----------------------------------------------------------------------------------------
  {
    // The second argument is not stored; this package-level constructor only hands the dialog to
    // the private one.
    this(dialog);
  } // eof constructor

  //*****************************************************************************************
  public final void onResult(Event event)
  //-----------------------------------------------------------------------------------------
  {
    // The incoming event is not read, so every callback yields 0 whatever its source.
    ConfirmDialog.forwardEvent(dialog, new Event(new Integer(0)));
  } // eof method
  
}
