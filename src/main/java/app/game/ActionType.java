package app.game;

/**
 *  An Error of the game thread, wrapped so that it can be reported as an exception.
 */
public class ActionType extends Exception {
    public ActionType(String message, Throwable cause) {
        super(message, cause);
    }
}
