package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 361 (message 1469).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload361 {

    public Payload361(DataInputStream in) {
    }
}
