package tour;

import serial.Writable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The body of tournament packets 210, 308, 309 and 313 (messages 1407, 1422, 1423 and 1426), and
 * of requests 1405, 1406, 1410, 1412 and 1413 (packets 202, 207, 203, 205 and 206): the id of a
 * tournament, an int. A read error is printed and leaves id 0.
 */
public class TournamentRef implements Writable {
    private int id;

    public TournamentRef(int id) {
        this.id = id;
    }

    public TournamentRef(DataInputStream in) {
        try {
            id = in.readInt();
        } catch (IOException e) {
            System.err.println("Couldn't read a tournament id: " + e);
        }
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(id);
    }
}
