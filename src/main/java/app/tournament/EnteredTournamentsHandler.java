/*
 * Keeps a registry of entered tournaments up to date from server messages. The handler registers
 * with InputManager on construction and reads only message events of type 1450. For each such
 * event it replaces the registry's entries for the port of the delivering connection with
 * EnteredTournament objects built from the EnteredTour array.
 */
package app.tournament;

import app.game.MessageEvent;
import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.log.Log;
import app.log.LogLevel;
import app.net.Message;

public class EnteredTournamentsHandler implements MessageReceiver {
    private EnteredTournamentRegistry registry;
    private String handlerName = "EnteredTournamentsEventHandler";

    public EnteredTournamentsHandler(EnteredTournamentRegistry registry) {
        this.registry = registry;
        // Registration happens in the constructor, so messages can reach this handler as soon as
        // the object exists.
        InputManager.getInstance().addListener(this);
        Log.getInstance().log(LogLevel.TOURNAMENT, "Creating EnteredTournamentsEventHandler");
    }

    @Override
    public final void handleMessage(GameEvent e) {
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
                // The payload must be an EnteredTour array; any other type throws
                // ClassCastException.
                EnteredTour[] list = (EnteredTour[]) data;
                // The port of the connection that carried the message is the key under which the
                // registry stores this list.
                int port = getEventPort(event);
                storeEnteredTournaments(list, port);
                Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("").append(this.registry).toString());
                return;
            default:
                return;
        }
    }

    private int getEventPort(MessageEvent event) {
        return event.getMessage().getConnection().getPort();
    }

    /**
     * Synchronized on this handler, so two lists handled through it cannot interleave their remove
     * and add steps.
     */
    private synchronized void storeEnteredTournaments(EnteredTour[] list, int port) {
        // Entries for this port are removed first, so each list replaces the previous one. An
        // empty list leaves none.
        this.registry.remove(port);
        for (int r = 0; r < list.length; r++) {
            EnteredTour tour = list[r];
            EnteredTournament entered = new EnteredTournament(tour);
            this.registry.add(port, entered);
        }
    }

    @Override
    public final String getName() {
        return this.handlerName;
    }
}
