package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 25 (message 25).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload25 {

    public Payload25(DataInputStream in) {
    }
}
