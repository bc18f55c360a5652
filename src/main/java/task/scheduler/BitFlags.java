package task.scheduler;

import java.util.Vector;

/**
 * Utility for the extraction of individual values that are the result of a bitwise
 * operation on several values.
 */
public class BitFlags {

	/**
	 * Extracts the list of individual values that, combined, would result in the given value when used in a bitwise
	 * operation. For example, an argument of value 7 would return an array with values 1, 2, and 4, since these are the
	 * values that, when combined, result in a decimal value of 7.
	 * 
	 * @param value
	 * @return The decimal values, or component, values that, combined, result in the given value.
	 */
	public static final int[] toBitValues(int value) {
		// Results come in ascending bit order. For example, 12 gives [4, 8] and 0 gives an empty
		// array.
		Vector bits = new Vector();
		for (int i = 0; i < 32; ++i) {
			// Bit i is tested by masking with its power of two. A bit is kept only when the masked
			// value equals that power.
			int bit = 1 << i;
			if ((bit & value) == bit) {
				bits.addElement(new Integer(bit));
			}
		}
		return vectorToArray(bits);
	}

	/**
	 * Converts the given vector to an array
	 * 
	 * @param vector
	 * @return The values of the given vector contained in an array
	 */
	private static int[] vectorToArray(Vector vector) {
		int[] array = new int[vector.size()];
		for (int i = 0; i < array.length; ++i) {
			// Unboxes the Integer stored by toBitValues.
			array[i] = (Integer) vector.elementAt(i);
		}
		return array;
	}

}
