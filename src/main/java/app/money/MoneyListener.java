package app.money;

/**
 * Told to show the player's balances again (MoneyPanel).
 */
public interface MoneyListener {
    public void updateMoney();
}
