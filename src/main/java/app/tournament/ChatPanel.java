package app.tournament;

import app.game.BaseComponent;
import app.game.Event;
import app.game.ResultCallback;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.Picture;
import app.ui.Sprite;
import app.widget.MultilineText;
import app.widget.ScrollBar;
import app.widget.TextInput;
import game.protocol.GameEvent;
import game.protocol.ServerMessage;

import java.util.Vector;

/**
 * A lobby's chat in a frame at the bounds: the title, the messages ("<sender> text", a server's
 * text after the default prefix) wrapped to the width with a scroll bar on the right and the
 * newest in view, and at the bottom the line where the player types. Enter hands the typed text
 * to the sender and empties the line.
 */
public class ChatPanel extends BaseComponent implements ResultCallback {
    private Sprite titleFont;
    private String title;
    private ScrollBar scroll;
    private MultilineText messages;
    private TextInput input;
    private TextListener sender;

    public ChatPanel(Dimension screen, String title, Bounds area) {
        super(area.x, area.y, 0);
        bounds(new Bounds(area));
        this.title = title;
        LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
        titleFont = factory.selectFont(true, false);
        Sprite font = factory.selectFont(false, false);
        int top = titleFont.getHeight() + 4;
        int inputHeight = font.getHeight() + 6;
        int barWidth = factory.createScrollBar(0, 0, 10, false).getBounds().width;
        scroll = factory.createScrollBar(area.width - barWidth - 2, top, area.height - top - inputHeight, false);
        messages = factory.createMultilineText(
            new Bounds(4, top, area.width - barWidth - 8, area.height - top - inputHeight), scroll);
        add(messages);
        add(scroll);
        input = factory.createTextInputPlain(0, area.height - inputHeight, area.width, 1);
        input.addResultCallback(this);
        add(input);
    }

    public final void setSender(TextListener sender) {
        this.sender = sender;
    }

    public final void setInputEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    /** Adds the message below the others and scrolls down to it. */
    public final void addMessage(GameEvent message) {
        Sprite font = ClientState.getInstance().getLobbyFactory().selectFont(false, false);
        Vector lines = font.wrap(new MessageLabel(message).getText(), messages.getBounds().width, false);
        for (int i = 0; i < lines.size(); i++) {
            messages.addLine((String) lines.elementAt(i));
        }
        scroll.setValue(scroll.getMax());
    }

    /** Adds the text as a message: after the default prefix when prefixed, else as it is. */
    public final void appendMessage(String text, boolean prefixed) {
        if (prefixed) {
            addMessage(new ServerMessage(text));
        } else {
            messages.addLine(text);
        }
    }

    /** Removes every message. */
    public final void clearMessage() {
        messages.clear();
    }

    public final void onResult(Event e) {
        if (e.getSource() == input && e.getValue() != null) {
            if (sender != null) {
                sender.onText((String) e.getValue());
            }
            input.reset();
        }
    }

    public final void paint(Picture g) {
        LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
        factory.drawMinimizeIcon(g, new Bounds(0, 0, bounds.width, bounds.height));
        g.setColor(factory.getBackgroundColor());
        g.fillRect(1, titleFont.getHeight() + 4, bounds.width - 2, bounds.height - titleFont.getHeight() - 5);
        g.setColor(factory.getTableHeaderColor());
        titleFont.drawString(g, title, 4, 2);
        super.paint(g);
    }
}
