package tour;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1411, sent as tournament packet 204.
 * No code sets its fields, so it writes nothing.
 */
public class RankListRequest implements Writable {

    public void write(DataOutputStream out) {
    }
}
