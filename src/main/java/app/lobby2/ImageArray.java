/*
 * Loads sheets 0 to 9 from a resource handler at construction and serves them by index. Any index
 * outside 0 to 9 gets sheet 2 instead.
 */
package app.lobby2;

import app.game.ResourceHandler;
import app.ui.Sprite;

public class ImageArray implements UiFactory {

	private Sprite[] images = new Sprite[10];

	public ImageArray(ResourceHandler resources) {
		for (int index = 0; index < 10; index++)
			this.images[index] = resources.getSheet(index);
	}

	public final Sprite getSprite(int index) {
		if (index < images.length && index >= 0)
			return images[index];
		return images[2];
	}
}
