package ui.animation;

/**
 * Container for animation type constants that are used to distinguish between different animation types.
 */
public class AnimationType {

	/**
	 * A single float value animation
	 */
	public final static AnimationType SINGLE_VALUE_TYPE = new AnimationType("SINGLE_VALUE_ANIMATION");

	/**
	 * A two-dimensional float point animation
	 */
	public final static AnimationType POINT_TYPE = new AnimationType("POINT_ANIMATION");

	private final String typeName;

	/**
	 * Private, so the two constants are the only instances. AnimationManager compares them with
	 * ==.
	 */
	private AnimationType(String typeName) {
		this.typeName = typeName;
	}

	public final String toString() {
		return typeName;
	}

}
