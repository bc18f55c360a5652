/*
 * Describes a currency by id, name, symbol, decimal places and a flag byte. These are streamed in
 * that order as three writeUTF strings, a short and a byte, and read and write must keep that
 * order.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CurrencyInfo implements serial.Streamable {

    private String currencyId;
    private String currencyName;
    private String currencySymbol;
    private short decimalPlaces;
    private byte flags;

    public CurrencyInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A read error is printed to standard output and swallowed. The object still exists,
            // and every field not yet reached is left null or 0.
            System.out.println("Couldn't create CurrencyInfo.");
        }
    }

    public final String getCurrencyId() {
        return currencyId;
    }

    public final String getCurrencyName() {
        return currencyName;
    }

    public final String getCurrencySymbol() {
        return currencySymbol;
    }

    public final short getDecimalPlaces() {
        return decimalPlaces;
    }

    public final byte getFlags() {
        return flags;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(currencyId);
        out.writeUTF(currencyName);
        out.writeUTF(currencySymbol);
        // decimalPlaces travels as 2 bytes and flags as 1 byte.
        out.writeShort(decimalPlaces);
        out.writeByte(flags);
    }

    public final void read(DataInputStream in) throws IOException {
        currencyId = in.readUTF();
        currencyName = in.readUTF();
        currencySymbol = in.readUTF();
        decimalPlaces = in.readShort();
        flags = in.readByte();
    }
}
