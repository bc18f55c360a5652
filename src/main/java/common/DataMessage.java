package common;

import java.io.DataInputStream;

/**
 * The body of tournament packets -62 (a notice), 35, 300, 301, 310, 311 and 500
 * (messages 34, 1415, 1416, 1424, 1425 and 500).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class DataMessage {

    public DataMessage(DataInputStream in) {
    }
}
