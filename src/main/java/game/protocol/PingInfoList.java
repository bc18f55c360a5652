/*
 * Extends VectorInfo with one extra int count. The count is written and read right after the
 * superclass content, so both directions keep the same order.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PingInfoList extends VectorInfo implements serial.Streamable {
    private int count;

    public PingInfoList() {
        super("PingInfo");
    }

    public final PingInfo getPingInfo(int at) {
        // The element is cast to PingInfo, so an element of any other type throws
        // ClassCastException.
        return (PingInfo) super.elementAt(at);
    }

    public final void write(DataOutputStream out) throws IOException {
        super.write(out);
        out.writeInt(count);
    }

    public final void read(DataInputStream in) throws IOException {
        super.read(in);
        count = in.readInt();
    }
}
