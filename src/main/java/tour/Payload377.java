package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 377 (message 1481).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload377 {

    public Payload377(DataInputStream in) {
    }
}
