/*
 * Builds message dialogs from non-positive type codes, turning each code into the marker that
 * MessageDialog uses to choose its text.
 */
package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.util.Preconditions;

public class DialogFactory {
    public static final boolean isZeroOrLess(int n) {
        return n <= 0;
    }

    public static final ConnectionInfo createDialog(GamePanel panel, GameApplet applet, int type, String message, ConnectionInfo parent) {
        Preconditions.check(isZeroOrLess(type));
        // Type -3 becomes marker 2, -2 becomes 3, -1 becomes 1, and 0 becomes 0, which
        // MessageDialog shows with the generic text.
        return new MessageDialog(panel, applet, parent, message, type == -3 ? 2 : type == -2 ? 3 : type == -1 ? 1 : 0);
    }
}
