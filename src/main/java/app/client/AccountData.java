package app.client;

import game.protocol.AccountBalanceInfo;
import game.protocol.IntValueInfo;

import java.util.Vector;

/**
 * The player's account as the client knows it: the ids of the kinds of money it holds, in the
 * order they are shown, and the balance of each, as the lobby last sent them (message -57).
 */
public class AccountData {
    private static AccountData instance = new AccountData();
    private Vector ids = new Vector();
    private Vector balances = new Vector();

    public static final AccountData getInstance() {
        return instance;
    }

    /** The balances of the message: unit id, then amount, for each kind of money. */
    public final synchronized void setBalances(AccountBalanceInfo info) {
        IntValueInfo[] entries = info.getBalances();
        ids.removeAllElements();
        balances.removeAllElements();
        for (int i = 0; i + 1 < entries.length; i += 2) {
            ids.addElement(new Short((short) entries[i].getValue()));
            balances.addElement(new Integer(entries[i + 1].getValue()));
        }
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
