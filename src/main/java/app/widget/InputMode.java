package app.widget;

/**
 *  How a TextInput shows its text: PLAIN as typed, PASSWORD as one '*' per character.
 */
public class InputMode {
    public static final InputMode PLAIN = new InputMode();
    public static final InputMode PASSWORD = new InputMode();

    private InputMode() {
    }
}
