package app.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * A drawing surface and picture. Colours are 0xRRGGBB ints. The alpha (0 to 255) applies both to
 * what is drawn on this image and to this image when it is drawn on another.
 */
public class Picture {
	private BufferedImage image;

	private int color;

	private int alpha = 255;

	private int originX;

	private int originY;

	private Bounds clip;

	public Picture(int width, int height) {
		this(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB));
	}

	public Picture(BufferedImage image) {
		this.image = image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}

	/**
	 * The AWT image, for drawing on a component.
	 */
	public final Image getImage() {
		return image;
	}

	/**
	 * A graphics context on this image with the current colour and alpha; the caller disposes it.
	 */
	public final Graphics2D getGraphics() {
		Graphics2D g = image.createGraphics();
		place(g);
		g.setColor(new Color(color));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
		return g;
	}

	private void place(Graphics2D g) {
		g.translate(originX, originY);
		if (clip != null) {
			g.clipRect(clip.x, clip.y, clip.width, clip.height);
		}
	}

	/**
	 * Moves the origin of later drawing by the given amount; containers draw their children at
	 * the children's own origin this way.
	 */
	public final void translate(int dx, int dy) {
		originX += dx;
		originY += dy;
		if (clip != null) {
			clip = new Bounds(clip.x - dx, clip.y - dy, clip.width, clip.height);
		}
	}

	/**
	 * The area later drawing is cut to, in the current origin's coordinates, or null for all.
	 */
	public final Bounds getClip() {
		return clip;
	}

	public final void setClip(Bounds clip) {
		this.clip = clip;
	}

	public final void setColor(int color) {
		this.color = color & 0xFFFFFF;
	}

	public final int getColor() {
		return color;
	}

	public final void setAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	public final void fillRect(int x, int y, int width, int height) {
		Graphics2D g = getGraphics();
		g.fillRect(x, y, width, height);
		g.dispose();
	}

	public final void drawRect(int x, int y, int width, int height) {
		Graphics2D g = getGraphics();
		g.drawRect(x, y, width, height);
		g.dispose();
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		Graphics2D g = getGraphics();
		g.drawLine(x1, y1, x2, y2);
		g.dispose();
	}

	public final void drawImage(Picture source, int x, int y) {
		if (source == null) {
			return;
		}
		Graphics2D g = source.drawer(this);
		g.drawImage(source.image, x, y, null);
		g.dispose();
	}

	/**
	 * Draws the image scaled to the bounds.
	 */
	public final void drawImage(Picture source, Bounds bounds) {
		if (source == null) {
			return;
		}
		Graphics2D g = source.drawer(this);
		g.drawImage(source.image, bounds.x, bounds.y, bounds.width, bounds.height, null);
		g.dispose();
	}

	/**
	 * Draws the image at the bounds' corner, cut to the bounds.
	 */
	public final void drawImageIn(Picture source, Bounds bounds) {
		if (source == null) {
			return;
		}
		Graphics2D g = source.drawer(this);
		g.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
		g.drawImage(source.image, bounds.x, bounds.y, null);
		g.dispose();
	}

	private Graphics2D drawer(Picture target) {
		Graphics2D g = target.image.createGraphics();
		target.place(g);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
		return g;
	}

	/**
	 * A copy of the given part of this image.
	 */
	public final Picture getSubImage(int x, int y, int width, int height) {
		Picture part = new Picture(width, height);
		Graphics2D g = part.image.createGraphics();
		g.drawImage(image, -x, -y, null);
		g.dispose();
		return part;
	}
}
