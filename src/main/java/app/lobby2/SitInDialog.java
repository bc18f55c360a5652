/*
 * Sit-in options dialog with an info message and checkboxes for auto-posting blinds and, when the
 * table state supports it, waiting for the big blind. Checkbox selections mirror the TableState:
 * updateState copies its flags into the boxes, and each box's result callback writes the new
 * selection back. Layout, fonts and colours come from the table factory's settings and the asset
 * manager.
 */
package app.lobby2;

import app.assets.AssetManager;
import app.game.BaseComponent;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.Sprite;
import app.widget.Label;
import app.widget.Panel;
import app.state.TableState;
import app.text.BlindTexts;
import app.config.ColorProperties;
import app.ui.GridPoint;

public class SitInDialog extends BaseComponent implements ResultCallback, TableDialog {
    private Label messageLabel;
    private Panel waitBigBlindBox;
    private Panel autoPostBox;
    private TableState pokerLogic;

    public SitInDialog(TableState pokerLogic) {
        super(0, 0, 0);
        // The table state is required because updateState and onResult read and write it directly.
        if (pokerLogic == null) {
            throw new IllegalArgumentException("PokerLogic must not be null");
        } else {
            this.pokerLogic = pokerLogic;
            this.add(this.createMessageText());
            this.add(this.getAutoPostBox());
            // The checkbox label is a separate component and is added right after its box.
            this.add(this.getAutoPostBox().getLabel());
            // The wait box is added only when blinds are supported, yet updateState still creates
            // it and sets its selection, so its state follows the table state either way.
            if (pokerLogic.isBlindSupported()) {
                this.add(this.getWaitBigBlindBox());
                this.add(this.getWaitBigBlindBox().getLabel());
            }

            this.updateState();
        }
    }

    private Label createMessageText() {
        if (this.messageLabel == null) {
            Sprite textSprite = getFrame().getIndexedSprite(getProfile().getFontIndex(2), true);
            this.messageLabel = new Label(this.getSettings().getBounds("SIT_IN_DIALOG_TEXT_RECT"), textSprite, false, this.getSettings().getColor("SIT_IN_DIALOG_TEXT_COLOR"), 2, BlindTexts.info.toString());
        }

        return this.messageLabel;
    }

    private Panel getWaitBigBlindBox() {
        if (this.waitBigBlindBox == null) {
            this.waitBigBlindBox = this.createCheckbox("SIT_IN_DIALOG_WAIT_FOR_BIG_BLIND_POS", "SIT_IN_DIALOG_WAIT_FOR_BIG_BLIND_RECT", BlindTexts.waitBigBlind.toString());
        }

        return this.waitBigBlindBox;
    }

    private Panel getAutoPostBox() {
        if (this.autoPostBox == null) {
            this.autoPostBox = this.createCheckbox("SIT_IN_DIALOG_AUTO_POST_BLIND_POS", "SIT_IN_DIALOG_AUTO_POST_BLIND_RECT", BlindTexts.autoPost.toString());
        }

        return this.autoPostBox;
    }

    /**
     * Builds a box at the named point with a wrapped label in the named rectangle, and registers
     * this dialog for the box's result events.
     */
    private Panel createCheckbox(String pointName, String rectName, String label) {
        GridPoint p = this.getSettings().getPoint(pointName);
        Panel box = new Panel(p.x, p.y, this.getFrame().getCardImages(), this.createLabel(rectName, label));
        box.getLabel().setText(label);
        box.addResultCallback(this);
        return box;
    }

    private Label createLabel(String rectName, String label) {
        Sprite textSprite = getFrame().getIndexedSprite(getProfile().getFontIndex(0), false);
        Label l = new Label(this.getSettings().getBounds(rectName), textSprite, false, this.getSettings().getColor("SIT_IN_DIALOG_TEXT_COLOR"), 0, label);
        l.setWrapped(true);
        return l;
    }

    public final void updateState() {
        this.getWaitBigBlindBox().setSelected(this.pokerLogic.isWaitingBigBlind());
        this.getAutoPostBox().setSelected(this.pokerLogic.isAutoPost());
    }

    /**
     * Refreshes the boxes from the table state before showing, since that state may have changed
     * while the dialog was hidden.
     */
    public final void show() {
        this.updateState();
        this.setVisible(true);
    }

    public final void hide() {
        this.setVisible(false);
    }

    /**
     * Sources are matched by identity against the two boxes; events from any other source are
     * ignored.
     */
    public final void onResult(Event event) {
        if (event.getSource() == this.waitBigBlindBox) {
            this.pokerLogic.setWaitBigBlind(this.waitBigBlindBox.isSelected());
        } else if (event.getSource() == this.autoPostBox) {
            this.pokerLogic.setAutoPost(this.autoPostBox.isSelected());
        }

    }

    private static PokerTableFactory getFrame() {
        return ClientState.getInstance().getTableFactory();
    }

    private static AssetManager getProfile() {
        return ClientState.getInstance().getAssetManager();
    }

    private static ColorProperties getSettings() {
        return getFrame().getSettings();
    }
}
