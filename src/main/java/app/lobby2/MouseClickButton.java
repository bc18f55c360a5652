/*
 * A button that plays the "mouseclick" sound through the game launcher in its onMouseClick hook
 * and otherwise behaves as a plain Button.
 */
package app.lobby2;

import app.game.GameLauncher;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;
import app.widget.Button;

public class MouseClickButton extends Button {
    public MouseClickButton(Picture[] images, Sprite sprite, int[] colors, Bounds bounds, String text) {
        super(images, sprite, colors, bounds, text);
    }
    
    
    protected final void onMouseClick() {
        GameLauncher.getInstance().playSound("mouseclick");
    }
}
