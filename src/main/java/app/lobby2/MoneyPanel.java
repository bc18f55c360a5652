/*
 * Base for account panels that paint a header, the client version, an optional game-format line
 * and one label per money type with its balance. The constructor loads fonts, colours and the
 * money start point from the info-text theme into static fields, and the static paintInfo draws
 * from those fields, so a MoneyPanel must be constructed before paintInfo is called. updateMoney
 * rebuilds the shared list of money types from the account's money ids and repaints, and paintInfo
 * then lays those types out from left to right. All static fields are shared by every instance,
 * and each construction replaces the list with a new empty one.
 */
package app.lobby2;

import app.client.AccountData;
import app.client.ClientConfig;
import app.client.ConfigKey;
import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.game.ResultCallback;
import app.lobby.LobbyCompFactory;
import app.money.MoneyListener;
import app.settings.Settings;
import app.money.MoneyType;
import app.config.ColorProperties;
import app.text.LabelSet;
import app.text.ParamText;
import app.text.TextFormat;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;
import app.widget.Button;
import java.util.Vector;

/**This class serves as base class for all panels that show
 * player's account informations.
 */
public abstract class MoneyPanel extends ConnectionInfo implements MoneyListener
{
  //start for positioning money labels
  public static GridPoint headerPos;
  /**
   * headerPos and headerText are public and reassigned on every paintInfo call, from the theme and
   * from TextFormat.HEADER.
   */
  public static String headerText;
  
  private static int headerColor;
  private static int userInfoColor;
  private static int gameFormatColor;
  private static int buildNumberColor;

  private static Sprite textFont;
  private static Sprite numberFont;
  private static GridPoint moneyStart;
  private static int moneyWidth; 

  /**
   * Shared list filled by updateMoney and read by paintInfo; a new construction empties it until
   * the next updateMoney.
   */
  private static Vector moneyEntries;  //MoneyType objects

  protected Button refreshButton;

  /**Creates a new <code>MoneyPanel</code> object.
   */
  public MoneyPanel(final GamePanel panel)
  //-----------------------------------------------------------------------------------------
  {
    super (panel);
    initialize();
  } // eof constructor

  private void initialize()
  //-----------------------------------------------------------------------------------------
  {
    moneyEntries=new Vector();
    textFont = getLobbyFactory().selectFont(false, false);
    numberFont=getLobbyFactory().getFont(4);
    moneyStart = getUiTheme().getPoint("USER_INFO_MONEY_LABEL_POS_START");
    GridPoint lobbyPos = getUiTheme().getPoint("LOBBY_POS");
    // The configured start is relative to the lobby, so the lobby's y is added: a start of (20,
    // 10) with a LOBBY_POS y of 100 gives (20, 110). The x of LOBBY_POS is not added.
    moneyStart = new GridPoint(moneyStart.x, moneyStart.y+lobbyPos.y);
    moneyWidth = getUiTheme().getInt("USER_INFO_MONEY_LABEL_WIDTH");
    userInfoColor = getUiTheme().getColor("USER_INFO_COLOR");
    headerColor = getUiTheme().getColor("USER_INFO_HEADER_COLOR");
    gameFormatColor = getUiTheme().getColor("GAME_FORMAT_TEXT_COLOR");
    buildNumberColor = getUiTheme().getColor("BUILD_NUMBER_TEXT_COLOR");
   }

   public static final void paintInfo(final Picture g, GameApplet client, int yPos, boolean paintGameFormat)
   //-----------------------------------------------------------------------------------------
   {
     // Only the frame icon, the header and the version text are shifted down by yPos; the
     // game-format icon and label and the money row use their configured positions as they are.
     Bounds bounds = getUiTheme().getBounds("BACKGROUND_FRAME_RECT");
     getLobbyFactory().drawMinimizeIcon(g, new Bounds(bounds.x, bounds.y + yPos, bounds.width, bounds.height));

     g.setColor(headerColor);
     headerPos=getUiTheme().getPoint("USER_INFO_HEADER_NAME_POS");

     headerText=TextFormat.HEADER.toString();
     textFont.drawString(g, headerText, headerPos.x, headerPos.y + yPos);
	 if (paintGameFormat) {
		GridPoint pos = getUiTheme().getPoint(InfoKeys.FORMAT_ICON_POS);
        g.drawImage(ClientState.getInstance().getGraphicsTheme().getTimerImage(), pos.x, pos.y);
		pos = getUiTheme().getPoint("GAME_FORMAT_LABEL_POS");
		g.setColor(gameFormatColor);
        numberFont.drawString(g, TextFormat.GAME_FORMAT.toString(), pos.x, pos.y );
	 }
     GridPoint position = getUiTheme().getPoint(InfoKeys.VERSION_POS);
     g.setColor(buildNumberColor);
	 textFont.drawString(g, new StringBuffer().append(getUiTheme().getString(InfoKeys.VERSION_PREFIX)).append(client.getVersion()).toString(), position.x, position.y + yPos);

     // one label per money type, laid out in a row with a fixed gap
     GridPoint moneyPos = moneyStart;
     // Each step moves x by the width of the "name:" text plus moneyWidth. The amount, drawn with
     // a leading space just after the colon, is not measured, so moneyWidth must leave room for
     // it. Example: start x 20, label width 40 and moneyWidth 60 put the amount at x 60 and the
     // next label at x 120.
     for (int i = 0; i < moneyEntries.size(); i++) {
       MoneyType moneyType = (MoneyType) moneyEntries.elementAt(i);
       LabelSet moneyLabel = new ParamText(TextFormat.MONEY_LABEL, moneyType.getName());
       String labelText = new StringBuffer().append(moneyLabel.toString()).append(":").toString();
       // The balance is looked up by the type's id at paint time, so a repaint shows the current
       // balance without rebuilding the list.
       String amountText = moneyType.format(AccountData.getInstance().getBalance(moneyType.getId()), false);
       g.setColor(headerColor);
       textFont.drawString(g, labelText, moneyPos.x, moneyPos.y);
       g.setColor(userInfoColor);
       textFont.drawString(g, new StringBuffer().append(" ").append(amountText).toString(), moneyPos.x + textFont.stringWidth(labelText), moneyPos.y);
       moneyPos = new GridPoint(moneyPos.x + textFont.stringWidth(labelText) + moneyWidth, moneyPos.y);
     }
   } 

	/**
	 * Adds the refresh button if it is enabled.
	 */
	protected final void addRefreshButton(ResultCallback listener) {

		// The button is created only when REFRESH_BUTTON is enabled. Otherwise refreshButton stays
		// null.
		if (ClientConfig.getInstance().isEnabled(ConfigKey.REFRESH_BUTTON)) {
		  // These bounds come from the same info texts that getUiTheme returns.
		  Bounds refreshRect = ClientState.getInstance().getGraphicsTheme().getInfoTexts().getBounds(
									"REFRESH_BUTTON_BOUNDS");
		  refreshButton = ClientState.getInstance().getLobbyFactory().createPlainButton(refreshRect, "");
		  this.add(refreshButton);
		  refreshButton.setCallback(listener);
		}
	}

  private Settings getSettings(){
     return ClientState.getInstance().getSettings();
   }

  public static final LobbyCompFactory getLobbyFactory(){
    return ClientState.getInstance().getLobbyFactory();
  }
  
  /**
   * This theme is the info texts, not the table factory's layout that ConfirmDialog.getUiTheme
   * returns.
   */
  public static final ColorProperties getUiTheme(){
    return ClientState.getInstance().getGraphicsTheme().getInfoTexts();
  }
  
  //*****************************************************************************************
  public void updateMoney()
  //-----------------------------------------------------------------------------------------
  {
    // A panel that is not showing neither rebuilds the list nor repaints; the list keeps its
    // previous entries until updateMoney runs while the panel is showing.
    if (!isShowing()) return;

    short[] moneyIds=AccountData.getInstance().getMoneyIds();
    int numOfMoneyFields = getUiTheme().getInt("NUMBER_OF_MONEY_FILEDS");
    // Only as many money types as NUMBER_OF_MONEY_FILEDS allows are listed: with 5 ids and a limit
    // of 3, the first three ids in account order are kept.
    int count=Math.min(moneyIds.length, numOfMoneyFields);
    moneyEntries.removeAllElements();
    for (int i=0;i<count;i++) {
      short moneyId=moneyIds[i];
      MoneyType moneyType = getSettings().getMoneyType(moneyId);
      moneyEntries.addElement(moneyType);
    }   
    repaint();
  } // eof method

  /**
   * Repaints without rebuilding the money list, unlike updateMoney.
   */
  public void refresh()
  {
    repaint();
  }
 
  } // eof class
