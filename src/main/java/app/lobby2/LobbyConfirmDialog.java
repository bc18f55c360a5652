/*
 * A lobby dialog with Yes and No buttons that closes on any button result and reports Answer.YES
 * or Answer.NO to its tour listener. Both buttons are created on first use at positions named by
 * layout keys. getButtons hands them to the base dialog in Yes, No order.
 */
package app.lobby2;

import app.game.Event;
import app.text.DialogLabels;
import app.tournament.Answer;
import app.tournament.TourListener;
import app.ui.Dimension;
import java.util.Enumeration;
import java.util.Vector;
import app.widget.Button;

public class LobbyConfirmDialog extends LobbyDialog {
    protected Button yesButton;
    protected Button noButton;

    public LobbyConfirmDialog(TourListener listener, Dimension dimension) {
        super(listener, dimension);
    }

    protected final Button getYesButton() {
        if (yesButton == null)
            yesButton = createButton("LOBBY_DIALOG_YES_BUTTON_POS", DialogLabels.YES);
        return yesButton;
    }


    protected final Button getNoButton() {
        if (noButton == null)
            noButton = createButton("LOBBY_DIALOG_NO_BUTTON_POS", DialogLabels.NO);
        return noButton;
    }


    public final void onResult(Event event) {
        close();
        // Any result whose source is not the Yes button counts as No. close runs before the
        // listener is told.
        if (event.getSource() == getYesButton())
            listener.onAnswer(this, Answer.YES);
        else
            listener.onAnswer(this, Answer.NO);
    }

    protected final Enumeration getButtons() {
        Vector vector = new Vector();
        vector.addElement(getYesButton());
        vector.addElement(getNoButton());
        return vector.elements();
    }
}
