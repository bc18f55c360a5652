package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 314 (message 1431).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class RebuyQuery {

    public RebuyQuery(DataInputStream in) {
    }
}
