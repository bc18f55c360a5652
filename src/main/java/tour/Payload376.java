package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 376 (message 1480).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload376 {

    public Payload376(DataInputStream in) {
    }
}
