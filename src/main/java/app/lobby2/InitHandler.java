package app.lobby2;

import game.protocol.PlayerNameInfo;

/**
 * Keeps the player's own details (message -17) for the client: the applet is told them when a
 * login brings them, and the screens read the player's name from there.
 */
public interface InitHandler {
    public PlayerNameInfo getInitInfo();

    public void setInitInfo(PlayerNameInfo info);
}
