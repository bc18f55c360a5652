package app.table;

/**
 * What the lobby screen's close button asks of the lobby's tables.
 */
public interface TableService {
	public void closeAll();
}
