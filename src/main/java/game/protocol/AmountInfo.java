/*
 * Holds one 64-bit amount and streams it as a single 8-byte long. Equality and hashing both use
 * only that value, so equal amounts hash alike.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AmountInfo implements serial.Streamable {

    private long amount;

    /*
     * Default constructor
     */
    public AmountInfo() {
        amount = 0;
    }

    public AmountInfo(long amount) {
        this.amount = amount;
    }

    public AmountInfo(AmountInfo a) {
        amount = a.getAmount();
    }

    /**
     * A failed read is printed and swallowed, so the object is still built, with amount left at
     * its default of 0.
     */
    public AmountInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Couldn't create AmountInfo");
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeLong(amount);
    }

    public final void read(DataInputStream in) throws IOException {
        amount = in.readLong();
    }

    /**
     * The cast keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    public final int getIntAmount() {
        return (int) amount;
    }

    public final long getAmount() {
        return amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("").append(amount);
        return buffer.toString();
    }

    /**
     * Equality is defined by comparing the payload.
     */
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof AmountInfo))
            return false;

        AmountInfo a = (AmountInfo) o;

        if (amount != a.amount)
            return false;

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // Folds the high and low 32 bits together in the same way as Long.hashCode. For example,
        // -1 XORed with its shifted self gives 0xFFFFFFFF00000000, which casts to 0.
        return (int) (amount ^ (amount >>> 32));
    }
}
