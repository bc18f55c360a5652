package app.tournament;

/**
 * Takes the text the player types into a chat (ChatPanel.setSender) and sends it.
 */
public interface TextListener {
    public void onText(String text);
}
