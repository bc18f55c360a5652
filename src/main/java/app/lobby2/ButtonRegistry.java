package app.lobby2;

import java.util.Vector;

/**
 * The actions a player is offered at the table now, in button order: each an ActionSpec with the
 * code of what it does.
 */
public class ButtonRegistry {
    public static final int POST = 0;
    public static final int FOLD = 1;
    public static final int CHECK = 2;
    public static final int CALL = 3;
    public static final int BET = 4;
    public static final int RAISE = 5;

    private Vector actions = new Vector();
    private Vector codes = new Vector();

    public final void add(ActionSpec action, int code) {
        actions.addElement(action);
        codes.addElement(new Integer(code));
    }

    public final ActionSpec[] getActions() {
        ActionSpec[] result = new ActionSpec[actions.size()];
        actions.copyInto(result);
        return result;
    }

    /** The code of an offered action, or -1 for another one. */
    public final int codeOf(ActionSpec action) {
        int i = actions.indexOf(action);
        return i == -1 ? -1 : ((Integer) codes.elementAt(i)).intValue();
    }
}
