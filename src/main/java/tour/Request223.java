package tour;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1458, sent as tournament packet 223.
 * No code sets its fields, so it writes nothing.
 */
public class Request223 implements Writable {

    public void write(DataOutputStream out) {
    }
}
