/*
 * Paints a fixed-size framed box centred in the picture for a ConnectProgressPanel. All colours
 * come from that panel's static getters, and the title and status labels are reached through the
 * owner given to the constructor. handleEvent only forwards to the superclass, but does so under
 * this object's lock.
 */
package app.lobby2;

import app.game.Bounded;
import app.game.GameEvent;
import app.ui.Bounds;
import app.ui.Picture;

class FramePainter extends Bounded
{
  private final ConnectProgressPanel owner;
  
  public final synchronized void handleEvent(GameEvent event)
  {
    super.handleEvent(event);
  }
  
  // Draws a centred 309x103 box with a three-step drop shadow and a double frame.
  public final void paint(Picture g)
  {
    int width = 309;
    int height = 103;
    // Integer division centres the box: on a 400x300 picture x is (400-309)/2 = 45 and y is
    // (300-103)/2 = 98.
    int x = (g.getWidth() - width) / 2;
    int y = (g.getHeight() - height) / 2;
    // The shadow outlines go first, offset 1, 2 and 3 pixels down and right, so the fill that
    // follows covers their inner part and only the edges beyond the box remain.
    g.setColor(ConnectProgressPanel.getShadingColorOne());
    g.drawRect(x + 1, y + 1, width, height);
    g.setColor(ConnectProgressPanel.getShadingColorTwo());
    g.drawRect(x + 2, y + 2, width, height);
    g.setColor(ConnectProgressPanel.getShadingColorThree());
    g.drawRect(x + 3, y + 3, width, height);
    g.setColor(ConnectProgressPanel.getBoxColor());
    g.fillRect(x, y, width, height);
    g.setColor(ConnectProgressPanel.getFrameColorOne());
    g.drawRect(x, y, width, height);
    g.setColor(ConnectProgressPanel.getFrameColorTwo());
    g.drawRect(x + 1, y + 1, width - 2, height - 2);
    // Every paint also resets the title and status label colours to the label colour.
    ConnectProgressPanel.getTitleLabel(owner).setColor(ConnectProgressPanel.getLabelColor());
    ConnectProgressPanel.getStatusLabel(owner).setColor(ConnectProgressPanel.getLabelColor());
  }
  
  public FramePainter(ConnectProgressPanel panel, Bounds bounds, int zOrder)
  {
    super(bounds, zOrder);
    owner = panel;
  }
}
