package model;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The winners of one pot. Wire form is a signed count byte, then one seat byte per winner.
 */
public class WinInfo {
    private byte[] seats;

    public WinInfo(DataInputStream in) throws IOException {
        seats = new byte[in.readByte()];
        in.readFully(seats);
    }

    public final byte[] getSeats() {
        return seats;
    }
}
