package app.lobby2;

/**
 * Keys of the table settings (table resource 500) for the text colours of the table's buttons,
 * one per button state: normal, pointer over, pressed, disabled.
 */
public class ColorKeys {
    public static final String[] BUTTON_TEXT_COLORS = {
        "BUTTON_TEXT_COLOR", "BUTTON_TEXT_HOVER_COLOR", "BUTTON_TEXT_PRESSED_COLOR", "BUTTON_TEXT_DISABLED_COLOR" };

    public static final String[] ACTION_BUTTON_TEXT_COLORS = {
        "ACTION_BUTTON_TEXT_COLOR", "ACTION_BUTTON_TEXT_HOVER_COLOR", "ACTION_BUTTON_TEXT_PRESSED_COLOR",
        "ACTION_BUTTON_TEXT_DISABLED_COLOR" };
}
