/*
 * Column header texts. Each array entry has its own key: the class name, a dot, the array name, an
 * underscore and the index.
 */
package app.text;

/**
 * Column headers of the tournament lists, and the header of the player list.
 */
public class ColumnLabels {
	/**
	 * Six entries, with keys GAME_LIST_0 to GAME_LIST_5; any index above 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final LabelSet[] GAME_LIST = {
		new LabelSet("ColumnLabels.GAME_LIST_0"),
		new LabelSet("ColumnLabels.GAME_LIST_1"),
		new LabelSet("ColumnLabels.GAME_LIST_2"),
		new LabelSet("ColumnLabels.GAME_LIST_3"),
		new LabelSet("ColumnLabels.GAME_LIST_4"),
		new LabelSet("ColumnLabels.GAME_LIST_5")
	};
	public static final LabelSet HEADER = new LabelSet("ColumnLabels.HEADER");
	/**
	 * Like GAME_LIST, six keys, COLUMNS_0 to COLUMNS_5.
	 */
	public static final LabelSet[] COLUMNS = {
		new LabelSet("ColumnLabels.COLUMNS_0"),
		new LabelSet("ColumnLabels.COLUMNS_1"),
		new LabelSet("ColumnLabels.COLUMNS_2"),
		new LabelSet("ColumnLabels.COLUMNS_3"),
		new LabelSet("ColumnLabels.COLUMNS_4"),
		new LabelSet("ColumnLabels.COLUMNS_5")
	};
}
