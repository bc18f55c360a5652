/*
 * Builds two popup menus for a table, one for other players' seats and one for the user's own
 * seat, and serves as the result callback for every checkbox in them. Each time showPopupAt opens
 * a menu, it rebuilds that menu's items from the seat model and the per-seat flag arrays and
 * records seatIndex and seatId. onResult then uses those to decide which seat a click applies to,
 * and hidePopups sets both back to -1. Checkbox results go into the arrays or the self flags and
 * on to the TableState, and the chat items go to the ChatManager singleton.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;
import app.ui.Bounds;
import app.ui.GridPoint;
import chat.ChatManager;
import app.config.ColorProperties;
import app.state.TableState;
import model.SeatState;
import text.ChatMenuText;
import text.SeatMenuText;
import app.widget.CheckboxItem;
import app.widget.PopupMenu;

public class SeatPopupHandler implements ResultCallback {
    /**
     * Set by showPopupAt before a popup opens and reset to -1 by hidePopups; onResult uses it to
     * pick both the array slot and the seat in the model.
     */
    private int seatIndex;
    /**
     * Player id of the seat's occupant when the popup opened, or -1 when the model has no state
     * for the seat; passed to openProfileUrl.
     */
    private int seatId;
    /**
     * The sit-out and auto-muck choices are kept here per seat, sized by NUM_SEATS and all false
     * at start, and are copied back into the checkboxes whenever the main popup reopens.
     */
    private boolean[] sitOutFlags;
    private boolean[] autoMuckFlags;
    /**
     * Initially set from flags 6 and 10 of SettingsFlags. Both are overwritten from the seat model
     * each time the self popup opens, and from the checkbox on each click.
     */
    private boolean showPokahEnabled;
    private boolean autoFoldEnabled;
    /**
     * Read once from the SHOW_POKAH setting; either popup offers its profile item only when this
     * is true and the seat's state has a profile.
     */
    private boolean showPokah;
    private boolean[] seatSelectedFlags;
    private int ownPlayerId;
    private boolean ringGame;
    /**
     * Each item is created once in createPopups and is then removed and re-added as showPopupAt
     * decides; the chat and mute items stay null when chat was disabled at construction.
     */
    private CheckboxItem autoMuckCheckbox;
    private CheckboxItem sitOutCheckbox;
    private CheckboxItem profileCheckbox;
    private CheckboxItem chatCheckbox;
    private CheckboxItem muteCheckbox;
    private CheckboxItem showPokahCheckbox;
    private CheckboxItem autoFoldCheckbox;
    private CheckboxItem selfProfileCheckbox;
    /**
     * Both popups are added to the table once in createPopups; afterwards only their items and
     * visibility change.
     */
    private PopupMenu mainPopup;
    private PopupMenu selfPopup;
    private AbstractTablePanel table;
    private PokerTableFactory menuFactory;
    private TableState seatModel;
    private Bounds tableArea;
    private ColorProperties settings;
    private SettingsFlags flagSettings;

    /**
     * ownPlayerId is compared with the player id given to showPopupAt to choose selfPopup, and
     * ringGame must be true for selfPopup to be shown at all.
     */
    public SeatPopupHandler(AbstractTablePanel table, TableState seatModel, Bounds tableArea, SettingsFlags flagSettings, int ownPlayerId, boolean ringGame) {
        this.table = table;
        this.seatModel = seatModel;
        this.tableArea = tableArea;
        this.flagSettings = flagSettings;
        this.ownPlayerId = ownPlayerId;
        // The factory and settings are taken from the table here, and createPopups at the end of
        // the constructor depends on them as well as on seatModel.
        this.menuFactory = table.getFactory();
        this.settings = this.table.getSettings();
        this.ringGame = ringGame;
        this.showPokah = new Boolean(this.settings.getBoolean("SHOW_POKAH"));
        // NUM_SEATS sizes the three per-seat arrays, so any seat index later passed to showPopupAt
        // must be below it.
        int numSeats = this.settings.getInt("NUM_SEATS");
        this.autoFoldEnabled = flagSettings.isSet(10);
        this.showPokahEnabled = flagSettings.isSet(6);
        this.autoMuckFlags = new boolean[numSeats];
        this.sitOutFlags = new boolean[numSeats];
        this.seatSelectedFlags = new boolean[numSeats];
        // New boolean arrays are already filled with false in Java, so this loop leaves their
        // contents as they were.
        for(int i = 0; i < numSeats; i++) {
            this.autoMuckFlags[i] = false;
            this.sitOutFlags[i] = false;
            this.seatSelectedFlags[i] = false;
        }

        this.createPopups();
    }

    /**
     * Creates each item, gives it its popup's opacity and registers this handler as its callback.
     * The item lists built here are only a starting point, because showPopupAt removes and re-adds
     * items before every display.
     */
    private void createPopups() {
        int otherOpacity = this.settings.getInt("POPUP_MENU_OTHER_OPACITY");
        this.mainPopup = this.menuFactory.createOtherPopup(100, 100, otherOpacity);
        this.autoMuckCheckbox = this.menuFactory.createOtherMenuItem(SeatMenuText.AUTO_MUCK.toString(), false, true, true, false);
        this.autoMuckCheckbox.setOpacity(otherOpacity);
        this.autoMuckCheckbox.addResultCallback(this);
        this.mainPopup.addItem(this.autoMuckCheckbox);
        this.sitOutCheckbox = this.menuFactory.createOtherMenuItem(SeatMenuText.SIT_OUT.toString(), false, true, true, false);
        this.sitOutCheckbox.setOpacity(otherOpacity);
        this.sitOutCheckbox.addResultCallback(this);
        this.mainPopup.addItem(this.sitOutCheckbox);
        this.profileCheckbox = this.menuFactory.createOtherMenuItem(SeatMenuText.PLAYER_INFO.toString(), false, true, false, false);
        this.profileCheckbox.setOpacity(otherOpacity);
        this.profileCheckbox.addResultCallback(this);
        this.mainPopup.addItem(this.profileCheckbox);
        // resetMainPopup and showPopupAt test the same chat flag before touching these two items.
        if(ChatManager.getInstance().isEnabled()) {
            this.chatCheckbox = this.menuFactory.createOtherMenuItem(ChatMenuText.CHAT.toString(), false, true, false, false);
            this.chatCheckbox.setOpacity(otherOpacity);
            this.chatCheckbox.addResultCallback(this);
            this.mainPopup.addItem(this.chatCheckbox);
            this.muteCheckbox = this.menuFactory.createOtherMenuItem(ChatMenuText.IGNORE.toString(), false, true, true, true);
            this.muteCheckbox.setOpacity(otherOpacity);
            this.muteCheckbox.addResultCallback(this);
            this.mainPopup.addItem(this.muteCheckbox);
        }

        this.table.addPopup(this.mainPopup);
        int selfOpacity = this.settings.getInt("POPUP_MENU_SELF_OPACITY");
        this.selfPopup = this.menuFactory.createSelfPopup(200, 200, selfOpacity);
        this.showPokahCheckbox = this.menuFactory.createSelfMenuItem(SeatMenuText.SHOW_POKAH.toString(), false, true, true, false);
        this.showPokahCheckbox.setOpacity(selfOpacity);
        this.showPokahCheckbox.addResultCallback(this);
        this.selfPopup.addItem(this.showPokahCheckbox);
        // The auto-fold item is always created and registered, but it is added only if the model
        // offers auto-fold at this moment; showPopupAt repeats that test on every opening.
        this.autoFoldCheckbox = this.menuFactory.createSelfMenuItem(SeatMenuText.AUTO_FOLD.toString(), false, true, true, false);
        this.autoFoldCheckbox.setOpacity(selfOpacity);
        this.autoFoldCheckbox.addResultCallback(this);
        if(this.seatModel.isAutoFoldAvailable()) {
            this.selfPopup.addItem(this.autoFoldCheckbox);
        }

        this.selfProfileCheckbox = this.menuFactory.createSelfMenuItem(SeatMenuText.PLAYER_INFO.toString(), false, true, false, false);
        this.selfProfileCheckbox.setOpacity(selfOpacity);
        this.selfProfileCheckbox.addResultCallback(this);
        this.selfPopup.addItem(this.selfProfileCheckbox);
        this.table.addPopup(this.selfPopup);
    }

    /**
     * Call this only once the popups are no longer used, because onResult, showPopupAt and the
     * sit-out helpers all go through table or seatModel.
     */
    final void clearReferences() {
        this.table = null;
        this.seatModel = null;
    }

    /**
     * Each item is identified by comparing its reference with the event source. Sit-out and
     * auto-muck results are stored at seatIndex and forwarded with that index, while auto-fold and
     * show-pokah apply to the player as a whole. Either profile item opens the profile for the
     * seatId recorded when the popup opened.
     */
    public final void onResult(Event event) {
        if(event.getSource() == this.sitOutCheckbox) {
            this.sitOutFlags[this.seatIndex] = this.sitOutCheckbox.isChecked();
            this.seatModel.setSitOut(this.sitOutFlags[this.seatIndex], this.seatIndex);
        } else if(event.getSource() == this.autoMuckCheckbox) {
            this.autoMuckFlags[this.seatIndex] = this.autoMuckCheckbox.isChecked();
            this.seatModel.setAutoMuck(this.autoMuckFlags[this.seatIndex], this.seatIndex);
        } else if(event.getSource() == this.autoFoldCheckbox) {
            this.autoFoldEnabled = this.autoFoldCheckbox.isChecked();
            this.seatModel.setAutoFold(this.autoFoldEnabled);
            this.table.showDealerLayer();
        } else if(event.getSource() == this.showPokahCheckbox) {
            this.showPokahEnabled = this.showPokahCheckbox.isChecked();
            this.seatModel.setShowPokah(this.showPokahEnabled);
            this.table.hideDealerLayer();
        } else if(event.getSource() == this.selfProfileCheckbox || event.getSource() == this.profileCheckbox) {
            this.table.openProfileUrl(seatId);
        } else if(event.getSource() == this.chatCheckbox) {
            ChatManager.getInstance().openChat(this.table, this.seatModel.getSeat(this.seatIndex).getName());
        } else if(event.getSource() == this.muteCheckbox) {
            String name = this.seatModel.getSeat(this.seatIndex).getName();
            // A checked item sets chat mode 0 for the seat's name and an unchecked one sets 6,
            // after which the table's chat is refreshed.
            if(this.muteCheckbox.isChecked()) {
                ChatManager.getInstance().setChatMode(name, 0);
            } else {
                ChatManager.getInstance().setChatMode(name, 6);
            }
            this.table.refreshChat();
        }
    }

    /**
     * Opens the popup for the seat at the click position in bounds. A click inside a visible popup
     * is left to that popup. Any other click hides open popups and then builds a fresh one.
     */
    final void showPopupAt(Bounds bounds, int seat, int playerId) {
        boolean opens = true;
        // A click inside an open popup leaves it to the popup; a click elsewhere closes it.
        if(this.mainPopup.isVisible()) {
            if(this.mainPopup.getBounds().contains(bounds.x, bounds.y)) {
                opens = false;
            } else {
                this.hidePopups();
            }
        } else if(this.selfPopup.isVisible()) {
            if(this.selfPopup.getBounds().contains(bounds.x, bounds.y)) {
                opens = false;
            } else {
                this.hidePopups();
            }
        }
        if(opens) {
            seatIndex = seat;
            SeatState seatState = seatModel.getSeat(seat);
            boolean showProfile = false;
            // When the model has no state for the seat, seatId stays -1 and no profile item is
            // offered.
            seatId = -1;
            if(seatState != null) {
                showProfile = seatState.hasProfile() && showPokah;
                seatId = seatState.getPlayerId();
            }
            // For the player's own seat, nothing is shown unless ringGame is set, and the earlier
            // hide still applies.
            if(playerId == ownPlayerId) {
                if(ringGame) {
                    // The self flags are reloaded from the model, not from the last click, so the
                    // checkboxes reflect the model's current state.
                    autoFoldEnabled = seatModel.isAutoFold();
                    showPokahEnabled = seatModel.isShowPokah();
                    // All three items are removed first and then added back in a fixed order
                    // (profile, show-pokah, auto-fold), so the list never holds duplicates and is
                    // built the same way on every opening.
                    resetSelfPopup();
                    if(showProfile) {
                        selfPopup.addItem(selfProfileCheckbox);
                    }
                    showPokahCheckbox.setChecked(showPokahEnabled);
                    selfPopup.addItem(showPokahCheckbox);
                    autoFoldCheckbox.setChecked(autoFoldEnabled);
                    if(seatModel.isAutoFoldAvailable()) {
                        selfPopup.addItem(autoFoldCheckbox);
                    }
                    // The menu is placed at the clamped click position only after its items are in
                    // place, so its current size is used for clamping.
                    selfPopup.setLocation(clampX(bounds, selfPopup), clampY(bounds, selfPopup));
                    selfPopup.setVisible(true);
                }
            } else {
                // Items are cleared and then re-added in the order profile, chat, mute, auto-muck
                // and sit-out, each only when its condition holds.
                resetMainPopup();
                if(showProfile) {
                    mainPopup.addItem(profileCheckbox);
                }
                if(ChatManager.getInstance().isEnabled()) {
                    // The seat state is used directly here, so when chat is enabled a state must
                    // exist for seatIndex.
                    String name = seatModel.getSeat(seatIndex).getName();
                    boolean ignored = ChatManager.getInstance().isIgnored(name);
                    muteCheckbox.setChecked(ignored);
                    mainPopup.addItem(chatCheckbox);
                    mainPopup.addItem(muteCheckbox);
                }
                // The auto-muck item is always shown for other seats, and its check mark is the
                // stored choice for this seat.
                autoMuckCheckbox.setChecked(autoMuckFlags[seatIndex]);
                mainPopup.addItem(autoMuckCheckbox);
                // The sit-out item appears only if the model allows sitting out and reports either
                // sitting out or sitting in. It shows the SIT_OUT text while sitting out and
                // SIT_IN otherwise, and takes its check mark from the stored per-seat flag.
                if(canSitOut() && (isSittingOut() || isSittingIn())) {
                    if(isSittingOut()) {
                        sitOutCheckbox.setText(SeatMenuText.SIT_OUT.toString());
                    } else {
                        sitOutCheckbox.setText(SeatMenuText.SIT_IN.toString());
                    }
                    sitOutCheckbox.setChecked(sitOutFlags[seatIndex]);
                    mainPopup.addItem(sitOutCheckbox);
                }
                mainPopup.setLocation(clampX(bounds, mainPopup), clampY(bounds, mainPopup));
                mainPopup.setVisible(true);
            }
        }
    }

    private boolean isSittingOut() {
        return seatModel.isSittingOut();
    }

    private boolean canSitOut() {
        return seatModel.canSitOut();
    }

    private boolean isSittingIn() {
        return seatModel.isSittingIn();
    }

    /**
     * Returns whether the visible popup handled the point through handlePointer. While the main
     * popup is visible only it is asked; otherwise the self popup is asked if visible. The result
     * is false when neither is visible.
     */
    final boolean containsPoint(GridPoint point) {
        boolean handled = false;
        if(mainPopup.isVisible()) {
            if(mainPopup.handlePointer(point)) {
                handled = true;
            }
        } else if(selfPopup.isVisible() && selfPopup.handlePointer(point)) {
            handled = true;
        }
        return handled;
    }

    /**
     * Removes every item the self popup can hold and hides it, so showPopupAt can add back only
     * the items that apply.
     */
    private void resetSelfPopup() {
        selfPopup.removeItem(autoFoldCheckbox);
        selfPopup.removeItem(showPokahCheckbox);
        selfPopup.removeItem(selfProfileCheckbox);
        selfPopup.setVisible(false);
    }

    /**
     * The chat items are removed only when chat is enabled, which is the same condition under
     * which they were created and added.
     */
    private void resetMainPopup() {
        mainPopup.removeItem(autoMuckCheckbox);
        mainPopup.removeItem(sitOutCheckbox);
        mainPopup.removeItem(profileCheckbox);
        if(ChatManager.getInstance().isEnabled()) {
            mainPopup.removeItem(chatCheckbox);
            mainPopup.removeItem(muteCheckbox);
        }
        mainPopup.setVisible(false);
    }

    /**
     * Hides whichever popup is visible and clears the seat, so both seatIndex and seatId are -1
     * until the next showPopupAt.
     */
    final void hidePopups() {
        if(mainPopup.isVisible()) {
            mainPopup.setVisible(false);
        }
        if(selfPopup.isVisible()) {
            selfPopup.setVisible(false);
        }
        seatIndex = -1;
        seatId = -1;
    }

    // Keeps the popup at least 4 pixels inside the table area horizontally.
    private int clampX(Bounds bounds, PopupMenu popup) {
        // With a table 800 wide, a popup 150 wide and bounds.x 700, the right edge 850 reaches
        // 796, so x becomes 700 - 54 = 646; a click at x 2 is lifted to 4.
        int x = Math.max(bounds.x, 4);
        int right = bounds.x + popup.getSize().width;
        if(right >= tableArea.width - 4) {
            x -= right - (tableArea.width - 4);
        }
        return x;
    }

    // Keeps the popup at least 4 pixels inside the table area vertically.
    private int clampY(Bounds bounds, PopupMenu popup) {
        // With a table 600 high, a popup 120 high and bounds.y 550, the bottom 670 reaches 596, so
        // y becomes 550 - 74 = 476.
        int y = Math.max(bounds.y, 4);
        int bottom = bounds.y + popup.getSize().height;
        if(bottom >= tableArea.height - 4) {
            y -= bottom - (tableArea.height - 4);
        }
        return y;
    }
}
