package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 233 (message 1455).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload233 {

    public Payload233(DataInputStream in) {
    }
}
