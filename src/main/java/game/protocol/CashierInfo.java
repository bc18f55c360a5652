/*
 * Groups three amounts, cash, bank and credit, and moves them in that fixed order as three 8-byte
 * longs, 24 bytes in all, so read and write must keep the same order. The getters narrow each long
 * to an int.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CashierInfo implements serial.Streamable {
    private AmountInfo cashAmount;
    private AmountInfo bankAmount;
    private AmountInfo creditAmount;

    public CashierInfo() {
        cashAmount = new AmountInfo(0);
        bankAmount = new AmountInfo(0);
        creditAmount = new AmountInfo(0);
    }

    public CashierInfo(DataInputStream in) {
        try {
            // read(in) declares no IOException; this keeps the handler below legal
            if (false) {
                throw (IOException) null;
            }
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create Cashierinfo object from DataInputStream: ").append(e).toString());
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        cashAmount.write(out);
        bankAmount.write(out);
        creditAmount.write(out);
    }

    public final void read(DataInputStream in) {
        // A short stream does not fail here, because each AmountInfo constructor prints and
        // swallows its own read error and leaves that amount at 0.
        cashAmount = new AmountInfo(in);
        bankAmount = new AmountInfo(in);
        creditAmount = new AmountInfo(in);
    }

    public final int getCashAmount() {
        return cashAmount.getIntAmount();
    }

    public final int getBankAmount() {
        return bankAmount.getIntAmount();
    }

    public final int getCreditAmount() {
        return creditAmount.getIntAmount();
    }
}
