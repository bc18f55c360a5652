package app.game;

/**
 * 
 *  Represents a keyboard event.
 *  
 */
public class KeyPressEvent extends GameEvent {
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
