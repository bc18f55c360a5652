/*
 * Places the bet, pot and rake labels inside a component positioned at the RAKE_PANEL_POS point.
 * Each label's text is rewritten as its word, a colon and the formatted amount. The constructor
 * creates and adds the labels first and only then calls the three setters, so every label starts
 * by showing an amount of zero rather than the bare word it was created with.
 */
package app.lobby2;

import app.game.BaseComponent;
import app.config.ColorProperties;
import app.money.MoneyType;
import text.RakePanelText;
import app.widget.Label;

/**
 * Shows bet, pot and rake labels at positions taken from settings. Amounts are formatted by the
 * given MoneyType.
 */
public class RakePanel extends BaseComponent
{
  private MoneyType formatter;
  private Label betLabel;
  private Label potLabel;
  private Label rakeLabel;
  
  private static PokerTableFactory getTableFactory()
  {
    return ClientState.getInstance().getTableFactory();
  }
  
  public final void setBet(int amount)
  {
    updateLabel(betLabel, RakePanelText.BET.toString(), amount);
  }
  
  public final void setPot(int amount)
  {
    updateLabel(potLabel, RakePanelText.POT.toString(), amount);
  }
  
  public final void setRake(int amount)
  {
    updateLabel(rakeLabel, RakePanelText.RAKE.toString(), amount);
  }
  
  private static ColorProperties getSettings()
  {
    return getTableFactory().getSettings();
  }
  
  public final void setRakeVisible(boolean visible)
  {
    // Hiding the rake label leaves setRake working; the text keeps being updated while the label
    // is invisible.
    rakeLabel.setVisible(visible);
  }
  
  private void updateLabel(Label label, String word, int amount)
  {
    // For the word Bet and amount 0 the text becomes "Bet: " followed by whatever
    // formatter.format(0, false) returns; the false flag is passed to the formatter unchanged.
    word = word + ": " + formatter.format(amount, false);
    label.setText(word);
  }
  
  private Label createRakeLabel(String rectKey, String text)
  {
    // All three labels share the sprite at index 6 from the table factory and the
    // RAKE_PANEL_LABEL_COLOR colour; only their bounds and initial text differ.
    return new Label(getSettings().getBounds(rectKey), getTableFactory().getIndexedSprite(6, false), false, getSettings().getColor("RAKE_PANEL_LABEL_COLOR"), 0, text);
  }
  
  public RakePanel(MoneyType formatter)
  {
    // The position point is looked up twice, once for each coordinate, and the last argument is
    // zero.
    super(getSettings().getPoint("RAKE_PANEL_POS").x, getSettings().getPoint("RAKE_PANEL_POS").y, 0);
    this.formatter = formatter;
    betLabel = createRakeLabel("RAKE_PANEL_BET_LABEL_RECT", RakePanelText.BET.toString());
    add(betLabel);
    potLabel = createRakeLabel("RAKE_PANEL_POT_LABEL_RECT", RakePanelText.POT.toString());
    add(potLabel);
    rakeLabel = createRakeLabel("RAKE_PANEL_RAKE_LABEL_RECT", RakePanelText.RAKE.toString());
    add(rakeLabel);
    setBet(0);
    setPot(0);
    setRake(0);
  }
}
