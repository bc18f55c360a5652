package app.lobby2;

import app.config.ColorProperties;
import app.game.Event;
import app.text.ButtonTexts;
import app.widget.Button;

/**
 * A question the table controls ask, known by its code: 1 rebuy while chips are in play, 2
 * leave the table. Its answer is a result of the prompt itself, with the value YES or NO.
 */
public class ActionType extends ButtonDialog {
    public static final Boolean YES = Boolean.TRUE;
    public static final Boolean NO = Boolean.FALSE;

    private int code;
    private Button yesButton;

    /** withNo adds a No button beside Yes. */
    public ActionType(int code, String text, boolean withNo) {
        super(text, settings().getBounds("CONFIRM_DIALOG_RECT"), true);
        this.code = code;
        yesButton = addButton(ButtonTexts.YES.toString(), settings().getBounds("CONFIRM_DIALOG_YES_BUTTON_RECT"));
        if (withNo) {
            addButton(ButtonTexts.NO.toString(), settings().getBounds("CONFIRM_DIALOG_NO_BUTTON_RECT"));
        }
    }

    public final int getCode() {
        return code;
    }

    /** A button hides the prompt, which then answers. */
    public final void onResult(Event event) {
        super.onResult(event);
        if (!isVisible()) {
            fireResult(new Event(event.getSource() == yesButton ? YES : NO));
        }
    }

    private static ColorProperties settings() {
        return ClientState.getInstance().getTableFactory().getSettings();
    }
}
