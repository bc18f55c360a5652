package ui.animation;

import app.ui.GridPoint;

/**
 * Represents a two-dimensional floating-point animation.
 */
public class PointAnimation implements Animation {

	/**
	 * Two independent animations driven with the same times. Adding frames through addKeyFrame
	 * keeps the axes aligned.
	 */
	private FloatAnimation xAnimation;

	private FloatAnimation yAnimation;

	public PointAnimation() {
		initialize();
	}

	/**
	 * Initializes the point animation.
	 */
	private void initialize() {
		xAnimation = new FloatAnimation();
		yAnimation = new FloatAnimation();
	}

	/**
	 * Starts the animation
	 */
	public final void start() {
		xAnimation.start();
		yAnimation.start();
	}

	/**
	 * Resets the x and y animations.
	 */
	public final void reset() {
		xAnimation.reset();
		yAnimation.reset();
	}

	/**
	 * Adds a key frame by which the animation will pass over the given time progression.
	 */
	public final void addKeyFrame(GridPoint point, long time) {
		xAnimation.addKeyFrame(point.x, time);
		yAnimation.addKeyFrame(point.y, time);
	}

	/**
	 * Returns the point value at the current time.
	 */
	public final GridPoint getCurrentPoint() {
		// One clock read serves both axes, so x and y come from the same instant.
		return valueAt(AnimationClock.getInstance().currentTime());
	}

	public final boolean isFinished() {
		return xAnimation.isFinished() && yAnimation.isFinished();
	}

	/**
	 * Returns the value at the specified time.
	 */
	public final GridPoint valueAt(long time) {
		// The int cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
		int x = (int) xAnimation.valueAt(time);
		int y = (int) yAnimation.valueAt(time);
		return new GridPoint(x, y);
	}
}
