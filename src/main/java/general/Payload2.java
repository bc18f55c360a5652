package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 2 (message 2).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload2 {

    public Payload2(DataInputStream in) {
    }
}
