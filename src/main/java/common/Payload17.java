package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 17 (message 20).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload17 {

    public Payload17(DataInputStream in) {
    }
}
