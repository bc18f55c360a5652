/*
 * Discard dialog with one done button, registered under the F9 key code, whose listener is set
 * through setDiscardListener. setCardCount rebuilds the prompt from the title, the instruction and
 * a card-count message chosen for zero, one or many cards. Bounds and positions come from the
 * table factory's settings under the DISCARD_ keys.
 */
package app.lobby2;

import app.config.ColorProperties;
import app.text.DiscardTexts;
import app.text.TextDictionary;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.widget.Button;
import app.game.ResultCallback;
import java.awt.event.KeyEvent;

public class DiscardDialog extends ButtonDialog {
    private Button doneButton;

    public DiscardDialog() {
        super(DiscardTexts.title.toString(), getDialogBounds(), getPromptPos().x, getPromptPos().y);
        String label = DiscardTexts.doneText.toString();
        this.doneButton = this.getTableFactory().createTableActionButton(getDoneButtonPos(), label, "");
        this.registerCodedButton(this.doneButton, KeyEvent.VK_F9);
    }

    public final void setDiscardListener(ResultCallback resultCallback) {
        this.setButtonListener(this.doneButton, resultCallback);
    }

    /**
     * Static, like the other lookups, because the constructor needs the bounds and prompt position
     * while it is still calling super.
     */
    private static PokerTableFactory getTableFactory() {
        return ClientState.getInstance().getTableFactory();
    }

    private static ColorProperties getProperties() {
        return getTableFactory().getSettings();
    }

    /**
     * The count is passed as the {CARD_COUNT} argument; two line breaks separate the message from
     * the instruction text.
     */
    public final void setCardCount(int cards) {
        String msg = "";
        TextDictionary args = new TextDictionary("{CARD_COUNT}", new Integer(cards));
        if (cards == 0) {
            msg = DiscardTexts.noCardsText.format(args);
        } else if (cards == 1) {
            msg = DiscardTexts.oneCardText.format(args);
        } else {
            msg = DiscardTexts.manyCardsText.format(args);
        }

        msg = "\n\n" + msg;
        this.setPrompt(DiscardTexts.title + "\n" + DiscardTexts.promptText + msg);
    }

    private static Bounds getDialogBounds() {
        return getProperties().getBounds("DISCARD_DIALOG_BOUNDS");
    }

    private static GridPoint getPromptPos() {
        return getProperties().getPoint("DISCARD_PROMPT_POS");
    }

    private static GridPoint getDoneButtonPos() {
        return getProperties().getPoint("DISCARD_DONE_BUTTON_POS");
    }
}
