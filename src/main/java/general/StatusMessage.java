package general;

import java.io.DataInputStream;

/**
 * The body of tournament packets 11, 12, 23, 29 and 33 (messages 17, 19, 18, 29 and 33).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class StatusMessage {

    public StatusMessage(DataInputStream in) {
    }
}
