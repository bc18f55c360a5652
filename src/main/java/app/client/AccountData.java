package app.client;

import java.util.Vector;

/**
 * The player's account as the client knows it: the ids of the kinds of money it holds, in the
 * order they are shown, and the balance of each. Nothing fills it yet, so it holds none.
 */
public class AccountData {
    private static AccountData instance = new AccountData();
    private Vector ids = new Vector();
    private Vector balances = new Vector();

    public static final AccountData getInstance() {
        return instance;
    }

    public final synchronized short[] getMoneyIds() {
        short[] money = new short[ids.size()];
        for (int i = 0; i < money.length; i++) {
            money[i] = ((Short) ids.elementAt(i)).shortValue();
        }
        return money;
    }

    /** The balance in hundredths, 0 for a kind of money the account does not hold. */
    public final synchronized int getBalance(short id) {
        int i = ids.indexOf(new Short(id));
        return i == -1 ? 0 : ((Integer) balances.elementAt(i)).intValue();
    }
}
