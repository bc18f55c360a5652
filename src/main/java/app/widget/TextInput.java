package app.widget;

import app.game.Bounded;
import app.game.Event;
import app.game.GameEvent;
import app.game.KeyPressEvent;
import app.game.PointerEvent;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 *  A one-line text field. A press in it gives it the focus and puts the cursor there; while it
 *  has the focus it takes typed characters the font can draw, Backspace, Delete, Left, Right,
 *  Home and End. Every change of the text by the user fires new Event(this) (a null value);
 *  Enter fires new Event(text). Typing replaces a selection. The selection is drawn in the
 *  select colours while the field has the focus and in the dimmed ones otherwise. The text
 *  scrolls sideways to keep the cursor in view.
 */
public class TextInput extends Bounded {
    private Sprite font;
    private int textColor;
    private int textSelectColor;
    private int selectColor;
    private int textSelectColorDimmed;
    private int selectColorDimmed;
    private boolean framed;
    private int frameColor;
    private boolean filled;
    private int backgroundColor;
    private int maxLength = -1;
    private int minLength;
    private StringBuffer text = new StringBuffer();
    private int cursor;
    private int selectionStart;
    private int selectionEnd;
    private int scroll;
    private boolean enabled = true;
    private InputMode mode = InputMode.PLAIN;
    private InputSkin skin;

    /**
     *  A field width wide and lines text lines high (the text takes the middle line), without
     *  frame or background.
     */
    public TextInput(int x, int y, int width, Sprite font, int textColor, int textSelectColor,
            int selectColor, int textSelectColorDimmed, int selectColorDimmed, int lines) {
        super(new Bounds(x, y, width, lines * font.getHeight()), Label.Z_ORDER);
        this.font = font;
        this.textColor = textColor;
        this.textSelectColor = textSelectColor;
        this.selectColor = selectColor;
        this.textSelectColorDimmed = textSelectColorDimmed;
        this.selectColorDimmed = selectColorDimmed;
        setPaintOptions(true, true);
    }

    /**
     *  A field with a one-pixel frame in frameColor. It takes at most maxLength characters (-1
     *  for any number), and fires Enter only with at least minLength; clipped and focusable are
     *  the paint options (see Bounded.setPaintOptions).
     */
    public TextInput(int x, int y, int width, Sprite font, int textColor, int textSelectColor,
            int selectColor, int textSelectColorDimmed, int selectColorDimmed, int frameColor,
            int lines, int maxLength, int minLength, boolean clipped, boolean focusable) {
        this(x, y, width, font, textColor, textSelectColor, selectColor, textSelectColorDimmed,
            selectColorDimmed, lines);
        this.framed = true;
        this.frameColor = frameColor;
        this.maxLength = maxLength;
        this.minLength = minLength;
        setPaintOptions(clipped, focusable);
    }

    /** Fills the field with the colour behind the text. */
    public final void setBackgroundColor(int backgroundColor) {
        this.filled = true;
        this.backgroundColor = backgroundColor;
        repaint();
    }

    public final void setMode(InputMode mode) {
        this.mode = mode;
        refresh();
    }

    public final void setSkin(InputSkin skin) {
        this.skin = skin;
    }

    /** A disabled field draws its text grey and takes no input. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public final String getText() {
        return text.toString();
    }

    /** Replaces the text without firing; the cursor stays where it was, within the new text. */
    public final void setText(String s) {
        text = new StringBuffer(s);
        cursor = Math.min(cursor, text.length());
        selectionStart = selectionEnd = cursor;
        refresh();
    }

    /** Selects the whole text, with the cursor at its end. */
    public final void selectAll() {
        selectionStart = 0;
        selectionEnd = cursor = text.length();
        refresh();
    }

    /** Empties the field. */
    public final void reset() {
        text = new StringBuffer();
        cursor = selectionStart = selectionEnd = 0;
        refresh();
    }

    /** Puts the cursor at the end of the text and clears the selection. */
    public final void resetCursor() {
        cursor = selectionStart = selectionEnd = text.length();
        refresh();
    }

    /** Scrolls the text so the cursor is in view, and draws the field again. */
    public final void refresh() {
        int x = font.stringWidth(shown().substring(0, cursor));
        if (x < scroll) {
            scroll = x;
        } else if (x > scroll + bounds.width - 1) {
            scroll = x - bounds.width + 1;
        }
        repaint();
    }

    /** The text as drawn: one '*' per character in password mode. */
    private String shown() {
        if (mode != InputMode.PASSWORD) {
            return text.toString();
        }
        StringBuffer stars = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            stars.append('*');
        }
        return stars.toString();
    }

    private boolean hasSelection() {
        return selectionStart != selectionEnd;
    }

    private void deleteSelection() {
        int from = Math.min(selectionStart, selectionEnd);
        int to = Math.max(selectionStart, selectionEnd);
        text.delete(from, to);
        cursor = selectionStart = selectionEnd = from;
    }

    private void moveCursor(int position) {
        cursor = selectionStart = selectionEnd = Math.max(0, Math.min(text.length(), position));
        refresh();
    }

    private boolean accepts(char c) {
        if (c < 32 || c == 127 || !font.hasGlyph(c)) {
            return false;
        }
        return skin != InputSkin.BETTING || (c >= '0' && c <= '9') || c == '.';
    }

    public final void handleEvent(GameEvent evt) {
        if (!enabled) {
            return;
        }
        if (evt instanceof PointerEvent) {
            PointerEvent p = (PointerEvent) evt;
            if (p.getId() == MouseEvent.MOUSE_PRESSED && !p.isConsumed()
                && isInside(p)) {
                p.consume();
                if (focusable) {
                    requestFocus();
                }
                moveCursor(offsetAt(p.getX()));
            }
        } else if (evt instanceof KeyPressEvent && hasFocus()) {
            KeyPressEvent k = (KeyPressEvent) evt;
            if (k.getId() == KeyEvent.KEY_TYPED) {
                type(k.getCharacter());
            } else if (k.getId() == KeyEvent.KEY_PRESSED) {
                press(k.getKeyCode());
            }
        }
    }

    private void type(char c) {
        int kept = text.length() - Math.abs(selectionEnd - selectionStart);
        if (!accepts(c) || (maxLength != -1 && kept >= maxLength)) {
            return;
        }
        if (hasSelection()) {
            deleteSelection();
        }
        text.insert(cursor, c);
        moveCursor(cursor + 1);
        fireResult(new Event(this));
    }

    private void press(int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_BACK_SPACE:
            if (hasSelection()) {
                deleteSelection();
            } else if (cursor > 0) {
                text.deleteCharAt(cursor - 1);
                cursor--;
            } else {
                break;
            }
            moveCursor(cursor);
            fireResult(new Event(this));
            break;
        case KeyEvent.VK_DELETE:
            if (hasSelection()) {
                deleteSelection();
            } else if (cursor < text.length()) {
                text.deleteCharAt(cursor);
            } else {
                break;
            }
            moveCursor(cursor);
            fireResult(new Event(this));
            break;
        case KeyEvent.VK_LEFT:
            moveCursor(hasSelection() ? Math.min(selectionStart, selectionEnd) : cursor - 1);
            break;
        case KeyEvent.VK_RIGHT:
            moveCursor(hasSelection() ? Math.max(selectionStart, selectionEnd) : cursor + 1);
            break;
        case KeyEvent.VK_HOME:
            moveCursor(0);
            break;
        case KeyEvent.VK_END:
            moveCursor(text.length());
            break;
        case KeyEvent.VK_ENTER:
            if (text.length() >= minLength) {
                fireResult(new Event(getText()));
            }
            break;
        }
    }

    /** Returns the text offset nearest to x in the field. */
    private int offsetAt(int x) {
        String s = shown();
        int left = -scroll;
        for (int i = 0; i < s.length(); i++) {
            int w = font.width(s.charAt(i));
            if (x < left + w / 2) {
                return i;
            }
            left += w;
        }
        return s.length();
    }

    public final void paint(Picture g) {
        g.setAlpha(255);
        if (filled) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, bounds.width, bounds.height);
        }
        if (framed) {
            g.setColor(frameColor);
            g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
        }
        String s = shown();
        int from = Math.min(selectionStart, selectionEnd);
        int to = Math.max(selectionStart, selectionEnd);
        int y = (bounds.height - font.getHeight()) / 2;
        int x = -scroll;
        String before = s.substring(0, from);
        String selection = s.substring(from, to);
        String after = s.substring(to);
        boolean focused = hasFocus();
        font.setDisabled(!enabled);
        g.setColor(textColor);
        font.drawString(g, before, x, y);
        x += font.stringWidth(before);
        if (selection.length() > 0) {
            g.setColor(focused ? selectColor : selectColorDimmed);
            g.fillRect(x, y, font.stringWidth(selection), font.getHeight());
            g.setColor(focused ? textSelectColor : textSelectColorDimmed);
            font.drawString(g, selection, x, y);
            x += font.stringWidth(selection);
        }
        g.setColor(textColor);
        font.drawString(g, after, x, y);
        font.setDisabled(false);
        if (focused && enabled) {
            int cx = font.stringWidth(s.substring(0, cursor)) - scroll;
            g.setColor(textColor);
            g.drawLine(cx, y, cx, y + font.getHeight() - 1);
        }
    }
}
