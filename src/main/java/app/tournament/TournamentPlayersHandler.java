package app.tournament;

import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageEvent;
import app.game.MessageReceiver;
import app.net.Message;
import tour.TournamentRef;
import tourdata.EntryUpdate;
import tourdata.TourGroup;

/**
 * The players of the tournament the player entered last, shown in a GameListPanel. Entering a
 * tournament leaves the lobby of the one entered before (message 1406) and asks for this one's
 * (1405); the server answers with its players (1445) and then sends their changes (1446).
 */
class TournamentPlayersHandler implements MessageReceiver {
    private GameListPanel panel;
    private EntryTable entries = new EntryTable();
    private int tourId = -1;
    /** The port handler the lobby request went through, so the leave goes the same way. */
    private AbstractPortHandler sender;

    TournamentPlayersHandler(GameListPanel panel) {
        this.panel = panel;
        panel.setVisible(false);
        InputManager.getInstance().addListener(this);
    }

    /**
     * Shows the players of the tournament, entered from the pane's list, named by the header, in
     * place of the ones shown. The panel's layout keys are those of the panes (it shares
     * MULTI_INFO_FRAME_FILL with the detail panel), so it is put where the pane's content lies.
     */
    final void enter(TournamentEntry tour, AbstractTournamentLogic pane) {
        if (tourId != -1) {
            sender.sendToClient(1406, new TournamentRef(tourId));
        }
        tourId = tour.getId();
        sender = pane.getLogic();
        entries = new EntryTable();
        panel.clear();
        panel.setHeader(tour.getTableInfo().getName());
        panel.setLocation(pane.getContent().getPosition().x, pane.getContent().getPosition().y);
        panel.setVisible(true);
        sender.sendToClient(1405, new TournamentRef(tourId));
    }

    public final void handleMessage(GameEvent e) {
        if (!(e instanceof MessageEvent)) {
            return;
        }
        Message message = ((MessageEvent) e).getMessage();
        switch (message.getType()) {
        case 1445:
            TourGroup players = (TourGroup) message.getPayload();
            // The players of a tournament left since are not shown.
            if (players.getGroupId() != tourId) {
                return;
            }
            entries = new EntryTable(players);
            break;
        case 1446:
            entries.merge(new EntryTable((EntryUpdate) message.getPayload()));
            break;
        default:
            return;
        }
        panel.setPlayers(entries.list(SortOrder.NATURAL));
    }

    public final String getName() {
        return "TournamentPlayersHandler";
    }
}
