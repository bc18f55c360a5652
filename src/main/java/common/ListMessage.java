package common;

import java.io.DataInputStream;

/**
 * The body of tournament packets 3, 8, 9, 10, 15, 16, 18, 21, 22, 27 and 502 (messages 3, 8,
 * 9, 16, 10, 11, 24, 14, 15, 26 and 502).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class ListMessage {

    public ListMessage(DataInputStream in) {
    }
}
