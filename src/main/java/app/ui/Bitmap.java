package app.ui;

/**
 * A picture drawn in code, shown through a SpriteContainer.Sprite.
 */
public class Bitmap extends Picture {
	public Bitmap(int width, int height) {
		super(width, height);
	}
}
