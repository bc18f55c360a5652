/*
 * Builds a dialog whose frame and two buttons are placed by bounds read from the table factory's
 * settings, and lets callers attach a result callback to each button. The constructor creates both
 * buttons, so onFoldClicked and onCheckClicked can hand the stored button to setButtonListener at
 * any time after construction.
 */
package app.lobby2;

import app.game.ResultCallback;
import app.ui.Bounds;
import app.config.ColorProperties;
import text.ConfirmFoldText;
import app.widget.Button;
import java.awt.event.KeyEvent;

/**
 * Dialog with fold and check buttons whose rects come from settings. The buttons are registered
 * under the keys F1 and F2.
 */
public class ConfirmFoldDialog extends ButtonDialog
{
  private Button foldButton;
  private Button checkButton;
  
  public ConfirmFoldDialog()
  {
    // The static getSettings is evaluated before super runs, which is why the settings lookup is
    // static rather than tied to this instance.
    super(ConfirmFoldText.TITLE.toString(), getSettings().getBounds("CONFIRM_FOLD_DIALOG_RECT"), false);
    createButtons();
  }
  
  private void createButtons()
  {
    Bounds foldBounds = getSettings().getBounds("CONFIRM_FOLD_BUTTON_RECT");
    Bounds checkBounds = getSettings().getBounds("CONFIRM_CHECK_BUTTON_RECT");
    foldButton = addCodedButton(ConfirmFoldText.FOLD.toString(), foldBounds, KeyEvent.VK_F1);
    checkButton = addCodedButton(ConfirmFoldText.CHECK.toString(), checkBounds, KeyEvent.VK_F2);
  }
  
  public final void onFoldClicked(ResultCallback callback)
  {
    setButtonListener(foldButton, callback);
  }
  
  public final void onCheckClicked(ResultCallback callback)
  {
    setButtonListener(checkButton, callback);
  }
  
  /**
   * Both helpers go through the ClientState singleton on every call, so the dialog uses whichever
   * table factory that singleton holds at construction.
   */
  private static final PokerTableFactory getTableFactory()
  {
    return ClientState.getInstance().getTableFactory();
  }
  
  private static final ColorProperties getSettings()
  {
    return getTableFactory().getSettings();
  }
}
