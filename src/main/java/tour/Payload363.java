package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 363 (message 1471).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload363 {

    public Payload363(DataInputStream in) {
    }
}
