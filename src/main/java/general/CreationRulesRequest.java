package general;

import serial.Writable;

import java.io.DataOutputStream;

/**
 * The body of request 1452, sent as tournament packet 220.
 * No code sets its fields, so it writes nothing.
 */
public class CreationRulesRequest implements Writable {

    public void write(DataOutputStream out) {
    }
}
