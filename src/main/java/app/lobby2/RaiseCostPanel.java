/*
 * Shows two labels, one with the cost to call and one with the cost or amount of a raise, each
 * amount formatted by the MoneyType given to the constructor. The panel position, both label
 * rectangles and the label colour are read from the table factory's settings.
 */
package app.lobby2;

import app.game.BaseComponent;
import app.money.MoneyType;
import app.text.BetTexts;
import app.widget.Label;

//==========================================================================================
/**This class shows the call and raise costs.
 */
public class RaiseCostPanel extends BaseComponent implements LayoutKeys
//==========================================================================================
{
  //*****************************************************************************************
  // Fields 
  //*****************************************************************************************
  private Label 		callCostLabel;  //which tells player how much he has to pay to see a call.
  private Label         raiseCostLabel;  //which tells how much a raise will be.
  private MoneyType moneyFormatter;

  //*****************************************************************************************
  // Constructor
  //*****************************************************************************************

  //*****************************************************************************************
  /**Creates a new <code>RaiseCostPanel</code> object.
   */
  public RaiseCostPanel(MoneyType moneyFormatter)
  //-----------------------------------------------------------------------------------------
  {
  // The panel's x and y come from the same settings point, read once for each coordinate.
  super (getTableFactory().getSettings().getPoint("CALL_RAISE_COST_AREA_POS").x
           , getTableFactory().getSettings().getPoint("CALL_RAISE_COST_AREA_POS").y, 0 );
    this.moneyFormatter = moneyFormatter;

    callCostLabel = createLabel("CALL_COST_LABEL_RECT");
    this.add(callCostLabel);

    raiseCostLabel = createLabel("RAISE_COST_LABEL_RECT");
    this.add(raiseCostLabel);
  } //EOF constructor

  private Label createLabel(String area) {
    // Each label starts out with the cost text and a trailing space, before any amount is set.
    return new Label(getTableFactory().getSettings().getBounds(area), getTableFactory().getStateSprite(false, true), false,
      getTableFactory().getSettings().getColor("CALL_RAISE_COST_LABEL_COLOR"), 2,
      new StringBuffer().append(BetTexts.COST.toString()).append(" ").toString());
  }

  public final void setCallCost(int cost) {
    updateLabel(callCostLabel, cost);
  }

  public final void setRaiseCost(int cost) {
    updateLabel(raiseCostLabel, cost);
  }

  /**
   * Writes to the same label as setRaiseCost and always makes it visible: an amount of 0 or less
   * gives the no-raise text, so setRaiseCost(0) followed by setRaiseAmount(0) ends with that text
   * shown.
   */
  public final void setRaiseAmount(int amount) {
    if (amount > 0) {
      raiseCostLabel.setText(new StringBuffer().append(BetTexts.RAISE.toString()).append(" ").append(moneyFormatter.format(amount, false)).toString());
    }
    else {
      raiseCostLabel.setText(BetTexts.NO_RAISE.toString());
    }
    raiseCostLabel.setVisible(true);             
  }


  private void updateLabel(Label label, int cost) {
    // A cost of zero or below hides the label instead of showing a zero amount, and leaves its
    // text unchanged.
    if (cost <= 0)
      label.setVisible(false);
    else {
      label.setText(new StringBuffer().append(BetTexts.COST.toString()).append(" ").append(moneyFormatter.format(cost, false)).toString());
      label.setVisible(true);
    }
  }

  private static PokerTableFactory getTableFactory() {
    return ClientState.getInstance().getTableFactory();
  }

}//eof class
