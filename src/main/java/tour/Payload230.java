package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 230 (message 1459).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload230 {

    public Payload230(DataInputStream in) {
    }
}
