package app.lobby2;

import app.game.GamePanel;
import app.tournament.TournamentKeys;

/**
 * Logs the ring-game lobby in again: the connect screen for the lobby's port, which then shows
 * the lobby.
 */
public class LoginDialog extends ConfirmPanel {

    public LoginDialog(GamePanel panel, GameApplet applet, RingGameLobbyScreen lobby) {
        super(panel, applet, null, applet.getP4Port(), TournamentKeys.ringgamesLabel(), lobby);
    }
}
