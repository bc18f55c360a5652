package app.game;

/**
 * 
 *  Represents a keyboard event.
 *  
 */
public class KeyPressEvent extends GameEvent {
    private int id;
    private int keyCode;
    private int modifiers;
    private char character;
    private long timestamp;
    private int location;
    
    
    /**
     * Values are stored as given; nothing checks that the character matches the key code or the
     * modifiers.
     */
    public KeyPressEvent(EventTarget source, int keyCode, int modifiers, char ch, long timestamp, int location) {
        super(source);
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.character = ch;
        this.timestamp = timestamp;
        this.location = location;
    }
    
    
    /**
     *  Creates a key event of the given AWT id: 400 typed, 401 pressed, 402 released.
     */
    public KeyPressEvent(EventTarget source, int id, int keyCode, int modifiers, char ch, long timestamp, int location) {
        this(source, keyCode, modifiers, ch, timestamp, location);
        this.id = id;
    }

    /** Return the AWT id of this key event: 400 typed, 401 pressed, 402 released. */
    public final int getId() {
        return id;
    }

    /** 
     *  return code of the pressed key.
     */
    public final int getKeyCode() {
        return keyCode;
    }
    
    
    /** Return set keyModifiers. */
    public final int getModifiers() {
        return modifiers;
    }
    
    
    /** Return pressed character on the keyboard. */
    public final char getCharacter() {
        return character;
    }
}
