package ui.animation;

import app.ui.GridPoint;
import app.util.Preconditions;

import java.util.Hashtable;

/**
 * Utility class for the storage and retrieval of UI animations.
 */
public class AnimationManager {

	/**
	 * Stores the list of animations by name.
	 */
	private Hashtable animations;

	/**
	 * True if the animation manager should automatically reset animations whenever they are accessed through this
	 * manager.
	 */
	private boolean autoReset;

	public AnimationManager() {
		init();
	}

	/**
	 * Registers the animation with the given ID and initializes it with the given type.
	 * 
	 * @param id
	 *            The animation's ID
	 * @param type
	 *            The animation's type
	 */
	public final void register(String id, AnimationType type) {
		// Type is compared by identity. Any other object, or null, ends in a RuntimeException
		// naming it.
		Object animation = null;
		if (type == AnimationType.SINGLE_VALUE_TYPE) {
			animation = new FloatAnimation();
		} else if (type == AnimationType.POINT_TYPE) {
			animation = new PointAnimation();
		} else {
			throw new RuntimeException(new StringBuffer().append("Invalid animation type '").append(type).append(
					"' specified").toString());
		}
		// Registering an id again replaces the earlier animation along with its key frames.
		animations.put(id, animation);
	}

	/**
	 * Starts the animation with the given ID
	 * 
	 * @param id
	 *            The ID of the animation to start
	 */
	public final void start(String id) {
		// With autoReset on, findAnimation resets the animation first. start then zeroes
		// timeOffset and sets a fresh startTime.
		findAnimation(id).start();
	}

	/**
	 * Resets the animation with the given ID
	 * 
	 * @param id
	 *            The ID of the animation to reset
	 */
	public final void reset(String id) {
		findAnimation(id).reset();
	}

	/**
	 * Sets this AnimationManager to automatically reset all animations upon each time it's retrieved for value
	 * updating.
	 * 
	 * @param autoReset
	 *            True to auto reset all retrieved animations, false to disable
	 */
	public final void setAutoReset(boolean autoReset) {
		// Applies to every lookup: start, reset, adding key frames, reading values and isFinished.
		this.autoReset = autoReset;
	}

	/**
	 * Adds the given key frame to the specified float animation.
	 */
	public final void addFloatKeyFrame(String id, float value, long frame) {
		// An id registered as a point animation throws a RuntimeException here.
		getFloatAnimation(id).addKeyFrame(value, frame);
	}

	/**
	 * Adds the given key frame to the specified point animation.
	 */
	public final void addPointKeyFrame(String id, GridPoint point, long frame) {
		getPointAnimation(id).addKeyFrame(point, frame);
	}

	/**
	 * Retrieves the float value from the animation with the given ID.
	 * 
	 * @param id
	 *            The animation ID
	 * @return The animation's current float value
	 */
	public final float getFloatValue(String id) {
		return getFloatAnimation(id).getCurrentValue();
	}

	/**
	 * Retrieves the point value from the animation with the given ID.
	 * 
	 * @param id
	 *            The animation ID
	 * @return The animation's current point value
	 */
	public final GridPoint getPointValue(String id) {
		return getPointAnimation(id).getCurrentPoint();
	}

	/**
	 * Checks the isFinished state of the animation with the given ID
	 * 
	 * @param id
	 *            The animation ID
	 * @return The animation's isFinished state
	 */
	public final boolean isFinished(String id) {
		return findAnimation(id).isFinished();
	}

	/**
	 * Retrieves a float animation with the given ID.
	 * 
	 * @param id
	 *            The ID of the float animation to retrieve
	 * @return The float animation with the given ID
	 */
	private FloatAnimation getFloatAnimation(String id) {
		try {
			return (FloatAnimation) findAnimation(id);
		} catch (ClassCastException ex) {
			// Only the message of the ClassCastException is kept. The exception itself is not
			// attached as the cause.
			throw new RuntimeException(new StringBuffer().append("Animation '").append(id).append(
					"' is of an invalid type! Received this exception: ").append(ex.getMessage()).toString());
		}
	}

	/**
	 * Retrieves a point animation with the given ID.
	 * 
	 * @param id
	 *            The ID of the point animation to retrieve
	 * @return The point animation with the given ID
	 */
	private PointAnimation getPointAnimation(String id) {
		try {
			return (PointAnimation) findAnimation(id);
		} catch (ClassCastException ex) {
			throw new RuntimeException(new StringBuffer().append("Animation '").append(id).append(
					"' is of an invalid type! Received this exception: ").append(ex.getMessage()).toString());
		}
	}

	/**
	 * Retrieves the animation with the given ID.
	 * 
	 * @param id
	 *            The ID of the animation to retrieve
	 * @return The animation with the given ID
	 */
	private Animation findAnimation(String id) {
		Preconditions.checkNotNull(animations);
		if (animations.containsKey(id)) {
			Animation animation = (Animation) animations.get(id);
			// A reset on every access pushes a FloatAnimation to its last key frame, so values
			// read this way are final values.
			if (autoReset) {
				animation.reset();
			}
			return animation;
		} else {
			// Unknown ids always throw. There is no default animation.
			throw new RuntimeException(new StringBuffer().append("Couldn't find '").append(id).append(
					"' animation - forgot to register it?").toString());
		}
	}

	/**
	 * Initializes the animation manager.
	 */
	private void init() {
		autoReset = false;
		animations = new Hashtable();
	}

}
