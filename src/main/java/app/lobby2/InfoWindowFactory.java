/*
 * Builds the info window as a 198 by 311 GamePanel using the inherited default font and a
 * translated title; the resources pass only to the superclass.
 */
package app.lobby2;

import app.game.GameApplet;
import app.game.GamePanel;
import app.game.ResourceHandler;
import app.lobby.LobbyCompFactory;
import text.InfoWindowText;

public class InfoWindowFactory extends LobbyCompFactory
{
  public InfoWindowFactory(ResourceHandler resources)
  {
    super(resources);
  }
  
  public final GamePanel createInfoWindow(GameApplet applet)
  {
    return new GamePanel(198, 311, getDefaultFont(), applet, InfoWindowText.TITLE.toString(), true);
  }
}
