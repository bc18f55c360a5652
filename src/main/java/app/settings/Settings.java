package app.settings;

import app.lobby2.ClientState;
import app.money.MoneyType;
import app.table.TableLayout;
import game.protocol.MonetaryUnitInfo;

import java.util.Hashtable;

/**
 * The settings of the client's session, kept by ClientState: among them the kinds of money,
 * by id.
 */
public class Settings {
    private Hashtable moneyTypes = new Hashtable();

    /** The kind of money with the id, or null while the session knows none by it. */
    public final synchronized MoneyType getMoneyType(short id) {
        return (MoneyType) moneyTypes.get(new Short(id));
    }

    /** Keeps the kind of money of a unit the lobby sent (message -56). */
    public final synchronized void addMoneyType(MonetaryUnitInfo unit) {
        moneyTypes.put(new Short(unit.getUnitId()), new MoneyType(unit.getUnitId(), unit.getUnitName()));
    }

    /** The session is ready for table windows once the player's own details have come. */
    public final boolean isReady() {
        return ClientState.getInstance().getUserName().length() > 0;
    }

    /** The table layouts of the session: none are sent to this client. */
    public final TableLayout[] getLayouts() {
        return new TableLayout[0];
    }
}
