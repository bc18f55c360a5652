package task.scheduler;

/**
 * Utility class that can be used to synchronize time with something other than the local system clock. Retrieving the
 * current time loses resolution since the offset is currently calculated in milliseconds.
 */
public class OffsetClock {
	/**
	 * Local clock minus reference clock, in milliseconds. Zero means currentTime matches the local
	 * clock.
	 */
	private static long offset = 0;

	/**
	 * Sets the system time to the specified time. This is accomplished by calculating an offset between the given time
	 * value and the local system's time. Any subsequent requests for the time will include this initial offset.
	 * 
	 * @param time
	 *            The time to set the system to
	 */
	public static final synchronized void setTime(long time) {
		// Example: local clock 10,000 and time 4,000 give offset 6,000. One second later
		// currentTime returns 11,000 - 6,000 = 5,000.
		offset = System.currentTimeMillis() - time;
	}

	/**
	 * Returns the current time using the offset determined in the setTime method.
	 * 
	 * @return The current system time
	 */
	public static final synchronized long currentTime() {
		return System.currentTimeMillis() - offset;
	}
}
