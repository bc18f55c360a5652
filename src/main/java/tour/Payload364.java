package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 364 (message 1472).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload364 {

    public Payload364(DataInputStream in) {
    }
}
