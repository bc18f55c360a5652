package app.special;

import java.util.Hashtable;

/**
 * The money types of the tables at which special players are shown as such. Nothing in the
 * client names any, so none passes.
 */
public class MoneyTypeFilter {
	private static MoneyTypeFilter instance = new MoneyTypeFilter();

	private Hashtable moneyTypes = new Hashtable();

	public static final MoneyTypeFilter getInstance() {
		return instance;
	}

	public final boolean appliesTo(byte moneyType) {
		return moneyTypes.containsKey(new Byte(moneyType));
	}
}
