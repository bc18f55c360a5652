/*
 * Builds the buy-in prompt from the table style's button rects and starts it hidden. Each button
 * reports back to the dialog itself, and onResult turns a press, or a value from the inherited
 * input field, into one coded result for the dialog's own listeners.
 */
package app.lobby2;

import app.game.Event;
import app.text.TableTexts;
import app.ui.Bounds;
import app.widget.Button;

/**
 * Asks for the chips to sit down with. Its results carry 1 to buy in (Enter or OK), 3 to open the
 * deposit page (Deposit) and 4 to give up (Cancel).
 */
public class BuyInDialog extends InputDialog {
    private Button okButton;
    private Button depositButton;
    private Button cancelButton;

    public BuyInDialog() {
        okButton = getTableFactory().createButton(getStyle().getBounds("BUY_IN_OK_BUTTON_RECT"), TableTexts.OK.toString());
        // Pointing the callback at this dialog is what routes the press through onResult; without
        // it the button's result never becomes a code.
        okButton.setCallback(this);
        add(okButton);
        depositButton = getTableFactory().createButton(getStyle().getBounds("BUY_IN_DEPOSIT_BUTTON_RECT"), TableTexts.DEPOSIT.toString());
        depositButton.setCallback(this);
        add(depositButton);
        cancelButton = getTableFactory().createButton(getStyle().getBounds("BUY_IN_CANCEL_BUTTON_RECT"), TableTexts.CANCEL.toString());
        cancelButton.setCallback(this);
        add(cancelButton);
        setVisible(false);
    }

    public final void close() {
        setVisible(false);
    }

    public final void onResult(Event event) {
        // An input-field result with a null value fires nothing, as does a result from any other
        // source.
        if (event.getSource() == okButton || (event.getSource() == getInputField() && event.getValue() != null)) {
            fireResult(new Event(new Integer(1)));
        } else if (event.getSource() == depositButton) {
            fireResult(new Event(new Integer(3)));
        } else if (event.getSource() == cancelButton) {
            fireResult(new Event(new Integer(4)));
        }
    }

    protected final Bounds getCaptionRect() {
        return getStyle().getBounds("BUY_IN_CAPTION_RECT");
    }

    protected final Bounds getInputRect() {
        return getStyle().getBounds("BUY_IN_INPUT_RECT");
    }
}
