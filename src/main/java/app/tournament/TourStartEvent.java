/*
 * Carries a tournament start notice with the tour id, table id, node id, server port and monetary
 * unit id, read from and written to a data stream. The stream form is a fixed 16 bytes, an int, an
 * int, a short, an int and a short, in the big-endian order that DataInputStream and
 * DataOutputStream use.
 */
package app.tournament;

import serial.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TourStartEvent implements Streamable {
    private int tourId;
    private int tableId;
    private short nodeId;
    private int serverPort;
    private short monetaryUnitId;

    public TourStartEvent(DataInputStream istream) {
        try {
            // The instance is filled from the stream at construction; a read failure becomes an
            // unchecked RuntimeException that carries the IOException's text.
            read(istream);
        } catch (IOException ex) {
            throw new RuntimeException(new StringBuffer().append("failed to read TourInvitation").append(ex).toString());
        }
    }

    public final int getServerPort() {
        return this.serverPort;
    }

    public final int getTourId() {
        return this.tourId;
    }

    public final short getNodeId() {
        return this.nodeId;
    }

    public final int getTableId() {
        return this.tableId;
    }

    public final short getMonetaryUnitId() {
        return this.monetaryUnitId;
    }

    @Override
    public final void write(DataOutputStream ostream) throws IOException {
        // The field order here must match read exactly, because the stream carries no field names
        // or lengths.
        ostream.writeInt(this.tourId);
        ostream.writeInt(this.tableId);
        ostream.writeShort(this.nodeId);
        ostream.writeInt(this.serverPort);
        ostream.writeShort(this.monetaryUnitId);
    }

    @Override
    public final void read(DataInputStream istream) throws IOException {
        // A stream that ends early throws EOFException, which the constructor wraps.
        this.tourId = istream.readInt();
        this.tableId = istream.readInt();
        this.nodeId = istream.readShort();
        this.serverPort = istream.readInt();
        this.monetaryUnitId = istream.readShort();
    }

    public final String toString() {
        StringBuffer b = new StringBuffer();
        b.append("TourStartEvent (tourId ");
        b.append(this.tourId);
        b.append(", table ");
        b.append(this.tableId);
        b.append(", node ");
        b.append(this.nodeId);
        b.append(", serverPort ");
        b.append(this.serverPort);
        b.append(", monetaryUnitId: ");
        b.append(this.monetaryUnitId);
        b.append(")");
        return b.toString();
    }
}
