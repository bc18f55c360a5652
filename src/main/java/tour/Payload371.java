package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 371 (message 1418).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload371 {

    public Payload371(DataInputStream in) {
    }
}
