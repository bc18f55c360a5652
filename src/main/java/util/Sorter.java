package util;

import app.util.Comparer;

import java.util.Vector;

/**
 * Sorts a Vector in place.
 */
public class Sorter {
	/** Sorts the list by the order; elements the order finds equal keep their places. */
	public static final void sort(Vector list, Comparer order) {
		for (int i = 1; i < list.size(); i++) {
			Object element = list.elementAt(i);
			int j = i;
			while (j > 0 && order.compare(list, list.elementAt(j - 1), element) > 0) {
				list.setElementAt(list.elementAt(j - 1), j);
				j--;
			}
			list.setElementAt(element, j);
		}
	}
}
