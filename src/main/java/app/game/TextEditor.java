package app.game;

/**
 *  Marks a widget that edits text.
 */
public interface TextEditor {
}
