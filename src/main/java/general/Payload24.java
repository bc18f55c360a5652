package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 24 (message 23).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload24 {

    public Payload24(DataInputStream in) {
    }
}
