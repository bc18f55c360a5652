package app.lobby2;

import app.widget.PopupMenu;

/**
 * What the seat popups (SeatPopupHandler) ask of the table view.
 */
public interface TableCallbacks {
    public void addPopup(PopupMenu popup);

    public void showDealerLayer();

    public void hideDealerLayer();

    public void refreshChat();

    public void openProfileUrl(int playerId);
}
