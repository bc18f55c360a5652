package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 40 (message 40).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload40 {

    public Payload40(DataInputStream in) {
    }
}
