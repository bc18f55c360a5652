package events;

/**
 * A source of change notices whose listeners can be told to look again.
 */
public interface EventListener {
    public void notifyListeners();
}
