package app.text;

/**
 * A text format with its value filled in where the format has the placeholder &.
 */
public class ParamText extends LabelSet {
	private final LabelSet format;

	private final String value;

	public ParamText(LabelSet format, String value) {
		super(null);
		this.format = format;
		this.value = value;
	}

	public String toString() {
		return format.toString().replace("&", value);
	}
}
