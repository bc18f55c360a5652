package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 38 (message 38).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload38 {

    public Payload38(DataInputStream in) {
    }
}
