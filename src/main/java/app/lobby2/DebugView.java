/*
 * Listens on the input manager and logs the text of chat and server messages at debug level,
 * tagged with the connection they came from. Logging needs both flags. The constructor leaves the
 * view disabled, and setChatLogging(true) turns on both the enabled flag and chat logging.
 * setChatLogging(false) clears chat logging but leaves the view enabled.
 */
package app.lobby2;

import app.game.GameEvent;
import app.game.InputManager;
import app.game.MessageReceiver;
import app.game.MessageEvent;
import app.log.Log;
import app.log.LogLevel;
import app.net.ConnectionKey;
import game.protocol.ChatMessage;
import game.protocol.ServerMessage;

public class DebugView implements MessageReceiver {


    private boolean enabled = false;
    private boolean chatLogging = false;

    public DebugView(InputManager dispatcher) {
        disable();
        // Registered in the constructor, so the view receives every dispatched event from then on;
        // handleMessage does the filtering.
        dispatcher.addListener(this);
    }

    public final String getName() {
        return "DebugView";
    }

    public final void handleMessage(GameEvent event) {
        if (!isEnabled())
            return;
        if (!(event instanceof MessageEvent))
            return;
        MessageEvent messageEvent = (MessageEvent) event;
        Object payload = messageEvent.getMessage().getPayload();
        String host = messageEvent.getMessage().getConnection().getHost();
        int port = messageEvent.getMessage().getConnection().getPort();
        String name = messageEvent.getMessage().getConnection().getName();
        // Rebuilt from host, port and name so that each log line shows which connection the
        // message came from.
        ConnectionKey key = new ConnectionKey(host, port, name);
        switch (messageEvent.getMessage().getType()) {
        // Types -14 and -62 are both cast to ChatMessage, and -13 to ServerMessage; any other type
        // is ignored.
        case -14: 
            logChatMessage((ChatMessage) payload, messageEvent, key);
            break;

        case -62: 
            logChatMessage((ChatMessage) payload, messageEvent, key);
            break;

        case -13: 
            logServerMessage((ServerMessage) payload, messageEvent, key);
            break;
        }
    }

    private void logServerMessage(ServerMessage message, Object event, ConnectionKey key) {
        if (!chatLogging)
            return;
        else
            logMessage("SERVER MESSAGE", message.getText(), key);
    }

    private void logChatMessage(ChatMessage message, Object event, ConnectionKey key) {
        if (!chatLogging)
            return;
        else
            logMessage("CHAT MESSAGE", message.getText(), key);
    }

    private void logMessage(String kind, String text, ConnectionKey key) {
        Log.getInstance().log(LogLevel.DEBUG, "DebugView - [" + kind + "] \"" + text + "\" " + key);
    }

    /**
     * Enabling happens before the flag is stored. Passing false never calls disable.
     */
    public final void setChatLogging(boolean logging) {
        if (logging)
            enable();
        chatLogging = logging;
    }

    private boolean isEnabled() {
        return enabled;
    }

    private void enable() {
        enabled = true;
    }

    private void disable() {
        enabled = false;
    }
}
