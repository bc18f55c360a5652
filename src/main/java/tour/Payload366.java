package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 366 (message 1474).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload366 {

    public Payload366(DataInputStream in) {
    }
}
