package tour;

import serial.Writable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The body of tournament packets 210, 308, 309 and 313 (messages 1407, 1422, 1423 and 1426), and
 * of requests 1405, 1406, 1410, 1412 and 1413 (packets 202, 207, 203, 205 and 206).
 * No code reads or sets its fields, so its layout is not known: nothing is read or written.
 */
public class TournamentRef implements Writable {

    public TournamentRef(DataInputStream in) {
    }

    public void write(DataOutputStream out) {
    }
}
