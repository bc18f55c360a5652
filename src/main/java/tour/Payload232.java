package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 232 (message 1454).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload232 {

    public Payload232(DataInputStream in) {
    }
}
