package app.widget;

import app.ui.Image2;

/**
 *  A Panel made by LobbyCompFactory.createScrollPanel; it looks and acts as a Panel.
 */
public class ScrollPanel extends Panel {

    public ScrollPanel(int x, int y, Image2[] states, Label label) {
        super(x, y, states, label);
    }
}
