package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 501 (message 501).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload501 {

    public Payload501(DataInputStream in) {
    }
}
