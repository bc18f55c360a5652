package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 365 (message 1473).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload365 {

    public Payload365(DataInputStream in) {
    }
}
