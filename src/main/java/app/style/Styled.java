package app.style;

/**
 * Marker interface; it declares no methods.
 */
public interface Styled {
}
