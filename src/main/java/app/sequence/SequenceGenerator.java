package app.sequence;

/**
 * Numbers requests in the order they are made, from 1.
 */
public class SequenceGenerator {
	private int last;

	public final synchronized int next() {
		return ++last;
	}
}
