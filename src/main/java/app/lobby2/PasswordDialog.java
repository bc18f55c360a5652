/*
 * Shows a masked input field under a caption, placed by the style's PASSWORD_ bounds, and passes
 * the typed text on through fireResult.
 */
package app.lobby2;

import app.game.Event;
import app.text.TableTexts;
import app.ui.Bounds;

/**
 * Asks for the password of a private table; Enter gives a result.
 */
public class PasswordDialog extends InputDialog {
    public PasswordDialog() {
        setCaption(TableTexts.PASSWORD.toString());
        setPasswordMode(true);
    }

    public final void onResult(Event event) {
        // Other sources and null values are ignored; the result carries getText(), not the event's
        // own value.
        if (event.getSource() == getInputField() && event.getValue() != null) {
            fireResult(new Event(getText()));
        }
    }

    protected final Bounds getCaptionRect() {
        return getStyle().getBounds("PASSWORD_CAPTION_RECT");
    }

    protected final Bounds getInputRect() {
        return getStyle().getBounds("PASSWORD_INPUT_RECT");
    }
}
