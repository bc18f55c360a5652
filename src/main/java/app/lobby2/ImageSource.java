package app.lobby2;

import app.ui.Sprite;

/**
 * Gives the font of a field, for its state.
 */
public interface ImageSource {
    public Sprite getImage(boolean focused);
}
