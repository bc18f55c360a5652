package app.lobby2;

import app.game.Bounded;
import app.game.GameEvent;
import app.ui.Bounds;
import app.ui.Image2;

class FramePainter extends Bounded
{
  private final ConnectProgressPanel owner;
  
  public final synchronized void handleEvent(GameEvent event2)
  {
    super.handleEvent(event2);
  }
  
  // Draws a centred 309x103 box with a three-step drop shadow and a double frame.
  public final void paint(Image2 image2)
  {
    int i = 309;
    int j = 103;
    // Example: an image 640 wide gives (640 - 309) / 2 = 165, because integer division drops the
    // half pixel.
    int k = (image2.getWidth() - i) / 2;
    int l = (image2.getHeight() - j) / 2;
    image2.setColor(ConnectProgressPanel.getShadingColorOne());
    image2.drawRect(k + 1, l + 1, i, j);
    image2.setColor(ConnectProgressPanel.getShadingColorTwo());
    image2.drawRect(k + 2, l + 2, i, j);
    image2.setColor(ConnectProgressPanel.getShadingColorThree());
    image2.drawRect(k + 3, l + 3, i, j);
    image2.setColor(ConnectProgressPanel.getBoxColor());
    // The fill comes after the shadow rectangles, so it covers the part of them that falls inside
    // the box. The frame is drawn last, on top.
    image2.fillRect(k, l, i, j);
    image2.setColor(ConnectProgressPanel.getFrameColorOne());
    image2.drawRect(k, l, i, j);
    image2.setColor(ConnectProgressPanel.getFrameColorTwo());
    image2.drawRect(k + 1, l + 1, i - 2, j - 2);
    // Every paint also resets the top and bottom bar colours to the label colour.
    ConnectProgressPanel.getTopBar(owner).setColor(ConnectProgressPanel.getLabelColor());
    ConnectProgressPanel.getBottomBar(owner).setColor(ConnectProgressPanel.getLabelColor());
  }
  
  public FramePainter(ConnectProgressPanel connectprogresspanel, Bounds bounds, int i)
  {
    super(bounds, i);
    owner = connectprogresspanel;
  }
}
