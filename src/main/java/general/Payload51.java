package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 51 (message 51).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload51 {

    public Payload51(DataInputStream in) {
    }
}
