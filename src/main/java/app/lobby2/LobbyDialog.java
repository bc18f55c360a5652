package app.lobby2;

import app.game.Bounded;
import app.game.Dialog;
import app.game.ResultCallback;
import app.text.LabelSet;
import app.tournament.TourListener;
import app.ui.Bounds;
import app.ui.Dimension;
import app.widget.Button;
import java.util.Enumeration;

/**
 * A modal dialog of the lobby, centered on its panel, whose buttons a subclass gives
 * (getButtons) and whose answer goes to a TourListener. A button's place is a bounds key of the
 * lobby's layout.
 */
public abstract class LobbyDialog extends Dialog implements ResultCallback {
    protected TourListener listener;

    public LobbyDialog(TourListener listener, Dimension size) {
        super(new Bounds(0, 0, size.width, size.height), 0, true);
        this.listener = listener;
        for (Enumeration e = getButtons(); e.hasMoreElements();) {
            add((Bounded) e.nextElement());
        }
        setModal(true, true);
    }

    protected abstract Enumeration getButtons();

    protected final Button createButton(String boundsKey, LabelSet label) {
        Bounds bounds = ClientState.getInstance().getGraphicsTheme().getLabelTexts().getBounds(boundsKey);
        Button button = ClientState.getInstance().getLobbyFactory().createStandardButton(bounds, label.toString());
        button.setCallback(this);
        return button;
    }

    public final void close() {
        setVisible(false);
    }
}
