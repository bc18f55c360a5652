package app.util;

/**
 * An order of the elements of a list (Sorter).
 */
public interface Comparer {
	/**
	 * Less than 0 if a comes before b, more than 0 if after, 0 if either may come first. list is
	 * the list being sorted.
	 */
	public int compare(Object list, Object a, Object b);
}
