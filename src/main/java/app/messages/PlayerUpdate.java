package app.messages;

/**
 * What the client registers with the store for updates of the player (GameApplet, at start).
 */
public class PlayerUpdate {
}
