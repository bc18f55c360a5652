package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 5 (message 5).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload5 {

    public Payload5(DataInputStream in) {
    }
}
