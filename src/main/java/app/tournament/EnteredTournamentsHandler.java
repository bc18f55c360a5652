package app.tournament;

import app.game.MessageEvent;
import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.log.Log;
import app.log.LogLevel;
import app.net.Message;

/**
 * Keeps the entered-tournament registry in step with list messages. Registering in the constructor
 * means events can arrive as soon as that call returns.
 */
public class EnteredTournamentsHandler implements MessageReceiver {
    private EnteredTournamentRegistry lobby;
    private String handlerName = "EnteredTournamentsEventHandler";

    public EnteredTournamentsHandler(EnteredTournamentRegistry lobby) {
        this.lobby = lobby;
        InputManager.getInstance().addListener(this);
        Log.getInstance().log(LogLevel.TOURNAMENT, "Creating EnteredTournamentsEventHandler");
    }

    @Override
    public final void handleMessage(GameEvent e) {
        // Events that are not message events are ignored, as are all message codes but 1450.
        if (!(e instanceof MessageEvent)) {
            return;
        }
        MessageEvent event = (MessageEvent) e;
        Message message = event.getMessage();
        Object data = message.getPayload();
        switch (message.getType()) {
            // list of tournaments the player has entered
            case 1450:
                Log.getInstance().log(LogLevel.TOURNAMENT, "Got an ENTERED_TOUR_LIST_EVT");
                // The cast throws if a code-1450 message carries anything but an EnteredTour
                // array.
                EnteredTour[] list = (EnteredTour[]) data;
                int tourId = getEventTourId(event);
                storeEnteredTournaments(list, tourId);
                Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("").append(this.lobby).toString());
                return;
            default:
                return;
        }
    }

    private int getEventTourId(MessageEvent event) {
        return event.getMessage().getConnection().getPort();
    }

    private synchronized void storeEnteredTournaments(EnteredTour[] list, int tid) {
        // Entries for this id are removed first, so each list replaces the previous one. An empty
        // list leaves none.
        this.lobby.remove(tid);
        for (int r = 0; r < list.length; r++) {
            EnteredTour ePayload = list[r];
            EnteredTournament payload = new EnteredTournament(ePayload);
            this.lobby.add(tid, payload);
        }
    }

    @Override
    public final String getName() {
        return this.handlerName;
    }
}
