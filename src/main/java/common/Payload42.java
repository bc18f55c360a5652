package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 42 (message 42).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload42 {

    public Payload42(DataInputStream in) {
    }
}
