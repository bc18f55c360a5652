package app.tournament;

import app.game.Bounded;
import app.lobby.LobbyCompFactory;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;

/**
 * Draws a header block, a minimize icon and two label columns. Every setter must be called before
 * write, since the fields start as null or zero.
 */
public class TournamentDataWriter extends Bounded {
  /**
   * Bounds of various items.
   */
  private Bounds bounds, minimizeBounds;

  /**
   * Colors used for the header and the two label columns.
   */
  private int headerColor, leftColor, rightColor;
  
  /**
   * Elements used to draw content.
   */
  private int itemCount;
  private Sprite sprite;
  private LobbyCompFactory factory;
  private String[] labels;
  private GridPoint[] points;

  public TournamentDataWriter(Bounds bounds_, int zOrder_) {
    super(bounds_, zOrder_);
  }
  
  
  /**
   * Draws this object using the specified <code>Picture</code>.
   */
  public final void paint(Picture image_) {
    writeAll(image_);
  }
  
  
  /**
   * Draws the various elements comprising the table.
   */
  private void writeAll(Picture image_) {
    // Later draws paint over earlier ones. The header fill follows the icon, and the labels come
    // last so they stay on top.
    writeMinimizeIcon(image_);
    writeHeader(image_);
    writeColumns(image_);
  }
  
  
  /**
   * Draws the minimize button.
   */
  private void writeMinimizeIcon(Picture image_) {
    factory.drawMinimizeIcon(image_, minimizeBounds);
  }
  
  
  /**
   * Draws the header rectangle.
   */
  private void writeHeader(Picture image_) {
    image_.setColor(headerColor);
    image_.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
  }
  
  
  /**
   * Draws the labels: the first five in the left color, the rest in the right color.
   */
  private void writeColumns(Picture image_) {
    image_.setColor(leftColor);
    
    // labels and points need at least itemCount entries. With itemCount 7, indices 0 to 4 use the
    // left color and 5 to 6 the right. With itemCount 3 all use the left color and the second loop
    // is empty.
    for (int i = 0; i < Math.min(itemCount, 5); i++) {
      sprite.drawString(image_, labels[i], points[i].x, points[i].y);
    }
    
    image_.setColor(rightColor);
  
    // Starts where the first loop stopped, so each label is drawn exactly once.
    for (int i = Math.min(itemCount, 5); i < itemCount; i++) {
      sprite.drawString(image_, labels[i], points[i].x, points[i].y);
    }
  }
  
  
  // Accessors
  
  public final void setHeaderColor(int headerColor_) {
    headerColor = headerColor_;
  }
  
  
  public final void setMinimizeBounds(Bounds minimizeBounds_) {
    minimizeBounds = minimizeBounds_;
  }
  
  
  public final void setBounds(Bounds bounds_) {
    bounds = bounds_;
  }
  
  
  public final void setLeftColor(int leftColor_) {
    leftColor = leftColor_;
  }
  
  
  public final void setRightColor(int rightColor_) {
    rightColor = rightColor_;
  }
  
  
  public final void setSprite(Sprite s_) {
    sprite = s_;
  }
  
  
  public final void setItemCount(int itemCount_) {
    itemCount = itemCount_;
  }

  
  public final void setLabels(String[] labels_) {
    labels = labels_;
  }
  
  
  public final void setPoints(GridPoint[] points_) {
    points = points_;
  }
  
  
  public final void setFactory(LobbyCompFactory factory_) {
    factory = factory_;
  }
}
