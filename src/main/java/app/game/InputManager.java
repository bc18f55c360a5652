package app.game;

import java.util.Vector;

/**
 *  Hands each event the applet handles to every registered MessageReceiver, in the order they
 *  were added.
 */
public class InputManager {
    private static InputManager instance = new InputManager();
    private Vector receivers = new Vector();

    public static final InputManager getInstance() {
        return instance;
    }

    public final synchronized void addListener(MessageReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.addElement(receiver);
        }
    }

    public final synchronized void removeListener(MessageReceiver receiver) {
        receivers.removeElement(receiver);
    }

    public final void process(GameEvent evt) {
        Vector copy;
        // Receivers may register or leave while an event is handled.
        synchronized (this) {
            copy = (Vector) receivers.clone();
        }
        for (int i = 0; i < copy.size(); i++) {
            ((MessageReceiver) copy.elementAt(i)).handleMessage(evt);
        }
    }
}
