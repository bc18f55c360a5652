package ui.animation;

/**
 * Represents a single-dimensional floating-point keyframe that is registered with an animation. This keyframe will
 * contain a float that defines the value at the given time.
 */
class KeyFrame {
	private float value;

	private long time;

	/**
	 * Creates a new key frame with the given value at the given time.
	 * 
	 * @param value
	 *            This KeyFrame's value
	 * @param time
	 *            This KeyFrame's time
	 */
	public KeyFrame(float value, long time) {
		this.value = value;
		this.time = time;
	}

	public final float getValue() {
		return value;
	}

	public final long getTime() {
		return time;
	}
}
