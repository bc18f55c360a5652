package app.text;

/**
 * Status texts of the table window while it connects. The text of ATTEMPT has its third
 * character '1' where the attempt number goes.
 */
public class ConnectLabels {
	public static final LabelSet NOT_CONNECTED = new LabelSet("ConnectLabels.NOT_CONNECTED");
	public static final LabelSet CONNECTED = new LabelSet("ConnectLabels.CONNECTED");
	public static final LabelSet CONNECTED_TITLE = new LabelSet("ConnectLabels.CONNECTED_TITLE");
	public static final LabelSet ATTEMPT = new LabelSet("ConnectLabels.ATTEMPT");
	public static final LabelSet PLEASE_WAIT = new LabelSet("ConnectLabels.PLEASE_WAIT");
}
