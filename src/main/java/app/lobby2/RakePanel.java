package app.lobby2;

import app.game.BaseComponent;
import app.config.ColorProperties;
import app.money.MoneyType;
import text.RakePanelText;
import app.widget.Label;

/**
 * Shows bet, pot and rake labels at positions taken from settings. Amounts are formatted by the
 * given CurrencyFormatter.
 */
public class RakePanel extends BaseComponent
{
  private MoneyType potModel;
  private Label betLabel;
  private Label potLabel;
  private Label rakeLabel;
  
  private static PokerTableFactory getTableFactory()
  {
    return ClientState.getInstance().getScreenStack();
  }
  
  public final void setBet(int i)
  {
    updateLabel(betLabel, RakePanelText.BET.toString(), i);
  }
  
  public final void setPot(int i)
  {
    updateLabel(potLabel, RakePanelText.POT.toString(), i);
  }
  
  public final void setRake(int i)
  {
    updateLabel(rakeLabel, RakePanelText.RAKE.toString(), i);
  }
  
  private static ColorProperties getSettings()
  {
    return getTableFactory().getSettings();
  }
  
  public final void setRakeVisible(boolean flag)
  {
    rakeLabel.setVisible(flag);
  }
  
  /**
   * The text becomes the label word, then ": ", then the formatted amount, so setBet(0) shows the
   * BET word followed by the formatter's text for 0.
   */
  private void updateLabel(Label label, String s, int i)
  {
    String s1 = potModel.format(i, false);
    s = s + ": " + s1;
    label.setText(s);
  }
  
  private Label createRakeLabel(String s, String s1)
  {
    return new Label(getSettings().getBounds(s), getTableFactory().getIndexedSprite(6, false), false, getSettings().getColor("RAKE_PANEL_LABEL_COLOR"), 0, s1);
  }
  
  public RakePanel(MoneyType formatter)
  {
    // The position is read through static helpers because the call runs before any field is set.
    super(getSettings().getPoint("RAKE_PANEL_POS").x, getSettings().getPoint("RAKE_PANEL_POS").y, 0);
    potModel = formatter;
    betLabel = createRakeLabel("RAKE_PANEL_BET_LABEL_RECT", RakePanelText.BET.toString());
    add(betLabel);
    potLabel = createRakeLabel("RAKE_PANEL_POT_LABEL_RECT", RakePanelText.POT.toString());
    add(potLabel);
    rakeLabel = createRakeLabel("RAKE_PANEL_RAKE_LABEL_RECT", RakePanelText.RAKE.toString());
    add(rakeLabel);
    // All three labels start at zero.
    setBet(0);
    setPot(0);
    setRake(0);
  }
}
