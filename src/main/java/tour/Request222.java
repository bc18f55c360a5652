package tour;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1456, sent as tournament packet 222.
 * No code sets its fields, so it writes nothing.
 */
public class Request222 implements Writable {

    public void write(DataOutputStream out) {
    }
}
