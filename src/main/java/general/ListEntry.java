package general;

import java.io.DataInputStream;

/**
 * The body of tournament packets 6, 7 and 30 (messages 6, 7 and 30).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class ListEntry {

    public ListEntry(DataInputStream in) {
    }
}
