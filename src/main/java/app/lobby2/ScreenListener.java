package app.lobby2;

/**
 * The screen a ConnectProgressPanel works for (ConfirmPanel, the ring-game and the tournament
 * lobby). It is told when the panel's login is through.
 */
public interface ScreenListener {
    public void onRefreshRequested();
}
