/*
 * Holds a name, a ping value and an extra IntValueInfo. They are streamed as a writeUTF string, a
 * 2-byte short and the IntValueInfo's own encoding.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PingInfo implements serial.Streamable {
    private String name = "";
    private int pingValue = -1;
    private IntValueInfo pingData;

    public PingInfo() {
        super();
        pingData = new IntValueInfo();
    }

    public final String getName() {
        return name;
    }

    public final int getPingValue() {
        return pingValue;
    }

    public final int getPingDataValue() {
        return pingData.getValue();
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        // Only the low 16 bits are written, and readShort sign-extends them. The default -1
        // round-trips, but 40000 would read back as -25536.
        out.writeShort(pingValue);

        // A null pingData is replaced by a default IntValueInfo before writing.
        if (pingData == null) {
            pingData = new IntValueInfo();
        }

        pingData.write(out);
    }

    public final void read(DataInputStream in) throws IOException {
        name = in.readUTF();
        pingValue = in.readShort();
        pingData = new IntValueInfo(in);
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("PingInfo <").append(name).append(",").append(pingValue).append(",").append(pingData).append(">");
        return buffer.toString();
    }
}
