/*
 * The editor's text is held with a cursor and a selection as character offsets, plus the text
 * split into logical lines at '\n'. Deletions and insertions all pass through replaceSelection,
 * which rebuilds the text around the ordered selection and recomputes the lines through setText.
 * setSelection and setCursor clamp offsets into the range from 0 to the text length, and
 * setSelection moves the cursor to the selection end, so a caller wanting the cursor elsewhere
 * must set it afterward. Direction arguments use 1 for backward and 2 for forward.
 */
package textedit;

import app.lobby2.StringUtil;

import app.util.Preconditions;

import java.util.StringTokenizer;
import java.util.Vector;

public class TextBuffer {

    /**
     * Never null: the constructor substitutes "" and setText leaves the old text in place for
     * null.
     */
    protected String text;

    /**
     * Logical lines without their newlines, rebuilt on every text change; empty text has no
     * entries at all.
     */
    protected Vector lines;

    /**
     * The start may be after the end while Shift-selecting backward; replaceSelection and paint
     * put them in order.
     */
    protected int selectionStart;

    protected int selectionEnd;

    protected int cursor;

    protected boolean wordWrap = true;

    TextBuffer() {
        this("");
    }

    TextBuffer(String text) {
        this.text = text != null ? text : "";
        lines = new Vector();
        cursor = 0;
        updateLines();
        clearSelection();
    }

    public final void setText(String s) {
        Preconditions.check(s != null, "Text must not be null.");
        if (s != null) text = s;
        updateLines();
    }

    public final String getText() {
        return text;
    }

    /**
     * Puts the bounds in order, splices s in place of the span, and leaves the cursor collapsed
     * after s. For "hello" with selection 4 to 1 and s "X", the result is "hXo" with the cursor at
     * 2.
     */
    public final void replaceSelection(String s) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (end < start) {
            start = end;
            end = getSelectionStart();
        }
        String before = getText().substring(0, start);
        String after = getText().substring(end);
        setText(new StringBuffer().append(before).append(s).append(after).toString());
        setCursor(before.length() + s.length());
        setSelection(getCursor(), getCursor());
    }

    public final boolean isWordWrap() {
        return wordWrap;
    }

    public final boolean hasSelection() {
        return selectionStart != selectionEnd;
    }

    public final int getSelectionStart() {
        return selectionStart;
    }

    public final void setSelectionStart(int start) {
        setSelection(start, getSelectionEnd());
    }

    /** Selects from the cursor to the word boundary (1 = start, 2 = end). */
    public final void extendSelection(int where) {
        setSelection(getCursor(), findWordBoundary(where));
    }

    public final int getSelectionEnd() {
        return selectionEnd;
    }

    public final void setCursor(int point) {
        if (point < 0) point = 0;
        if (point > getText().length()) point = getText().length();
        cursor = point;
    }

    public final void setSelectionEnd(int end) {
        setSelection(getSelectionStart(), end);
    }

    /**
     * Both ends are clamped but not ordered, and the cursor follows the end, the second argument.
     */
    public final void setSelection(int from, int to) {
        String text = getText();
        if (from < 0) from = 0;
        if (to < 0) to = 0;
        if (from > text.length()) from = text.length();
        if (to > text.length()) to = text.length();
        selectionStart = from;
        selectionEnd = to;
        setCursor(getSelectionEnd());
    }

    public final int getCursor() {
        return cursor;
    }

    public final void selectAll() {
        setSelectionStart(0);
        setSelectionEnd(getText().length());
        setSelection(getSelectionStart(), getSelectionEnd());
    }

    /** Finds the word boundary before (1) or after (2) the cursor. */
    public final int findWordBoundary(int direction) {
        int value = -1;
        int beginning = getCursor();
        if (direction == 1) {
            // Backward search first steps back over a separator at the cursor, or two places when
            // the separator sits just before it. In "ab cd" from offset 3 the search starts at 1,
            // finds no separator, and returns -1, which setCursor and setSelection clamp to 0.
            if (beginning < getLength() && (getText().charAt(beginning) == ' ' ||
                    getText().charAt(beginning) == '\n'))
                beginning--;
            else if (beginning > 1 && (getText().charAt(beginning - 1) == ' ' ||
                    getText().charAt(beginning - 1) == '\n'))
                beginning -= 2;
            value = lastIndexOfAny(new char[] {' ', '\n'}, beginning);
            if (value != -1) value++;
        }
        else if (direction == 2) {
            // Forward search returns one past the next space or newline at or after the cursor, or
            // the text length; "ab cd" from 0 gives 3.
            value = indexOfAny(new char[] {' ', '\n'}, beginning);
            if (value != -1)
                value++;
            else
                value = getLength();
        }
        return value;
    }

    public final int getLength() {
        return getText().length();
    }

    public final Vector getLines() {
        return lines;
    }

    public final void clearSelection() {
        setSelection(getCursor(), getCursor());
    }

    /** Find on what line of the full text is this position,
     *  without considering word wrapping. */
    public final int getLineIndex(int point) {
        // Counts the newlines before the point after clamping it to the range 0 to length - 1; in
        // "a\nb", point 2 gives 1.
        if (getText().length() == 0) return 0;
        if (point >= getText().length()) point = getText().length() - 1;
        if (point < 0) point = 0;
        return StringUtil.countChar(getText().substring(0, point), '\n');
    }

    private void updateLines() {
        lines = computeLines();
    }

    private Vector computeLines() {
        Vector result = new Vector();
        String allLines = getText();
        int index = 0;
        int lastIndex = 0;
        int lineNumber = 0;
        // StringTokenizer skips empty tokens, so blank lines from consecutive, leading or trailing
        // newlines are missing at this point and are restored below.
        for (StringTokenizer st = new StringTokenizer(getText(), "\n");
             st.hasMoreElements(); ) {
            result.addElement(st.nextElement());
        }
        if (getText().length() > 0 && getText().charAt(
                getText().length() - 1) == '\n')
            result.addElement("");
        // Each newline found directly after the previous one, or at offset 0, inserts "" at the
        // current line number. For "a\n\nb" the tokens are "a" and "b", the second newline at 2
        // equals lastIndex 2, and "" goes in at position 1, giving "a", "", "b".
        do { // advance on the lines until no more '\n' are found
            index = allLines.indexOf("\n", index);
            if (lastIndex == index) { // empty line
                Vector newVector = new Vector();
                for (int i = 0; i < result.size(); i++) {
                    if (i == lineNumber) newVector.addElement("");
                    newVector.addElement(result.elementAt(i));
                }
                result = newVector;
            }
            if (index != -1) {
                lastIndex = index;
                index++;
                lastIndex++;
                lineNumber++;
            }
        }
        while (index != -1);
        return result;
    }

    /**
     * Returns the smallest index at or after fromIndex of any of the chars, or -1; lastIndexOfAny
     * returns the largest index at or before it, or -1 when fromIndex is negative.
     */
    private int indexOfAny(char[] chars, int fromIndex) {
        int value = -1;
        int potential = -1;
        for (int i = 0; i < chars.length; i++) {
            potential = getText().indexOf(chars[i], fromIndex);
            if (potential != -1 && (value == -1 || potential < value))
                value = potential;
        }
        return value;
    }

    private int lastIndexOfAny(char[] chars, int fromIndex) {
        int value = -1;
        int potential = -1;
        for (int i = 0; i < chars.length; i++) {
            potential = getText().lastIndexOf(chars[i], fromIndex);
            if (potential != -1 && (value == -1 || potential > value))
                value = potential;
        }
        return value;
    }

    /**
     * Backward gives the offset just after the previous newline, or 0; forward gives the offset of
     * the next newline itself, or the length. In "ab\ncd" with the cursor at 4, these are 3 and 5.
     */
    public final int findLineBoundary(int direction) {
        int value = 0;
        int beginning = getCursor();
        if (direction == 1) {
            if (beginning > 0) {
                value = getText().lastIndexOf("\n", beginning - 1);
                value++;
            }
        }
        else if (direction == 2) {
            value = getText().indexOf("\n", beginning);
            if (value == -1) value = getLength();
        }
        return value;
    }

    public final void selectWord() {
        int position = getCursor();
        int start = lastIndexOfAny(new char[] {' ', '.', '\n'}, position);
        int end = indexOfAny(new char[] {' ', '.', '\n'}, position);
        // On a separator, start equals end and that one character is selected; a start of -1 is
        // clamped to 0 by setSelection. In "ab cd" from 4 this selects "cd"; with no separator at
        // all, the whole text.
        if (start == end && end != -1)
            end++;
        else if (start != -1) start++;
        if (end == -1) end = getText().length();
        setSelection(start, end);
    }

    public final void deleteSelection() {
        replaceSelection("");
        updateLines();
    }

    /**
     * Selects one character on the given side and deletes it; in "abc" with the cursor at 2,
     * backward removes "b" and leaves the cursor at 1. At a text edge, clamping makes the
     * selection empty and nothing is removed.
     */
    public final void deleteChar(int direction) {
        int position = getCursor();
        int other = -1;
        if (direction == 1)
            other = position - 1;
        else if (direction == 2) other = position + 1;
        setSelection(position, other);
        deleteSelection();
        updateLines();
    }

    /**
     * The selection is first collapsed at the cursor, so a selection is never replaced by typing;
     * the cursor ends just after the new character.
     */
    public final void insertChar(char c) {
        String theChar = String.valueOf(c);
        setSelection(getCursor(), getCursor());
        replaceSelection(theChar);
        updateLines();
    }
}
