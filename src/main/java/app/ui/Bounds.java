/*
 * A rectangle kept as four public ints, with a copy constructor and a point test that includes the
 * left and top edges but not the right and bottom.
 */
package app.ui;

/**
 * A rectangle on the drawing grid, in pixels.
 */
public class Bounds {
	public int x;

	public int y;

	public int width;

	public int height;

	public Bounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Bounds(Bounds bounds) {
		this(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public final boolean contains(int px, int py) {
		// For bounds (0,0,10,5), point (9,4) is inside but (10,4) is not; a zero or negative width
		// or height contains no point.
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public String toString() {
		return "(" + x + "," + y + "," + width + "," + height + ")";
	}
}
