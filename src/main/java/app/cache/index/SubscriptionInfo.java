package app.cache.index;

/**
 * Value object for a single int; two instances are equal exactly when their values match.
 */
public class SubscriptionInfo {

	private int value;

	public SubscriptionInfo(int k) {
		value = k;
	}

	public final int getValue() {
		return value;
	}

	public static final short toShort(int i) {
		if (i > 32767 || i < -32768)
			throw new IllegalArgumentException((new StringBuffer()).append(
					"Value out of bounds: ").append(i).toString());
		else
			return (short) i;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof SubscriptionInfo))
			return false;
		SubscriptionInfo subscriptionKey = (SubscriptionInfo) obj;
		return getValue() == subscriptionKey.getValue();
	}

	/**
	 * Consistent with equals because it depends only on value: 17 * 37 + value, so value 5 hashes
	 * to 634.
	 */
	public final int hashCode() {
		byte byte0 = 17;
		byte byte1 = 37;
		int i = byte0;
		i = i * byte1 + value;
		return i;
	}

	public final String toString() {
		return (new StringBuffer()).append("SubscriptionInfo[").append(value)
				.append("]").toString();
	}
}
