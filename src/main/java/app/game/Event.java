package app.game;

/**
 *  The result of a widget, handed to its ResultCallbacks: the widget that gave it and a value.
 */
public class Event {
    private Bounded source;
    private Object value;

    public Event(Bounded source) {
        this.source = source;
    }

    public Event(Object value) {
        this.value = value;
    }

    public final Bounded getSource() {
        return source;
    }

    public final void setSource(Bounded source) {
        this.source = source;
    }

    public final Object getValue() {
        return value;
    }
}
