/*
 * A fixed set of ten distinct TableSizeKind instances used as constants. The private constructor
 * means no other instances can exist, so values are compared by reference, and the instances carry
 * no data of their own.
 */
package app.tournament;

public class TableSizeKind {
    public static final TableSizeKind firstKind = new TableSizeKind();
    public static final TableSizeKind secondKind = new TableSizeKind();
    public static final TableSizeKind thirdKind = new TableSizeKind();
    public static final TableSizeKind fourthKind = new TableSizeKind();
    public static final TableSizeKind fifthKind = new TableSizeKind();
    public static final TableSizeKind sixthKind = new TableSizeKind();
    public static final TableSizeKind seventhKind = new TableSizeKind();
    public static final TableSizeKind eighthKind = new TableSizeKind();
    public static final TableSizeKind ninthKind = new TableSizeKind();
    public static final TableSizeKind tenthKind = new TableSizeKind();

    private TableSizeKind() {
    }
}
