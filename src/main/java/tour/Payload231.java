package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 231 (message 1453).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload231 {

    public Payload231(DataInputStream in) {
    }
}
