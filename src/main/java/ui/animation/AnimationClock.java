package ui.animation;

/**
 * Class for a basic clock for animations.
 */
public class AnimationClock {

	/**
	 * Stores the singleton instance this class.
	 */
	private static AnimationClock instance;

	/**
	 * Stores the current time of the animation clock.
	 */
	private long currentTimeMillis;

	/**
	 * Gets the current animation clock instance
	 * 
	 * @return The current animation clock instance
	 */
	public static final AnimationClock getInstance() {
		// Always the instance made in the static block. Other instances from the public
		// constructor are never returned here.
		return instance;
	}

	/**
	 * Creates a clock whose time has not been set yet.
	 */
	public AnimationClock() {
		// -1 marks "never read". The first currentTime call then loads the system time.
		currentTimeMillis = -1;
	}

	/**
	 * Updates the current time of the animation clock
	 */
	public final void update() {
		currentTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Gets the current time of the animation clock, updating the time if necessary
	 * 
	 * @return The animation's current time
	 */
	public final long currentTime() {
		// After the first read, time stays fixed until update() is called. Every animation read in
		// between sees the same value.
		if (currentTimeMillis == -1) {
			update();
		}
		return currentTimeMillis;
	}

	static {
		instance = new AnimationClock();
	}
}
