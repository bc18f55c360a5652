/*
 * A fixed-size, multi-line text editor widget keeps its text in a TextBuffer and draws it
 * word-wrapped with a sprite font. handleEvent acts only while the widget is focused and the
 * buffer has word wrap on. It routes pointer and key events to handlers that move the buffer's
 * cursor and selection or edit its text, then repaints. Wrapping is recomputed from the buffer's
 * logical lines on each use through font.wrap and wrapWidth, so screen rows, text offsets and
 * drawn-character counts are converted by counting wrapped rows and newlines. shiftDown and
 * ctrlDown persist between key press and release and change how cursor keys and deletions act.
 */
package textedit;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.KeyPressEvent;
import app.game.PointerEvent;
import app.game.TextEditor;
import app.lobby2.ClientState;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class TextArea extends Bounded
        implements TextEditor {

    protected TextBuffer buffer; // text, lines, cursor, selection

    protected Sprite font;

    private int rows; // number of lines

    private int columns; // number of characters

    private int wrapWidth; // pixels

    private int height; // pixels

    /**
     * Colour of characters drawn inside the selection, on top of a selectionColor rectangle.
     */
    private int selectedTextColor;

    private int selectionColor;

    private int textColor;

    private int backgroundColor;

    /**
     * Set on Shift press and cleared on release or focus loss; while set, updateSelection extends
     * the selection to each new cursor position instead of collapsing it.
     */
    private boolean shiftDown;

    /**
     * While set, Backspace and Delete remove whole words, Left and Right jump by word, Home and
     * End go to the text ends, and A selects all.
     */
    private boolean ctrlDown;

    private boolean focused;

    /**
     * When true, each typed character fires an Event with null and Enter fires an Event carrying
     * the full text.
     */
    private boolean eventsEnabled;

    public TextArea(int x, int y, String text, int rows, int columns) {
        // The bounds start at zero size because the font that sizes the widget is loaded only by
        // initDefaults; the real bounds are set once rows and columns are known.
        super(new Bounds(x, y, 0, 0), 30);
        initDefaults();
        buffer = new TextBuffer(text);
        this.rows = rows;
        this.columns = columns;
        // Pixel height is one font height per row; for example, 5 rows of a 12-pixel font give 60.
        height = this.rows * lineHeight();
        // Width allows columns copies of the glyph 'W' plus two pixels; for example, 20 columns of
        // an 8-pixel 'W' give 162.
        wrapWidth = this.columns * font.width('W') + 2;
        bounds(new Bounds(x, y, wrapWidth, height));
        eventsEnabled = false;
        setPaintOptions(true, true);
    }

    private void initDefaults() {
        font = ClientState.getInstance().getImageCache().getSprite(0);
        selectedTextColor = 0x00FFFFFF;
        selectionColor = 0x000000FF;
        textColor = 0;
        backgroundColor = 0x00FFFFFF;
    }

    public final void showCursor() {
        super.showCursor();
    }

    public final void hideCursor() {
        super.hideCursor();
    }

    public final void setText(String text) {
        buffer.setText(text);
        repaint();
    }

    public final String getText() {
        return buffer.getText();
    }

    public final void setSelectionColor(int color) {
        this.selectionColor = color;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
        if (this.focused) showCursor();
        else hideCursor();
        // Releases are not handled while unfocused, so no modifier stays down past it.
        if (!this.focused) shiftDown = ctrlDown = false;
    }

    public final void setEventsEnabled(boolean enabled) {
        this.eventsEnabled = enabled;
    }

    public final void onAttach() {}

    public final void onDetach() {}

    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
        // Events reach the superclass first; editing then happens only while focused and with word
        // wrap on.
        if (!buffer.isWordWrap() || !focused) return;
        if (event instanceof PointerEvent) {
            // Pointer ids other than press, release and drag fall out of the switch and return
            // without a repaint; every key event repaints.
            switch (((PointerEvent) event).getId()) {
                case MouseEvent.MOUSE_PRESSED:
                case MouseEvent.MOUSE_RELEASED:
                case MouseEvent.MOUSE_DRAGGED:
                    handlePointerEvent(event);
                    repaint();
            }
            return;
        } else if (event instanceof KeyPressEvent) {
            handleKeyEvent(event);
            repaint();
        }
    }

    /**
     * A press collapses the selection at the press point, a drag moves the selection end, and a
     * release either sets the end again or selects a word, so press, drag and release select from
     * the press point to the release point.
     */
    private void handlePointerEvent(GameEvent gameEvent) {
        if (!(gameEvent instanceof PointerEvent)) return;
        PointerEvent event = (PointerEvent) gameEvent;
        switch (event.getId()) {
            case MouseEvent.MOUSE_PRESSED:
                placeCursor(event.getPosition());
                break;
            case MouseEvent.MOUSE_RELEASED:
                handleClick(event.getModifiers(), event.getPosition());
                break;
            case MouseEvent.MOUSE_DRAGGED:
                dragSelectionTo(event.getPosition());
                break;
        }
    }

    private void handleKeyEvent(GameEvent gameEvent) {
        if (!(gameEvent instanceof KeyPressEvent)) return;
        KeyPressEvent event = (KeyPressEvent) gameEvent;
        switch (event.getId()) {
            case KeyEvent.KEY_TYPED:
                handleCharacter(event.getCharacter());
                break;
            case KeyEvent.KEY_PRESSED:
                handleEditKey(event.getKeyCode());
                break;
            case KeyEvent.KEY_RELEASED:
                handleKeyRelease(event.getKeyCode());
                break;
        }
    }

    /**
     * Requests focus when it is missing and the widget is focusable, then collapses the selection
     * at the clicked offset; setSelection also moves the cursor there.
     */
    private void placeCursor(GridPoint p) {
        if (!hasFocus() && focusable) requestFocus();
        int offset = offsetAt(p);
        buffer.setSelection(offset, offset);
    }

    /**
     * If focus is still missing, the release only requests focus and is otherwise ignored. A
     * modifiers value of 2 moves the cursor to the released point and selects the word around it;
     * any other value moves the selection end there.
     */
    private void handleClick(int modifiers, GridPoint p) {
        if (!hasFocus() && focusable) {
            requestFocus();
            return;
        }
        if (modifiers == 2) { // double click selects a word
            int offset = offsetAt(p);
            buffer.setCursor(offset);
            buffer.selectWord();
        }
        else {
            int offset = offsetAt(p);
            buffer.setSelectionEnd(offset);
        }
    }

    private void dragSelectionTo(GridPoint p) {
        if (!hasFocus()) return;
        int offset = offsetAt(p);
        buffer.setSelectionEnd(offset);
    }

    /**
     * Characters without a glyph in the font are dropped, but the event still fires when enabled.
     */
    private void handleCharacter(int character) {
        if (canDisplay(character))
            insertCharacter(character);
        if (eventsEnabled) fireResult(new Event(null));
    }

    private void handleEditKey(int code) {
        switch (code) {
            case KeyEvent.VK_BACK_SPACE:
                // With Ctrl and no selection, the selection end moves back to the word start and
                // the span is deleted; in "ab cd" with the cursor at 5 the boundary is 3, so "cd"
                // is removed. A boundary of -1 is clamped to 0 by setSelection, deleting back to
                // the text start.
                if (ctrlDown && !buffer.hasSelection()) {
                    int wordStart = buffer.findWordBoundary(1);
                    buffer.setSelectionEnd(wordStart);
                    buffer.deleteSelection();
                }
                else if (buffer.hasSelection())
                    buffer.deleteSelection();
                else
                    buffer.deleteChar(1);
                break;
            case KeyEvent.VK_DELETE:
                if (ctrlDown && !buffer.hasSelection()) {
                    // With Ctrl and no selection, everything from the cursor through the next
                    // space or newline is selected and deleted; in "ab cd" from offset 0 this
                    // removes "ab ".
                    buffer.extendSelection(2);
                    buffer.deleteSelection();
                }
                else if (buffer.hasSelection())
                    buffer.deleteSelection();
                else
                    buffer.deleteChar(2);
                break;
            // setCursor clamps, so Left at offset 0 stays at 0; updateSelection then extends or
            // collapses the selection.
            case KeyEvent.VK_LEFT:
                if (ctrlDown) {
                    int boundary = buffer.findWordBoundary(1);
                    buffer.setCursor(boundary);
                }
                else {
                    int position = buffer.getCursor();
                    buffer.setCursor(position - 1);
                }
                updateSelection();
                break;
            case KeyEvent.VK_RIGHT:
                if (ctrlDown) {
                    int boundary = buffer.findWordBoundary(2);
                    buffer.setCursor(boundary);
                }
                else {
                    int position = buffer.getCursor();
                    buffer.setCursor(position + 1);
                }
                updateSelection();
                break;
            case KeyEvent.VK_HOME:
                // Home goes to the start of the current logical line, just after the previous
                // newline, not the start of the wrapped row; with Ctrl it goes to offset 0
                // instead.
                int boundary = buffer.findLineBoundary(1);
                buffer.setCursor(boundary);
                if (ctrlDown) buffer.setCursor(0);
                updateSelection();
                break;
            case KeyEvent.VK_END:
                boundary = buffer.findLineBoundary(2);
                buffer.setCursor(boundary);
                if (ctrlDown) buffer.setCursor(buffer.getLength());
                updateSelection();
                break;
            // The first Shift press anchors the selection start at the cursor when nothing is
            // selected, so later cursor moves extend from that anchor.
            case KeyEvent.VK_SHIFT:
                shiftDown = true;
                if (!buffer.hasSelection()) {
                    int position = buffer.getCursor();
                    buffer.setSelectionStart(position);
                }
                break;
            case KeyEvent.VK_CONTROL:
                ctrlDown = true;
                break;
            // The Event fires even when insertCharacter refuses the newline because the rows are
            // full.
            case KeyEvent.VK_ENTER:
                insertCharacter('\n');
                if (eventsEnabled) fireResult(new Event(buffer.getText()));
                break;
            // Ctrl+A selects everything but restores the cursor, so the cursor no longer sits at
            // the selection end. Without Ctrl the letter is handled by the KEY_TYPED path instead;
            // either way the case falls through to the empty default.
            case KeyEvent.VK_A:
                if (ctrlDown) {
                    int position = buffer.getCursor();
                    buffer.selectAll();
                    buffer.setCursor(position);
                }
            default:
        }
    }

    private void handleKeyRelease(int code) {
        if (code == KeyEvent.VK_SHIFT)
            shiftDown = false;
        else if (code == KeyEvent.VK_CONTROL)
            ctrlDown = false;
    }

    private boolean canDisplay(int character) {
        return font.hasGlyph(character);
    }

    private void insertCharacter(int character) {
        // Once the wrapped rows reach the row limit, the last visible row is tested with two
        // copies of the character appended. If font.wrap would split that into more than one row,
        // or the character is a newline, nothing is inserted. The test uses the last row
        // regardless of where the cursor is.
        if (countLines() >= rows) {
            String lastLine = lineAt(rows - 1);
            String theChar = String.valueOf((char) character);
            String twoChars = new StringBuffer().append(theChar).append(theChar).toString();
            Vector lines = font.wrap(new StringBuffer().append(lastLine).append(twoChars).toString(), wrapWidth, true);
            if (lines.size() > 1 || character == '\n') return;
        }
        buffer.insertChar((char) character);
    }

    /**
     * Runs after every cursor key, so without Shift any existing selection is dropped and
     * collapsed at the new cursor.
     */
    private void updateSelection() {
        if (shiftDown) {
            int position = buffer.getCursor();
            buffer.setSelectionEnd(position);
        }
        else
            buffer.clearSelection();
    }

    /** Find out how many lines the buffer has taking wrapping into account. */
    private int countLines() {
        int value = 0;
        int i = 0;
        for (Enumeration e = buffer.getLines().elements(); e.hasMoreElements(); i++) {
            String line = (String) e.nextElement();
            // Each logical line adds its pixel width divided by wrapWidth, rounded down, plus one;
            // a 250-pixel line with wrapWidth 162 counts 2 rows, and an empty line counts 1.
            value += Math.floor((double) font.stringWidth(line) / wrapWidth) + 1;
        }
        return value;
    }

    /** Returns the wrapped line with the given index, or an empty string. */
    private final String lineAt(int row) {
        int i = 0;
        int rowsBefore = 0;
        for (Enumeration e = buffer.getLines().elements(); e.hasMoreElements(); i++) {
            String line = (String) e.nextElement();
            Vector lines = font.wrap(line, wrapWidth, true);
            int rowsThrough = rowsBefore + lines.size();
            // row - rowsBefore is the row within this logical line; with 2 rows before it, row 3
            // picks its row 1.
            if (rowsThrough > row) {
                return (String) lines.elementAt(row - rowsBefore);
            }
            rowsBefore = rowsThrough;
        }
        // Rows past the last wrapped row yield "", which offsetAt then treats as an empty row.
        return "";
    }

    /** Select the lines of this buffer, wrapped. */
    public final Vector getWrappedLines() {
        // Flattens every logical line's wrapped rows into one list in display order; paint uses
        // the list index as the row number.
        Vector result = new Vector();
        int i = 0;
        for (Enumeration e = buffer.getLines().elements(); e.hasMoreElements(); i++) {
            String line = (String) e.nextElement();
            Vector lines = font.wrap(line, wrapWidth, true);
            for (Enumeration e1 = lines.elements(); e1.hasMoreElements(); )
                result.addElement(e1.nextElement());
        }
        return result;
    }

    public final void paint(Picture g) {
        // Selection offsets become drawn-character counts by removing the newlines before them. In
        // "ab\ncd" with selection 1 to 4, start stays 1 and end becomes 3, so drawn characters 1
        // and 2, "b" and "c", are highlighted.
        int start = drawnSelectionStart();
        int end = drawnSelectionEnd();
        if (end < start) { // swap selection direction
            int temp = start;
            start = end;
            end = temp;
        }
        // Counts drawn characters; wrapped lines hold no newlines, which is why
        // drawnSelectionStart and drawnSelectionEnd subtract the newline count.
        int position = 0;
        boolean drawing = false;
        Vector lines = getWrappedLines();
        for (int i = 0; i < lines.size(); i++) {
            char[] chars = ((String) lines.elementAt(i)).toCharArray();
            int x = 0;
            int lineOffset = i * lineHeight();
            for (int j = 0; j < chars.length; j++) {
                // Start is tested before end, so an empty selection, where both are equal,
                // highlights nothing.
                if (position == start) drawing = true;
                if (position == end) drawing = false;
                if (drawing) {
                    g.setColor(selectionColor);
                    g.fillRect(x, lineOffset, font.width(chars[j]), lineHeight());
                    // Characters over the selection are drawn in selectedTextColor, the rest in
                    // textColor.
                    g.setColor(selectedTextColor);
                }
                else {
                    g.setColor(textColor);
                }
                // The value returned by drawChar advances x, and glyphs are drawn one pixel below
                // the row top.
                x += font.drawChar(g, new Character(chars[j]), x, lineOffset + 1);
                position++;
            }
        }
        drawCursor(g);
    }

    /**
     * Draws a vertical bar one font height tall at the cursor's pixel position, only while
     * focused.
     */
    private void drawCursor(Picture g) {
        if (hasFocus()) {
            GridPoint p = cursorPosition();
            g.setColor(textColor);
            g.drawLine(p.x, p.y, p.x, p.y + lineHeight());
        }
    }

    /** Figure out in what line and column the cursor must be. */
    private GridPoint cursorPosition() {
        // Walks each logical line's wrapped rows while tracking the text offset where each row
        // starts. The first row whose inclusive range from its start to its end contains the
        // cursor gives x, the width of the text before the cursor, and y, the row index times
        // lineHeight. A cursor exactly at a wrap point therefore lands at the end of the earlier
        // row.
        Vector lines = buffer.getLines();
        int cursor = buffer.getCursor();
        int lineStart = 0;
        int i = 0;
        for (int j = 0; j < lines.size(); j++) {
            String line = (String) lines.elementAt(j);
            Vector wrappedLines = font.wrap(line, wrapWidth, true);
            // lineStart is the text offset where this logical line starts; it gains one per
            // newline at the end of the loop.
            int position = lineStart;
            for (int k = 0; k < wrappedLines.size(); k++) {
                String wrappedLine = (String) wrappedLines.elementAt(k);
                int newPosition = position + wrappedLine.length();
                if (cursor >= position && cursor <= newPosition) {
                    String beforeCursor = wrappedLine.substring(0, cursor - position);
                    return new GridPoint(font.stringWidth(beforeCursor),
                            i * lineHeight());
                }
                position += wrappedLine.length();
                i++;
            }
            // A logical line that wraps to no rows still takes one row, keeping later rows aligned
            // with paint.
            if (wrappedLines.size() == 0) i++;
            lineStart += line.length() + 1;
        }
        // Falls back to the top-left corner when the cursor lies beyond every row.
        return new GridPoint(0, 0);
    }

    private int drawnSelectionStart() {
        // getLineIndex counts the newlines before the offset, so the difference is the number of
        // drawn characters; a negative result is raised to 0.
        int newlines = buffer.getLineIndex(buffer.getSelectionStart());
        int value = buffer.getSelectionStart() - newlines;
        if (value < 0) value = 0;
        return value;
    }

    private int drawnSelectionEnd() {
        int newlines = buffer.getLineIndex(buffer.getSelectionEnd());
        int value = buffer.getSelectionEnd() - newlines;
        if (value < 0) value = 0;
        return value;
    }

    /** Compute the character index into the buffer that represents the
     *  given position on the screen. */
    private int offsetAt(GridPoint screenPoint) {
        // Converts a pixel point to a text offset: the row is y divided by the font height, and
        // the offset is the length of all wrapped rows above it, plus the newlines skipped, plus
        // the column. Rows past the wrapped row count map to the text end, and negative rows map
        // to 0. Integer division truncates toward zero, so with 12-pixel rows a y from -11 to -1
        // still maps to row 0.
        int x = screenPoint.x;
        int line = screenPoint.y / lineHeight();
        if (line > countLines()) {
            return buffer.getText().length();
        }
        else if (line < 0) {
            return 0;
        }
        String lineText = lineAt(line);
        int columnOffset = 0;
        String textBeforeLine = "";
        for (int i = 0; i < line; i++) {
            textBeforeLine = new StringBuffer().append(textBeforeLine).append(lineAt(i)).toString();
        }
        // The newline count is the index of the logical line the clicked row belongs to.
        int lineIndex = 0;
        // Stops at the last logical line, so the count never exceeds lines.size() - 1. With
        // logical lines wrapping to 2 and 1 rows and row 2 clicked, rowsTo reaches 2 and then 3,
        // and the loop breaks with lineIndex 1.
        for (int rowsTo = 0; lineIndex < buffer.getLines().size() - 1; lineIndex++) {
            rowsTo += font.wrap((String) buffer.getLines().elementAt(lineIndex), wrapWidth, true).size();
            if (rowsTo > line) break;
        }
        for (int i = 0; i < lineText.length(); i++) {
            // columnOffset is the left edge of character i; with 6-pixel glyphs, x = 8 gives i =
            // 1, the column before the character whose left half is under x.
            if (x < columnOffset + font.width(lineText.charAt(i)) / 2) {
                return textBeforeLine.length() + i + lineIndex;
            }
            columnOffset += font.width(lineText.charAt(i));
        }
        // A point right of the row's last character maps to the offset just after that row's text.
        return textBeforeLine.length() + lineText.length() + lineIndex;
    }

    private int lineHeight() {
        return font.getHeight();
    }
}
