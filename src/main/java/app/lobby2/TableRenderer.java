/*
 * Keeps one TimeBar per seat, each placed just below its seat image and drawn through a shared
 * sprite container. Timer events drive tick(), which notices a new turn, restarts the matching
 * bar, tells the window order when the player's own turn begins or ends, and reports each finished
 * hand to the table. paint() draws the layers back to front, with the sprites last. release()
 * stops the running bar, leaves the window order and drops the model, after which handleEvent()
 * and paint() do nothing.
 */
package app.lobby2;

import app.config.ColorProperties;
import app.game.Bounded;
import app.game.GameEvent;
import app.game.TimerEvent;
import app.messages.HandSlot;
import app.state.TableState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;
import app.ui.SpriteContainer;
import model.SeatState;

import java.util.Vector;

/**
 * Draws a table from its model (TableState) with the pictures and positions of the table
 * archive: the table, the seats with names and chips, the cards, the bets, the pot and the board,
 * the dealer button, the winners of the last hand and, under the seat to act, the action time
 * bar (TimeBar). Each timer tick starts or stops the time bar when a turn is given; the player's
 * own turn puts the window in the table window order (TableWindowManager).
 */
public class TableRenderer extends Bounded implements TableView {
    private AbstractTablePanel table;
    private TableState model;
    private SeatOverlay overlay;
    private PokerTableFactory factory;
    private ColorProperties settings;
    private Sprite font;
    private SpriteContainer sprites;
    private TimeBar[] timeBars;
    /**
     * -1 until a turn has been seen. Together with timedTurns it identifies the turn being timed,
     * so the same seat acting again in a later turn still gets a fresh bar.
     */
    private int timedSeat = -1;
    private int timedTurns;
    private boolean ownTurn;
    /**
     * Starts at the model's hand number at construction, so the hand already in progress is never
     * reported as a finished previous hand.
     */
    private int handShown;
    private String message = "";

    public TableRenderer(AbstractTablePanel table, TableState model, int variant, SeatOverlay overlay, String fileName) {
        // The bounds cover the whole panel, and the sprite container below shares them.
        super(new Bounds(0, 0, table.getPanel().getSize().width, table.getPanel().getSize().height), 0);
        this.table = table;
        this.model = model;
        this.overlay = overlay;
        factory = table.getFactory();
        settings = factory.getSettings();
        font = factory.getIndexedSprite(0, false);
        sprites = new SpriteContainer(getBounds(), 0);
        timeBars = new TimeBar[model.getNumSeats()];
        SettingsFlags flags = table.getGameApplet().getGameSettings();
        for (int i = 0; i < timeBars.length; i++) {
            GridPoint p = table.getSeatPositions()[i];
            // Each bar sits 2 px under the seat image at that seat's position.
            timeBars[i] = new TimeBar(p.x, p.y + factory.getSeatImage().getHeight() + 2, 1, flags);
            timeBars[i].addComponents(sprites);
        }
        handShown = model.getHandNumber();
    }

    /** The area the seat menus are kept in. */
    public final Bounds getTableArea() {
        return getBounds();
    }

    /** Shows the message over the table until the next hand. */
    public final void showMessage(String message) {
        this.message = message;
        repaint();
    }

    public final void release() {
        if (timedSeat >= 0) {
            timeBars[timedSeat].stop();
        }
        if (ownTurn) {
            TableWindowManager.getInstance().removeFromOrder(table.getTableId());
        }
        model = null;
    }

    public final double getAngle() {
        if (!ownTurn) {
            return 360.0d;
        }
        // The remaining time is scaled to the room timeout, so 5 left of 20 gives 90 degrees.
        // Max(1, ...) keeps a zero timeout from dividing by zero, and a remaining time of
        // Double.MAX_VALUE reads as 0 degrees.
        double left = timeBars[timedSeat].remaining();
        return left == Double.MAX_VALUE ? 0.0d : 360.0d * left / Math.max(1, model.getRoom().getTimeout());
    }

    public final void handleEvent(GameEvent evt) {
        // A null model means release() has run, so late timer events are ignored.
        if (evt instanceof TimerEvent && model != null) {
            tick();
        }
    }

    private void tick() {
        int turn = model.getTurn();
        // A new turn is detected by a change of seat or of the model's turn count.
        if (turn != timedSeat || model.getTurns() != timedTurns) {
            if (timedSeat >= 0) {
                timeBars[timedSeat].stop();
            }
            timedSeat = turn;
            timedTurns = model.getTurns();
            // A turn of -1 or outside the seat range starts no bar, but it is still recorded as
            // timedSeat.
            if (turn >= 0 && turn < timeBars.length) {
                int timeout = model.getRoom().getTimeout();
                timeBars[turn].start(timeout, timeout);
            }
            boolean own = turn >= 0 && turn == model.getOwnSeat();
            // The window order changes only when the own turn flips, so one own turn pushes the
            // window once.
            if (own != ownTurn) {
                ownTurn = own;
                if (own) {
                    TableWindowManager.getInstance().pushWindowOrder(table.getTableId());
                } else {
                    TableWindowManager.getInstance().removeFromOrder(table.getTableId());
                }
            }
        }
        // Every bar ticks, not only the one just started.
        for (int i = 0; i < timeBars.length; i++) {
            timeBars[i].tick();
        }
        if (model.getHandNumber() != handShown) {
            // Hand number 0 counts as no hand played. For example, going from hand 12 to 13 shows
            // hand 12 and clears the message set by showMessage().
            if (handShown > 0) {
                table.showPreviousHand(handShown);
            }
            handShown = model.getHandNumber();
            message = "";
        }
        repaint();
    }

    public final void paint(Picture g) {
        if (model == null) {
            return;
        }
        g.setAlpha(255);
        g.drawImage(factory.getTableBackground(), 0, 0);
        Picture tableImage = factory.getTableImage();
        g.drawImage(tableImage, (bounds.width - tableImage.getWidth()) / 2, (bounds.height - tableImage.getHeight()) / 2);
        g.setColor(settings.getColor("TABLE_TEXT_COLOR"));
        int seats = model.getSeats().length;
        // The loop is bounded by both the model's seats and the bar count fixed at construction.
        for (int i = 0; i < seats && i < timeBars.length; i++) {
            paintSeat(g, i);
        }
        GridPoint[] pots = table.getPotPositions();
        if (model.getPot() > 0) {
            g.drawImage(factory.getPotImage(), pots[0].x, pots[0].y);
            font.drawString(g, DisplayFormat.formatAmount(model.getPot()), pots[0].x, pots[0].y + factory.getPotImage().getHeight());
        }
        Vector board = model.getBoard();
        // pots[0] is the pot's place and board cards take pots[1] onward, so six positions show at
        // most five cards.
        for (int i = 0; i < board.size() && i + 1 < pots.length; i++) {
            paintCard(g, (HandSlot) board.elementAt(i), pots[i + 1].x, pots[i + 1].y);
        }
        // The dealer button is drawn only for a dealer inside the seat range.
        if (model.getDealer() >= 0 && model.getDealer() < seats) {
            GridPoint p = table.getDealerPositions()[model.getDealer()];
            g.drawImage(factory.getDealerButton(), p.x, p.y);
        }
        // A message replaces the status text and is centred two font lines above the pot.
        String text = message.length() > 0 ? message : model.getStatusText();
        font.drawString(g, text, (bounds.width - font.stringWidth(text)) / 2, pots[0].y - 2 * font.getHeight());
        // The sprites are drawn last so the time bars lie over the table.
        sprites.paint(g);
    }

    private void paintSeat(Picture g, int i) {
        Bounds box = overlay.getSeatBounds(i);
        SeatState seat = model.getSeat(i);
        g.drawImage(factory.getSeatImage(), box.x, box.y);
        // An empty seat shows only the seat image.
        if (seat == null) {
            return;
        }
        g.drawImage(factory.getAvatarImage(i), box.x, box.y);
        if (i == model.getTurn() || model.isWinner(i)) {
            g.drawImage(factory.getHighlightImage(), box.x, box.y);
        }
        GridPoint name = table.getNamePositions()[i];
        font.drawString(g, seat.getName(), name.x, name.y);
        font.drawString(g, DisplayFormat.formatAmount(seat.getChips()), name.x, name.y + font.getHeight());
        if (seat.getBet() > 0) {
            GridPoint bet = table.getChipPositions()[i];
            Picture chips = factory.getChipStackImages()[0];
            g.drawImage(chips, bet.x, bet.y);
            font.drawString(g, DisplayFormat.formatAmount(seat.getBet()), bet.x + chips.getWidth() + 2, bet.y);
        }
        // Folded or auto-mucked seats still show their name, chips and bet, but no cards.
        if (seat.getStatus() == SeatState.FOLDED || model.isAutoMuck(i)) {
            return;
        }
        Vector cards = seat.getCards();
        for (int j = 0; j < cards.size(); j++) {
            HandSlot card = (HandSlot) cards.elementAt(j);
            if (card.isVisible()) {
                Bounds place = overlay.getCardBounds(i, j);
                // The player's own cards that the overlay marks as selected are drawn 8 px higher.
                int lift = i == model.getOwnSeat() && overlay.isSelected(j) ? 8 : 0;
                paintCard(g, card, place.x, place.y - lift);
            }
        }
    }

    /** A card face down shows its back; a card face up its rank and suit on the face. */
    private void paintCard(Picture g, HandSlot slot, int x, int y) {
        // A rank of -1 is how a face-down card is marked.
        if (slot.getCard().getRank() == -1) {
            g.drawImage(factory.getCardHolder(), x, y);
            return;
        }
        g.drawImage(factory.getBottomCardImages()[0], x, y);
        font.drawString(g, slot.getCard().getRankLabel(), x + 2, y + 2);
        font.drawString(g, slot.getCard().getSuitLabel(), x + 2, y + 2 + font.getHeight());
    }
}
