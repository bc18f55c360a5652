package app.log;

/**
 * The kinds of line the client logs: a debug line, or a line about the lobby tree or the
 * tournament lists.
 */
public class LogLevel {

	public static final LogLevel DEBUG = new LogLevel("DEBUG");
	public static final LogLevel TREE = new LogLevel("TREE");
	public static final LogLevel TOURNAMENT = new LogLevel("TOURNAMENT");

	private final String name;

	private LogLevel(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
