package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 19 (message 46).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload19 {

    public Payload19(DataInputStream in) {
    }
}
