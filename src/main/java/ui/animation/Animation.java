package ui.animation;

/**
 * Defines the interface for all UI animations.
 */
public interface Animation {
	/**
	 * AnimationManager stores both FloatAnimation and PointAnimation under this type and drives
	 * them through these methods.
	 */
	public void start();

	public void reset();

	public boolean isFinished();
}
