package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 1 (message 1).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload1 {

    public Payload1(DataInputStream in) {
    }
}
