package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 375 (message 1479).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload375 {

    public Payload375(DataInputStream in) {
    }
}
