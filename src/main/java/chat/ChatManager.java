package chat;

import app.lobby2.AbstractTablePanel;

import java.util.Hashtable;

/**
 * The player's chat with other players at the tables: whether there is one, and the chat mode
 * chosen for each player (0 ignores the player, 6 is the normal mode). This client's tables have
 * no chat, so it is off and the seat menus offer no chat items.
 */
public class ChatManager {
    private static ChatManager instance = new ChatManager();
    private Hashtable modes = new Hashtable();

    public static final ChatManager getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return false;
    }

    /** Opens a chat with the player; there is no chat window to open while chat is off. */
    public final void openChat(AbstractTablePanel table, String name) {
    }

    public final void setChatMode(String name, int mode) {
        modes.put(name, new Integer(mode));
    }

    public final boolean isIgnored(String name) {
        Integer mode = (Integer) modes.get(name);
        return mode != null && mode.intValue() == 0;
    }
}
