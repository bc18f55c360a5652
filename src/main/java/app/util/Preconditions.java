package app.util;

/**
 * Checks of the states and arguments that the client's code relies on. A failed check throws,
 * a warning or log line is only printed.
 */
public class Preconditions {

	public static final void check(boolean condition) {
		if (!condition) {
			throw new IllegalStateException("Precondition failed");
		}
	}

	public static final void check(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static final void checkState(boolean condition) {
		check(condition);
	}

	public static final void checkNotNull(Object obj) {
		if (obj == null) {
			throw new NullPointerException();
		}
	}

	public static final void checkNotNull(Object obj, String message) {
		if (obj == null) {
			throw new NullPointerException(message);
		}
	}

	public static final void fail(String message) {
		throw new IllegalStateException(message);
	}

	public static final void warn(String message) {
		System.err.println("Warning: " + message);
	}

	public static final void log(String message) {
		System.err.println(message);
	}
}
