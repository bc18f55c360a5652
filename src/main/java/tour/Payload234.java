package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 234 (message 1476).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload234 {

    public Payload234(DataInputStream in) {
    }
}
