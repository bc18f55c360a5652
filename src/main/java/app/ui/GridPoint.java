package app.ui;

/**
 * A point on the drawing grid, in pixels.
 */
public class GridPoint {
	public int x;

	public int y;

	public GridPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public GridPoint(GridPoint point) {
		this(point.x, point.y);
	}

	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
