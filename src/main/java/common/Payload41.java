package common;

import java.io.DataInputStream;

/**
 * The body of tournament packet 41 (message 49).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class Payload41 {

    public Payload41(DataInputStream in) {
    }
}
