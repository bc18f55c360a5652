/*
 * Loads one Properties value of each form into ColorProperties and reads it back with the matching
 * getter: hex with 0x or #, decimal, point, rectangle and boolean. A key that is absent yields 0
 * for colors and ints, null for points, bounds and strings, and false for booleans.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class ColorPropertiesTest {

	@Test
	void parsesEachKindAndDefaultsMissingKeys() {
		Properties p = new Properties();
		p.setProperty("HEX", "0x00FF80");
		p.setProperty("HASH", "#ff0000");
		// The leading space is accepted, and the same value reads the same way as a color and as
		// an int.
		p.setProperty("DEC", " 255");
		// A space after the comma is accepted too; y is 4.
		p.setProperty("POS", "3, 4");
		p.setProperty("RECT", "1,2,30,40");
		p.setProperty("FLAG", "true");
		ColorProperties c = new ColorProperties();
		c.load(p);

		assertEquals(0x00FF80, c.getColor("HEX"));
		assertEquals(0xFF0000, c.getColor("HASH"));
		assertEquals(255, c.getColor("DEC"));
		assertEquals(255, c.getInt("DEC"));
		assertEquals(4, c.getPoint("POS").y);
		assertEquals("(1,2,30,40)", c.getBounds("RECT").toString());
		assertTrue(c.getBoolean("FLAG"));
		assertEquals(0, c.getColor("NONE"));
		assertEquals(0, c.getInt("NONE"));
		assertNull(c.getPoint("NONE"));
		assertNull(c.getBounds("NONE"));
		assertNull(c.getString("NONE"));
		assertFalse(c.getBoolean("NONE"));
	}
}
