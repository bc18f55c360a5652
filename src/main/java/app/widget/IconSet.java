/*
 * Lays pictures out left to right, gap pixels between neighbours, and sizes the box once in the
 * constructor from their widths and the tallest height.
 */
package app.widget;

import app.game.Bounded;
import app.ui.Bounds;
import app.ui.Picture;

/**
 *  Pictures in a row, gap pixels apart, top-aligned.
 */
public class IconSet extends Bounded {
    private Picture[] icons;
    private int gap;

    public IconSet(int x, int y, int gap, Picture[] icons) {
        super(new Bounds(x, y, 0, 0), Label.Z_ORDER);
        this.icons = icons;
        this.gap = gap;
        int width = 0;
        int height = 0;
        for (int i = 0; i < icons.length; i++) {
            // The gap is added only between pictures: widths 10 and 20 with gap 4 give 34, and an
            // empty array leaves the box 0 by 0.
            width += (i > 0 ? gap : 0) + icons[i].getWidth();
            height = Math.max(height, icons[i].getHeight());
        }
        bounds = new Bounds(x, y, width, height);
    }

    public final void paint(Picture g) {
        int x = 0;
        for (int i = 0; i < icons.length; i++) {
            g.drawImage(icons[i], x, 0);
            x += icons[i].getWidth() + gap;
        }
    }
}
