package app.lifecycle;

/**
 * A holder of client-wide state that can be cleared, for example when the applet is stopped.
 */
public interface Resettable {
	/**
	 * Clears the state kept by this holder.
	 */
	public void reset();
}
