/*
 * Wraps an AmountInfo built from an int and streams it as the same 8-byte long.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChipAmountInfo implements serial.Streamable {

    protected AmountInfo amount;

    public ChipAmountInfo(int amount) {
        this.amount = new AmountInfo(amount);
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // An amount of 50 prints as "< 50>".
        buffer.append("< ").append(amount).append(">");
        return buffer.toString();
    }

    public final void write(DataOutputStream out) throws IOException {
        amount.write(out);
    }

    public final void read(DataInputStream in) {
        // read replaces the wrapped object. A failed read leaves the new amount at 0 instead of
        // throwing.
        amount = new AmountInfo(in);
    }
}
