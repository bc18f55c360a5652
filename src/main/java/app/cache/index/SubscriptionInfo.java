/*
 * Wraps an int key as a value object whose equality and hash depend only on that int, so two
 * instances with the same key match in tables. For example, key 3 hashes to 17 * 37 + 3 = 632.
 * toShort is a separate range-checked narrowing that throws outside -32768 to 32767.
 */
package app.cache.index;

public class SubscriptionInfo {

	private int value;

	public SubscriptionInfo(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	public static final short toShort(int value) {
		if (value > 32767 || value < -32768)
			throw new IllegalArgumentException((new StringBuffer()).append(
					"Value out of bounds: ").append(value).toString());
		else
			return (short) value;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof SubscriptionInfo))
			return false;
		SubscriptionInfo other = (SubscriptionInfo) obj;
		return getValue() == other.getValue();
	}

	public final int hashCode() {
		int hash = 17;
		hash = hash * 37 + value;
		return hash;
	}

	public final String toString() {
		return (new StringBuffer()).append("SubscriptionInfo[").append(value)
				.append("]").toString();
	}
}
