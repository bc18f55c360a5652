/*
 * Drives the seat, buy-in, rebuy, password and waiting-list controls of open table windows with
 * clicks and posted key events, reusing TableWindowTest's helpers, server data and applet. start
 * runs that class's setup and then edits Pine's table row, and stop tears the same setup down. A
 * Guest client plays the other player at a table: it sends packets by kind and keeps a list of
 * kinds that the tests wait on before it answers. Each step waits for the model or a control to
 * change rather than assuming that a click or key has already been handled.
 */
package app.lobby2;

import static app.lobby2.TableWindowTest.Guest;
import static app.lobby2.TableWindowTest.click;
import static app.lobby2.TableWindowTest.openView;
import static app.lobby2.TableWindowTest.post;
import static app.lobby2.TableWindowTest.seatGuest;
import static app.lobby2.TableWindowTest.waitFor;
import static app.lobby2.TableWindowTest.waitForPrinted;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.GamePanel;
import app.game.KeyPressEvent;
import app.state.TableState;
import app.ui.GridPoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The seat, buy-in, password and waiting-list controls of a table window, in the applet and
 * against the stand-in server that TableWindowTest starts. Pine has one seat here, so Guest
 * fills it.
 */
class TableControlsTest {

    @BeforeAll
    static void start() throws Exception {
        // The whole TableWindowTest setup is reused, and Pine's row is edited only after that
        // setup has run.
        TableWindowTest.start();
        String pine = TableWindowTest.data.getProperty("table.502");
        // Only the first ",6," in Pine's row becomes ",1,", which gives the table the single seat
        // that the full-table test fills. A row without ",6," is left as it was.
        TableWindowTest.data.setProperty("table.502", pine.replaceFirst(",6,", ",1,"));
    }

    @AfterAll
    static void stop() {
        TableWindowTest.stop();
    }

    /**
     * Posts one event per character with id 400, the AWT KEY_TYPED id, and then one with id 401
     * (KEY_PRESSED) and key code 10 (VK_ENTER) to submit the field.
     */
    static void type(GamePanel frame, String text) {
        for (int i = 0; i < text.length(); i++) {
            post(new KeyPressEvent(frame, 400, 0, 0, text.charAt(i), 0, 0));
        }
        post(new KeyPressEvent(frame, 401, 10, 0, '\n', 0, 0));
    }

    @Test
    void aSeatWaitsForItsBuyInAfterCancelAndARebuyInAHandComesWithItsEnd() throws Exception {
        AbstractTablePanel view = openView(501);
        GamePanel frame = view.getPanel();
        TableState model = view.getModel();
        TableControls controls = view.getControls();
        BuyInDialog buyIn = TableControls.getBuyInInput(controls);
        // Seats a Guest at the same table, as the other player of the hand that the rebuy part
        // waits for.
        Guest guest = seatGuest(501, model);
        // The corner of the first seat; the clicks land five pixels inside it.
        GridPoint seat = view.getSeatPositions()[0];

        // Cancel keeps the seat without chips; LEAVE SEAT gives it up.
        click(frame, seat.x + 5, seat.y + 5);
        waitFor(() -> buyIn.isVisible());
        // Cancel in the buy-in dialog.
        click(frame, 460, 300);
        waitFor(() -> !buyIn.isVisible() && TableControls.getSeatButton(controls).isVisible());
        assertTrue(model.isSeated());
        // LEAVE SEAT, near the top-left of the panel.
        click(frame, 10, 35);
        waitFor(() -> !model.isSeated() && TableControls.getSeatingButton(controls).isVisible());

        // Taken again and cancelled: BUY IN asks again, Deposit opens the deposit page, OK buys in.
        click(frame, seat.x + 5, seat.y + 5);
        waitFor(() -> buyIn.isVisible());
        click(frame, 460, 300);
        waitFor(() -> !buyIn.isVisible() && TableControls.getBuyInButton(controls).isVisible());
        // BUY IN, which opens the dialog again.
        click(frame, 10, 10);
        waitFor(() -> buyIn.isVisible());
        // Deposit is expected to make the host print showDocument with the deposit address. The
        // click runs inside the wait so that this output is caught.
        waitForPrinted("showDocument http://localhost/deposit", () -> click(frame, 400, 300));
        // OK buys in: the wait expects 2000 chips and the BUY IN button gone.
        click(frame, 300, 305);
        waitFor(() -> model.getSeat().getChips() == 2000 && !TableControls.getBuyInButton(controls).isVisible());

        // With the big blind in play, REBUY asks first.
        waitFor(() -> guest.kinds.contains(new Integer(-31)));
        // Sent only after Guest has seen kind -31; the confirm dialog is expected next.
        guest.send(-47, o -> o.writeBoolean(true));
        waitFor(() -> TableControls.getConfirmDialog(controls).isVisible());
        // The click on the confirm dialog after which the seat's bet is expected to reach 200.
        click(frame, 270, 295);
        waitFor(() -> model.getSeat().getBet() == 200);
        // REBUY during the hand only opens a prompt, which the controls hold as their prompt
        // action.
        click(frame, 10, 60);
        waitFor(() -> TableControls.getPromptAction(controls) != null);

        // YES and 50: the chips come when Guest has folded and the hand ends; REBUY works again.
        click(frame, 300, 295);
        // YES opens the buy-in dialog again, this time with a caption that starts with REBUY.
        waitFor(() -> buyIn.isVisible());
        assertTrue(((String) LobbyTest.field(LobbyTest.field(buyIn, "captionLabel"), "text")).startsWith("REBUY "));
        type(frame, "50");
        // Guest answers with -44 only after it has seen kind -27, and the chips are checked only
        // after that reply.
        waitFor(() -> guest.kinds.contains(new Integer(-27)));
        guest.send(-44, o -> { });
        waitFor(() -> model.getSeat().getChips() == 7100 && TableControls.getRebuyButton(controls).isEnabled());
    }

    @Test
    void aWrongPasswordIsAskedAgainAndTheRightOneSeats() throws Exception {
        // Table 503 asks for a password before seating. A wrong one closes the input, whose panel
        // goes back to null, and the next click on the seat opens it again.
        AbstractTablePanel view = openView(503);
        GamePanel frame = view.getPanel();
        TableControls controls = view.getControls();
        GridPoint seat = view.getSeatPositions()[0];
        click(frame, seat.x + 5, seat.y + 5);
        waitFor(() -> TableControls.getPasswordInput(controls) != null
            && TableControls.getPasswordInput(controls).getPanel() == frame);
        type(frame, "wrong");
        waitFor(() -> TableControls.getPasswordInput(controls).getPanel() == null);
        click(frame, seat.x + 5, seat.y + 5);
        waitFor(() -> TableControls.getPasswordInput(controls).getPanel() == frame);
        // The accepted password clears the model's passwordRequired field, so the third click on
        // the seat goes straight to the buy-in.
        type(frame, "cedar");
        waitFor(() -> !((Boolean) LobbyTest.field(view.getModel(), "passwordRequired")).booleanValue());
        click(frame, seat.x + 5, seat.y + 5);
        waitFor(() -> TableControls.getBuyInInput(controls).isVisible() && view.getModel().isSeated());
    }

    @Test
    void aFullTableIsWaitedForWithTheLobbysRequests() throws Exception {
        // Guest takes Pine's only seat before the window opens, so the window starts on a full
        // table and shows the join button.
        Guest guest = new Guest(502);
        guest.send(-40, o -> o.writeByte(0));
        guest.send(-41, o -> o.writeLong(5000));
        AbstractTablePanel view = openView(502);
        GamePanel frame = view.getPanel();
        TableControls controls = view.getControls();
        Object lobby = TableWindowTest.applet.getMainPanel().getCurrentScreen();
        waitFor(() -> TableControls.getJoinWaitListButton(controls).isVisible());
        // The same point both joins and leaves the list. The lobby's waitingListLabel, read from
        // the lobby screen current when the window opened, follows each step.
        click(frame, 10, 35);
        waitFor(() -> TableControls.getLeaveWaitListButton(controls).isVisible()
            && ((String) LobbyTest.field(LobbyTest.field(lobby, "waitingListLabel"), "text")).startsWith("Alice"));
        click(frame, 10, 35);
        waitFor(() -> TableControls.getJoinWaitListButton(controls).isVisible()
            && ((String) LobbyTest.field(LobbyTest.field(lobby, "waitingListLabel"), "text")).length() == 0);
    }
}
