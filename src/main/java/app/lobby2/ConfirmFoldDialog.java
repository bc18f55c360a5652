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
    // The settings are read through a static helper because they are needed inside the super call,
    // before any field exists.
    super(ConfirmFoldText.TITLE.toString(), getSettings().getBounds("CONFIRM_FOLD_DIALOG_RECT"), false);
    createButtons();
  }
  
  private void createButtons()
  {
    Bounds bounds = getSettings().getBounds("CONFIRM_FOLD_BUTTON_RECT");
    Bounds bounds1 = getSettings().getBounds("CONFIRM_CHECK_BUTTON_RECT");
    foldButton = addCodedButton(ConfirmFoldText.FOLD.toString(), bounds, KeyEvent.VK_F1);
    checkButton = addCodedButton(ConfirmFoldText.CHECK.toString(), bounds1, KeyEvent.VK_F2);
  }
  
  /**
   * Registers the callback that runs when the fold button is clicked. onCheckClicked does the same
   * for the check button.
   */
  public final void onFoldClicked(ResultCallback resultcallback)
  {
    setButtonListener(foldButton, resultcallback);
  }
  
  public final void onCheckClicked(ResultCallback resultcallback)
  {
    setButtonListener(checkButton, resultcallback);
  }
  
  private static final PokerTableFactory getTableFactory()
  {
    return ClientState.getInstance().getScreenStack();
  }
  
  private static final ColorProperties getSettings()
  {
    return getTableFactory().getSettings();
  }
}
