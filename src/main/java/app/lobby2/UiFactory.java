package app.lobby2;

/**
 * Marks the classes that hand out the client's pictures and fonts.
 */
public interface UiFactory {
}
