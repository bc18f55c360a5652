package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One int value, such as a player id, a status or a balance, carried as a 4-byte int.
 */
public class IntValueInfo implements serial.Streamable {
    private int value;

    public IntValueInfo() {
        value = 0;
    }

    public IntValueInfo(int value) {
        this.value = value;
    }

    public IntValueInfo(DataInputStream in) throws IOException {
        read(in);
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(value);
    }

    public final void read(DataInputStream in) throws IOException {
        value = in.readInt();
    }

    public final String toString() {
        return Integer.toString(value);
    }
}
