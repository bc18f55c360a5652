package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 357 (message 1467).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class TourNotification {

    public TourNotification(DataInputStream in) {
    }
}
