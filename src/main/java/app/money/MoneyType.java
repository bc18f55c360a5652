package app.money;

/**
 * A kind of money the player's account holds: its id, its name, and how its amounts are written
 * (amounts are counted in hundredths).
 */
public class MoneyType {
    private short id;
    private String name;

    public MoneyType(short id, String name) {
        this.id = id;
        this.name = name;
    }

    public final short getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /** Writes the amount with two decimals, "12.50" for 1250; withName adds the name after it. */
    public final String format(int amount, boolean withName) {
        int cents = Math.abs(amount) % 100;
        String text = (amount < 0 ? "-" : "") + Math.abs(amount / 100) + (cents < 10 ? ".0" : ".") + cents;
        return withName ? text + " " + name : text;
    }
}
