package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 358 (message 1468).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class TableNotification {

    public TableNotification(DataInputStream in) {
    }
}
