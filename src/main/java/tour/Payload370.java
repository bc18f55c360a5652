package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 370 (message 1420).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload370 {

    public Payload370(DataInputStream in) {
    }
}
