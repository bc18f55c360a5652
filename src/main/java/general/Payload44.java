package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 44 (message 44).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload44 {

    public Payload44(DataInputStream in) {
    }
}
