package app.privatetournament;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One choice of a private tournament's rules, as the server offers it: a value and the text
 * shown for it. Wire layout: int value, UTF text.
 */
public class RuleOption {
	private int value;
	private String text;

	public RuleOption(DataInputStream in) throws IOException {
		value = in.readInt();
		text = in.readUTF();
	}

	public final int getValue() {
		return value;
	}

	public final String toString() {
		return text;
	}

	/** A list as the server writes it: a short count, then each choice. */
	public static final RuleOption[] readArray(DataInputStream in) throws IOException {
		RuleOption[] options = new RuleOption[in.readShort()];
		for (int i = 0; i < options.length; i++) {
			options[i] = new RuleOption(in);
		}
		return options;
	}
}
