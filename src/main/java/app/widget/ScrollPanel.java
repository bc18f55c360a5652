package app.widget;

import app.ui.Picture;

/**
 *  A Panel made by LobbyCompFactory.createScrollPanel; it looks and acts as a Panel.
 */
public class ScrollPanel extends Panel {

    public ScrollPanel(int x, int y, Picture[] states, Label label) {
        super(x, y, states, label);
    }
}
