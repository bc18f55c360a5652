package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 352 (message 1462).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class BreakNotification {

    public BreakNotification(DataInputStream in) {
    }
}
