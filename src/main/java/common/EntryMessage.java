package common;

import java.io.DataInputStream;

/**
 * The body of tournament packets 20, 28, 45, 47 and 503 (messages 13, 28, 45, 47 and 503).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class EntryMessage {

    public EntryMessage(DataInputStream in) {
    }
}
