package tour;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1430, sent as tournament packet 209.
 * No code sets its fields, so it writes nothing.
 */
public class RebuyRequest implements Writable {

    public void write(DataOutputStream out) {
    }
}
