package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 13 (message 21).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload13 {

    public Payload13(DataInputStream in) {
    }
}
