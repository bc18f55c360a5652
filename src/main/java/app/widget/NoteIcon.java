package app.widget;

import app.ui.Picture;

/**
 *  A single picture: an IconSet of one, so the gap does not show.
 */
public class NoteIcon extends IconSet {

    public NoteIcon(int x, int y, int gap, Picture icon) {
        super(x, y, gap, new Picture[] { icon });
    }
}
