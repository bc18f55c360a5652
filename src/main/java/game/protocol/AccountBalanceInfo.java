/*
 * Reads a list of balances from a stream: one count byte, then that many IntValueInfo records,
 * each parsed by IntValueInfo's own stream constructor. Only reading is supported, and write
 * always throws.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AccountBalanceInfo implements serial.Streamable {
    private IntValueInfo balances[];

    /*
     * Default constructor
     */
    public AccountBalanceInfo() {
        balances = null;
    }

    public AccountBalanceInfo(DataInputStream in) throws IOException {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Could not read AccountBalanceInfo");
            throw e;
        }
    }

    public final IntValueInfo[] getBalances() {
        return balances;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("AccountBalance.writeObject - Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        // The count is a signed byte, so a byte of 0x80 or above reads as negative and the array
        // allocation throws NegativeArraySizeException. A count of zero gives an empty array.
        byte length = in.readByte();
        balances = new IntValueInfo[length];

        for (int i = 0; i < length; i++) {
            balances[i] = new IntValueInfo(in);
        }
    }
}
