package app.config;

import app.ui.Bounds;
import app.ui.GridPoint;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Typed reads of a property resource: colours, ints, points, rectangles, strings and flags by key.
 * Colours are hex (0xRRGGBB or #RRGGBB) or decimal; ints are decimal; a point is "x,y" and a
 * rectangle "x,y,width,height". A missing key gives 0, false or null.
 */
public class ColorProperties {
	private Properties properties = new Properties();

	public final void load(Properties properties) {
		this.properties = properties;
	}

	public final String getString(String key) {
		return properties.getProperty(key);
	}

	public final int getColor(String key) {
		String value = getString(key);
		if (value == null) {
			return 0;
		}
		value = value.trim();
		if (value.startsWith("#")) {
			return (int) Long.parseLong(value.substring(1), 16);
		}
		if (value.startsWith("0x") || value.startsWith("0X")) {
			return (int) Long.parseLong(value.substring(2), 16);
		}
		return Integer.parseInt(value);
	}

	public final int getInt(String key) {
		String value = getString(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public final boolean getBoolean(String key) {
		return "true".equalsIgnoreCase(getString(key));
	}

	public final GridPoint getPoint(String key) {
		int[] v = getInts(key, 2);
		return v == null ? null : new GridPoint(v[0], v[1]);
	}

	public final Bounds getBounds(String key) {
		int[] v = getInts(key, 4);
		return v == null ? null : new Bounds(v[0], v[1], v[2], v[3]);
	}

	/**
	 * Reads count comma-separated ints; null for a missing key.
	 */
	private int[] getInts(String key, int count) {
		String value = getString(key);
		if (value == null) {
			return null;
		}
		StringTokenizer tokens = new StringTokenizer(value, ",");
		int[] v = new int[count];
		for (int i = 0; i < count; i++) {
			v[i] = Integer.parseInt(tokens.nextToken().trim());
		}
		return v;
	}
}
