/*
 * One player of a tournament table, holding an id, a chip amount, a name and a rank. The fields
 * are streamed as an int, an AmountInfo, a modified-UTF string and an int.
 */
package app.tournament;

import game.protocol.AmountInfo;
import serial.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TourTablePlayerInfo implements Streamable {
    private int id;
    private AmountInfo chips;
    private String name;
    private int rank;

    @Override
    public final void read(DataInputStream istream) throws IOException {
        this.id = istream.readInt();
        this.chips = new AmountInfo(istream);
        this.name = istream.readUTF();
        this.rank = istream.readInt();
    }

    @Override
    public final void write(DataOutputStream ostream) throws IOException {
        ostream.writeInt(this.id);
        // A missing chip amount is written as a default AmountInfo, which then stays in the field,
        // so later writes and toString use it.
        if (this.chips == null) {
            this.chips = new AmountInfo();
        }
        this.chips.write(ostream);
        // writeUTF throws NullPointerException on a null name, so name must be set before writing.
        ostream.writeUTF(this.name);
        ostream.writeInt(this.rank);
    }

    public final String toString() {
        return new StringBuffer().append("TourTablePlayerInfo {id=").append(this.id).append(", name=").append(this.name).append(", chips=").append(this.chips).append(", rank=").append(this.rank).append("}").toString();
    }
}
