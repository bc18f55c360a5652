package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 373 (message 1477).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload373 {

    public Payload373(DataInputStream in) {
    }
}
