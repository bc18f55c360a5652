package app.tournament;

/**
 * The answer of a yes/no dialog.
 */
public class Answer {
	public static final Answer YES = new Answer();
	public static final Answer NO = new Answer();

	private Answer() {
	}
}
