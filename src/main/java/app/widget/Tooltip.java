package app.widget;

import app.game.Bounded;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;

import java.util.Vector;

/**
 *  A box of text shown beside the pointer: a frame of frameSize pixels round a background,
 *  the text inset by the padding and broken into lines so that the box is at most width wide.
 *  show places the box at the pointer moved by the mouse offset, kept inside the area (both in
 *  the coordinates of the tooltip's container), and makes it visible.
 */
public class Tooltip extends Bounded {
    private int background;
    private int foreground;
    private Sprite sprite;
    private int paddingWidth;
    private int paddingHeight;
    private int frameColor;
    private int frameSize;
    private int width;
    private Bounds area;
    private Dimension mouseOffset;
    private Vector lines = new Vector();

    public Tooltip(int background, int foreground, Sprite sprite, int paddingWidth, int paddingHeight,
            int frameColor, int frameSize, int width, Bounds area, Dimension mouseOffset) {
        // Above the other widgets of this package, below the table overlays at 1000.
        super(new Bounds(area.x, area.y, 0, 0), 900);
        this.background = background;
        this.foreground = foreground;
        this.sprite = sprite;
        this.paddingWidth = paddingWidth;
        this.paddingHeight = paddingHeight;
        this.frameColor = frameColor;
        this.frameSize = frameSize;
        this.width = width;
        this.area = area;
        this.mouseOffset = mouseOffset;
    }

    /** Shows the text for the pointer at the point. */
    public final void show(String text, GridPoint point) {
        int inset = frameSize + paddingWidth;
        lines = sprite.wrap(text, width - 2 * inset, false);
        int textWidth = 0;
        for (int i = 0; i < lines.size(); i++) {
            textWidth = Math.max(textWidth, sprite.stringWidth((String) lines.elementAt(i)));
        }
        int w = textWidth + 2 * inset;
        int h = lines.size() * sprite.getHeight() + 2 * (frameSize + paddingHeight);
        int x = Math.max(area.x, Math.min(point.x + mouseOffset.width, area.x + area.width - w));
        int y = Math.max(area.y, Math.min(point.y + mouseOffset.height, area.y + area.height - h));
        bounds(new Bounds(x, y, w, h));
        setVisible(true);
    }

    public final void paint(Picture g) {
        g.setColor(frameColor);
        g.fillRect(0, 0, bounds.width, bounds.height);
        g.setColor(background);
        g.fillRect(frameSize, frameSize, bounds.width - 2 * frameSize, bounds.height - 2 * frameSize);
        g.setColor(foreground);
        for (int i = 0; i < lines.size(); i++) {
            sprite.drawString(g, (String) lines.elementAt(i), frameSize + paddingWidth,
                frameSize + paddingHeight + i * sprite.getHeight());
        }
    }
}
