package app.widget;

import app.ui.Image2;

/**
 *  A single picture: an IconSet of one, so the gap does not show.
 */
public class NoteIcon extends IconSet {

    public NoteIcon(int x, int y, int gap, Image2 icon) {
        super(x, y, gap, new Image2[] { icon });
    }
}
