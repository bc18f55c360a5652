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

/**
 * Logs chat and server messages from the dispatcher when logging is turned on. Registration
 * happens in the constructor, so events arrive from then on.
 */
public class DebugView implements MessageReceiver {


    private boolean enabled = false;
    private boolean chatLogging = false;

    public DebugView(InputManager dispatcher) {
        disable();
        dispatcher.addListener(this);
    }

    public final String getName() {
        return "DebugView";
    }

    /**
     * Types -14 and -62 both carry a ChatMessage, and -13 carries a ServerMessage. All other types
     * are ignored.
     */
    public final void handleMessage(GameEvent event) {
        if (!isEnabled())
            return;
        if (!(event instanceof MessageEvent))
            return;
        MessageEvent messageEvent = (MessageEvent) event;
        Object obj = messageEvent.getMessage().getPayload();
        String s = messageEvent.getMessage().getConnection().getHost();
        int i = messageEvent.getMessage().getConnection().getPort();
        String s1 = messageEvent.getMessage().getConnection().getName();
        // The key is built from host, port and name only so it can appear in the log line.
        ConnectionKey tableKey = new ConnectionKey(s, i, s1);
        switch (messageEvent.getMessage().getType()) {
        case -14: 
            ChatMessage chatMessage = (ChatMessage) obj;
            logChatMessage(chatMessage, messageEvent, tableKey);
            break;

        case -62: 
            ChatMessage chatMessage1 = (ChatMessage) obj;
            logChatMessage(chatMessage1, messageEvent, tableKey);
            break;

        case -13: 
            ServerMessage serverMessage = (ServerMessage) obj;
            logServerMessage(serverMessage, messageEvent, tableKey);
            break;
        }
    }

    /**
     * Nothing is logged unless chatLogging is set, even though the view is enabled.
     */
    private void logServerMessage(ServerMessage mi, Object obj, ConnectionKey tableKey1) {
        if (!chatLogging)
            return;
        else
            logMessage("SERVER MESSAGE", mi.getText(), tableKey1);
    }

    private void logChatMessage(ChatMessage j, Object obj, ConnectionKey tableKey) {
        if (!chatLogging)
            return;
        else
            logMessage("CHAT MESSAGE", j.getText(), tableKey);
    }

    private void logMessage(String s, String s1, ConnectionKey tableKey) {
        Log.getInstance().log(LogLevel.DEBUG, "DebugView - [" + s + "] \"" + s1 + "\" " + tableKey);
    }

    /**
     * Turning logging on also enables the view. Turning it off clears only chatLogging, so events
     * still get past isEnabled but produce no output.
     */
    public final void setChatLogging(boolean flag) {
        if (flag)
            enable();
        chatLogging = flag;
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
