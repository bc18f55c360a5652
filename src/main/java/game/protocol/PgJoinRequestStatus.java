/*
 * Holds a join-request status code read as one signed byte. The three predicates test it for 0, 1
 * and 2.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PgJoinRequestStatus implements serial.Streamable {
    private int status;

    public final boolean isStatus0() {
        return status == 0;
    }

    public final boolean isStatus1() {
        return status == 1;
    }

    public final boolean isStatus2() {
        return status == 2;
    }

    public PgJoinRequestStatus(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create PGJoinRequestStatus from DataInputStream: ").append(e).toString());
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(status);
    }

    public final void read(DataInputStream in) throws IOException {
        // The byte is sign-extended into the int, so 0xFF reads as -1, and then none of the three
        // predicates is true. write keeps only the low 8 bits.
        status = in.readByte();
    }
}
