package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 505 (message 504).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload505 {

    public Payload505(DataInputStream in) {
    }
}
