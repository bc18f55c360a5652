package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 374 (message 1478).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload374 {

    public Payload374(DataInputStream in) {
    }
}
