package general;

import java.io.DataInputStream;

/**
 * The body of tournament packet 520 (message 520).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload520 {

    public Payload520(DataInputStream in) {
    }
}
