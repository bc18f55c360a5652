/*
 * Reads a monetary unit: a short id, then name and symbol as two writeUTF strings. Only reading is
 * supported, and write always throws.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MonetaryUnitInfo implements serial.Streamable {

    private short unitId;
    private String unitName;
    private String unitSymbol;

    /**
     * A read failure is logged and passed on to the caller.
     */
    public MonetaryUnitInfo(DataInputStream in) throws IOException {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            // The error is printed to standard output and then rethrown, so no half-read object
            // reaches the caller.
            System.out.println("Couldn't create MoentaryUnitInfo");
            throw e;
        }
    }

    public final short getUnitId() {
        return unitId;
    }

    public final String getUnitName() {
        return unitName;
    }

    public final String getUnitSymbol() {
        return unitSymbol;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException(
                "MonetaryUnitInfo.writeObject - Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        unitId = in.readShort();
        unitName = in.readUTF();
        unitSymbol = in.readUTF();
    }
    /**
     * NO_UNIT holds -1, which fits the short type of the unit id.
     */
    public static short NO_UNIT = -1;
}
