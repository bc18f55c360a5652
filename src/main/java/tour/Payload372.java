package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 372 (message 1451).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload372 {

    public Payload372(DataInputStream in) {
    }
}
