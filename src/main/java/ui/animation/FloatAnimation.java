package ui.animation;

import java.util.Vector;

/**
 * Represents a one-dimensional floating-point animation.
 */
public class FloatAnimation implements Animation {

	/**
	 * The time that the animation starts. -1 if the animation has not started.
	 */
	long startTime;

	/**
	 * Offset that is added to the time whenever a value is read from the animation.
	 */
	long timeOffset;

	/**
	 * The value returned before the animation has started.
	 */
	float value;

	/**
	 * Stores the list of time keys or frames for this animation
	 */
	Vector keyFrames;

	public FloatAnimation() {
		initialize();
	}

	/**
	 * Sets the value of the floating point animation. This can be used if you want your animation to start with a value
	 * different than the first KeyFrame's value.
	 * 
	 * @param value
	 *            The new value
	 */
	public final void setValue(float value) {
		this.value = value;
	}

	/**
	 * Resets the animation so that it reports the value of its last key frame.
	 */
	public final void reset() {
		// startTime 0 makes the animation count as active. The large offset pushes valueAt far
		// past any key frame, so it returns the last frame's value.
		timeOffset = 100000000;
		startTime = 0;
	}

	/**
	 * Adds a key frame by which the animation will pass over the given time progression. The first key frame to be
	 * added sets the animation's value to the value specified in the key frame.
	 */
	public final void addKeyFrame(float value, long time) {
		// The first frame's value is also what valueAt returns before start.
		if (keyFrames.size() == 0) {
			setValue(value);
		}
		// Frames must be added in ascending time order. findFrameIndex scans linearly and assumes
		// it.
		keyFrames.addElement(new KeyFrame(value, time));
	}

	/**
	 * Returns the value at the current time.
	 */
	public final float getCurrentValue() {
		return valueAt(now());
	}

	/**
	 * Starts the animation
	 */
	public final void start() {
		setStartTime(now());
	}

	/**
	 * Returns whether the animation has been started at this point.
	 * 
	 * @return True if the animation has been started, false otherwise
	 */
	public final boolean isActive() {
		// -1 means never started. reset sets 0, which also counts as active.
		return startTime >= 0;
	}

	public final boolean isPastLastFrame() {
		/**
		 * Animation must be active to be past the last frame
		 */
		if (!isActive()) {
			return false;
		}
		/**
		 * Find the time of the last keyframe
		 */
		long lastFrameTime = lastKeyFrame().getTime();
		// With no key frames, lastKeyFrame reads index -1 and throws
		// ArrayIndexOutOfBoundsException.
		return elapsedTime() >= lastFrameTime;
	}

	public final boolean isFinished() {
		/**
		 * True once the animation is active and past its last key frame
		 */
		if (isActive() && isPastLastFrame()) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the start time of the animation, which causes the animation to be started.
	 * 
	 * @param startTime
	 *            The time the animation should be started at.
	 */
	private final void setStartTime(long startTime) {
		timeOffset = 0;
		this.startTime = startTime;
	}

	/**
	 * Determines the animation value at the given time
	 * 
	 * @param time
	 *            The time at which to get the animation value
	 * @return The value at the given time
	 */
	final float valueAt(long time) {
		// The offset is applied before comparing against startTime, which is how reset's large
		// offset takes effect.
		time += timeOffset;
		if (startTime == -1) {
			return value;
		} else if (time < startTime) {
			return value;
		} else {
			long valuePosition = time - startTime;
			int frameIndex = findFrameIndex(valuePosition);
			// With a single key frame, index 0 is the last, so its value is returned with no
			// interpolation.
			if (isLastFrame(frameIndex)) {
				return keyFrameAt(frameIndex).getValue();
			}
			return interpolate(frameIndex, frameIndex + 1, valuePosition);
		}
	}

	/**
	 * Determines the value at the given time as it lies between two keyframes
	 * 
	 * @param frameIndex1
	 *            The first frame index
	 * @param frameIndex2
	 *            The next frame index
	 * @param time
	 *            The time at which to determine the value
	 * @return The animation value at the given time
	 */
	private float interpolate(int frameIndex1, int frameIndex2, long time) {
		KeyFrame frame1 = keyFrameAt(frameIndex1);
		KeyFrame frame2 = keyFrameAt(frameIndex2);
		float timeDiff = frame2.getTime() - frame1.getTime();
		// Linear blend. Frames (0 at 0 ms) and (100 at 200 ms) at position 50 give 100 / 200 * 50
		// + 0 = 25.
		return (((frame2.getValue() - frame1.getValue()) / timeDiff) * (time - frame1.getTime())) + frame1.getValue();
	}

	/**
	 * Returns the frame at or before time. An exact match returns that frame, and a time past
	 * every frame returns the last index. Frame 0 is never compared, so anything earlier than
	 * frame 1 maps to 0.
	 */
	private int findFrameIndex(long time) {
		for (int i = 1; i < keyFrames.size(); ++i) {
			KeyFrame keyFrame = keyFrameAt(i);
			if (keyFrame.getTime() == time) {
				return i;
			}
			if (keyFrame.getTime() > time) {
				return i - 1;
			}
		}
		return keyFrames.size() - 1;
	}

	/**
	 * Checks whether the given frame index corresponds to the last key frame
	 * 
	 * @param frameIndex
	 *            The index to the key frame in question
	 * @return True if the given frame index is the last key frame, false otherwise
	 */
	private boolean isLastFrame(int frameIndex) {
		return frameIndex == lastIndex();
	}

	/**
	 * Gets the index to the last key frame
	 * 
	 * @return The index to the last key in the key frame list
	 */
	private int lastIndex() {
		return keyFrames.size() - 1;
	}

	/**
	 * Gets the last key frame
	 * 
	 * @return The last key frame
	 */
	private KeyFrame lastKeyFrame() {
		return keyFrameAt(lastIndex());
	}

	private KeyFrame keyFrameAt(int index) {
		return (KeyFrame) keyFrames.elementAt(index);
	}

	/**
	 * Gets the elapsed time of the animation
	 * 
	 * @return The elapsed time of the animation
	 */
	private long elapsedTime() {
		// Unlike valueAt, this ignores timeOffset.
		return AnimationClock.getInstance().currentTime() - startTime;
	}

	/**
	 * Gets the current time of the animation clock
	 * 
	 * @return The current animation clock time
	 */
	private long now() {
		return AnimationClock.getInstance().currentTime();
	}

	/**
	 * Initializes animation to its initial state
	 */
	private void initialize() {
		timeOffset = 0;
		value = 0;
		// -1 marks "not started". valueAt returns value until start is called.
		startTime = -1;
		keyFrames = new Vector();
	}

}
