package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 350 (message 1460).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class BreakInfo {

    public BreakInfo(DataInputStream in) {
    }
}
