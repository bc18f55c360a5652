package app.lobby2;

import app.game.BaseComponent;
import app.game.GameEvent;
import app.game.PointerEvent;
import app.state.TableState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import model.SeatState;

import java.util.Vector;

/**
 * The seats of a table view as places to click: a free seat takes it (while the player sits at
 * none), a taken seat opens its menu (SeatPopupHandler), and during the draw a click on one of
 * the player's own cards picks it for the discard or drops it again. It knows where seats and
 * cards lie, for the renderer too.
 */
class SeatOverlay extends BaseComponent {
    private int numSeats;
    private TableState model;
    private AbstractTablePanel table;
    private Vector selected = new Vector();

    SeatOverlay(int x, int y, int z, int numSeats, TableState model, AbstractTablePanel table) {
        super(x, y, z);
        this.numSeats = numSeats;
        this.model = model;
        this.table = table;
    }

    /** The seats changed; a pick for the discard lasts only while a discard is asked. */
    final void refresh() {
        if (model.getDiscardLimit() == 0) {
            selected.removeAllElements();
        }
        repaint();
    }

    /** The places of the player's cards picked for the discard, as Integers. */
    final Vector getSelectedCards() {
        return (Vector) selected.clone();
    }

    final void resetSelection() {
        selected.removeAllElements();
        repaint();
    }

    final boolean isSelected(int card) {
        return selected.contains(new Integer(card));
    }

    /** The box of the seat's picture. */
    final Bounds getSeatBounds(int seat) {
        GridPoint p = table.getSeatPositions()[seat];
        Picture picture = table.getFactory().getSeatImage();
        return new Bounds(p.x, p.y, picture.getWidth(), picture.getHeight());
    }

    /** The box of the seat's card at the place, cards overlapping by half. */
    final Bounds getCardBounds(int seat, int card) {
        GridPoint p = table.getCardPositions()[seat];
        Picture picture = table.getFactory().getCardHolder();
        return new Bounds(p.x + card * picture.getWidth() / 2, p.y, picture.getWidth(), picture.getHeight());
    }

    public final void handleEvent(GameEvent evt) {
        super.handleEvent(evt);
        if (!(evt instanceof PointerEvent) || ((PointerEvent) evt).getId() != 501 || ((PointerEvent) evt).isConsumed()) {
            return;
        }
        PointerEvent p = (PointerEvent) evt;
        SeatPopupHandler popups = table.getPopupHandler();
        if (popups.containsPoint(new GridPoint(p.getX(), p.getY()))) {
            return;
        }
        if (model.getDiscardLimit() > 0 && pickCard(p.getX(), p.getY())) {
            p.consume();
            return;
        }
        for (int i = 0; i < numSeats && i < model.getSeats().length; i++) {
            if (getSeatBounds(i).contains(p.getX(), p.getY())) {
                SeatState seat = model.getSeat(i);
                if (seat == null) {
                    popups.hidePopups();
                    if (!model.isSeated()) {
                        model.selectSeat(i);
                    }
                } else {
                    popups.showPopupAt(new Bounds(p.getX(), p.getY(), 0, 0), i, seat.getPlayerId());
                }
                p.consume();
                return;
            }
        }
        popups.hidePopups();
    }

    /** Picks or drops the own card under the point; the last card lies on top. */
    private boolean pickCard(int x, int y) {
        SeatState own = model.getSeat();
        if (own == null) {
            return false;
        }
        for (int i = own.getCards().size() - 1; i >= 0; i--) {
            if (getCardBounds(model.getOwnSeat(), i).contains(x, y)) {
                Integer card = new Integer(i);
                if (selected.contains(card)) {
                    selected.removeElement(card);
                } else if (selected.size() < model.getDiscardLimit()) {
                    selected.addElement(card);
                }
                table.getControls().setDiscardCount(selected.size());
                repaint();
                return true;
            }
        }
        return false;
    }
}
