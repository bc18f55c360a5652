/*
 * Draws a one-pixel line whose box spans both ends, shifting the ends into box coordinates when
 * painting.
 */
package app.widget;

import app.game.Bounded;
import app.ui.Bounds;
import app.ui.Picture;

/**
 *  A one-pixel line from (x1, y1) to (x2, y2), both ends included.
 */
public class Line extends Bounded {
    private int color;
    private int x1;
    private int y1;
    private int x2;
    private int y2;

    public Line(int color, int x1, int y1, int x2, int y2) {
        // The +1 counts both end pixels: x ends of 5 and 2 give a box starting at 2, 4 wide.
        super(new Bounds(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1),
            Label.Z_ORDER);
        this.color = color;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public final void paint(Picture g) {
        g.setColor(color);
        g.drawLine(x1 - bounds.x, y1 - bounds.y, x2 - bounds.x, y2 - bounds.y);
    }
}
