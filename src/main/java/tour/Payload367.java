package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 367 (message 1475).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload367 {

    public Payload367(DataInputStream in) {
    }
}
