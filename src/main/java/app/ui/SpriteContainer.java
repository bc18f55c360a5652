package app.ui;

import app.game.Bounded;

import java.util.Vector;

/**
 * A widget that shows pictures placed in it (Sprites), each at its own position and with its own
 * opacity. Depths count from the front: a lower depth lies over a higher one.
 */
public class SpriteContainer extends Bounded {
	private Vector sprites = new Vector();

	public SpriteContainer(Bounds bounds, int zOrder) {
		super(bounds, zOrder);
	}

	public final synchronized void add(Sprite sprite) {
		int i = sprites.size();
		while (i > 0 && ((Sprite) sprites.elementAt(i - 1)).depth < sprite.depth) {
			i--;
		}
		sprites.insertElementAt(sprite, i);
		sprite.container = this;
		repaint();
	}

	public final synchronized void paint(Picture g) {
		for (int i = 0; i < sprites.size(); i++) {
			Sprite sprite = (Sprite) sprites.elementAt(i);
			if (sprite.alpha > 0) {
				sprite.image.setAlpha(sprite.alpha);
				g.drawImage(sprite.image, sprite.x, sprite.y);
				sprite.image.setAlpha(255);
			}
		}
	}

	/** A picture at a position of a SpriteContainer. */
	public static class Sprite {
		private Bitmap image;
		private int x;
		private int y;
		private int depth;
		private int alpha = 255;
		private SpriteContainer container;

		public Sprite(Bitmap image, int x, int y, int depth) {
			this.image = image;
			this.x = x;
			this.y = y;
			this.depth = depth;
		}

		public final void setAlpha(int alpha) {
			this.alpha = alpha;
			changed();
		}

		public final void setImage(Bitmap image) {
			this.image = image;
			changed();
		}

		private void changed() {
			if (container != null) {
				container.repaint();
			}
		}
	}
}
