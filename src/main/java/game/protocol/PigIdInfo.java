/*
 * Holds a string id and an int sequence number, streamed as one writeUTF string followed by a
 * 4-byte int.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PigIdInfo implements serial.Streamable {

    /**
     * Both fields have defaults, so write can run before any read.
     */
    private String pigId = "";
    private int pigSeq;

    public final String getPigId() {
        return pigId;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(pigId);
        out.writeInt(pigSeq);
    }

    public final void read(DataInputStream in) throws IOException {
        pigId = in.readUTF();
        pigSeq = in.readInt();
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // Only the id is shown. The sequence number is left out.
        buffer.append("PigIdInfo <").append(pigId).append(">");
        return buffer.toString();
    }
}
