package tour;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1457, sent as tournament packet 221.
 * No code sets its fields, so it writes nothing.
 */
public class Request221 implements Writable {

    public void write(DataOutputStream out) {
    }
}
