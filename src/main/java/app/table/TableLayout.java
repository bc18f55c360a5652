package app.table;

/**
 * A table layout of the session settings, given to the private tournament rules. Nothing reads
 * its contents.
 */
public class TableLayout {
}
