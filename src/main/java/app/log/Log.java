package app.log;

/**
 * The client's log: each line goes to standard output with its level.
 */
public class Log {

	private static Log instance = new Log();

	public static final Log getInstance() {
		return instance;
	}

	public final void log(LogLevel level, String line) {
		System.out.println("[" + level + "] " + line);
	}
}
