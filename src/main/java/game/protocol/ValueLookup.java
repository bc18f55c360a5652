package game.protocol;

/**
 * Interface for obtaining object values by string keys.
 */
public interface ValueLookup {
	/**
	 * Returns true if the key/value mapping exists for the key
	 */
	public boolean contains(String key);

	/**
	 * Returns the value mapped to the key
	 */
	public Object get(String key);
}
