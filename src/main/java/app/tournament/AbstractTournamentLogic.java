package app.tournament;

import app.lobby2.ClientState;
import app.lobby.LobbyCompFactory;
import app.ui.Bounds;
import app.ui.Dimension;
import app.game.Event;
import app.game.ResultCallback;
import app.text.UnitLabels;
import app.log.Log;
import app.log.LogLevel;
import app.config.ColorProperties;
import app.assets.AssetManager;
import app.widget.Button;

/**
 * Base screen for a tournament list: a list view, a select button and a pane made by the factory.
 * Subclasses supply row values, grayed columns, entering and the list layout.
 */
public abstract class AbstractTournamentLogic extends BaseScreen implements ResultCallback, LobbyListener, GameListListener {
    GameListView gameList;
    private Button selectButton;
    private IntIntMap selectionModel;
    AbstractPortHandler logic;
    private int selectedIndex;
    private LobbyTab frame;
    private boolean active;
    private AssetManager palette = ClientState.getInstance().getSoundManager();

    abstract void enter(int tourId);

    abstract Object[] getRowValues(TournamentEntry tableEntry);

    abstract int[] getGrayedColumns(TournamentEntry tableEntry);

    abstract LayoutList createItems(ColorProperties colorProperties);

    public AbstractTournamentLogic(LobbyTab frame, TournamentPaneFactory lobby, ColorProperties prefs, Dimension size) {
        super(prefs, size);
        // The pane is created and added before the list and button. createItems runs during this
        // superclass constructor, so subclass fields are not yet initialised when it is called.
        initLogic(lobby, frame);
        this.frame = frame;
        this.selectionModel = new IntIntMap();
        initComponents();
    }

    protected final int getMode() {
        return 10;
    }

    private void initComponents() {
        LobbyCompFactory cache = ClientState.getInstance().getCache();
        ColorProperties res = getResources();
        createList(res);
        createSelectButton(cache, res);
    }

    private void createList(ColorProperties res) {
        Bounds layout = getBounds();
        LayoutList list = createItems(res);
        this.gameList = new GameListView(res, layout, 100, list);
        this.gameList.setListener(this);
        addComponent(this.gameList);
    }

    private Button createSelectButton(LobbyCompFactory cache, ColorProperties res) {
        this.selectButton = cache.createHilightedButton(res.getBounds("SELECT_TOURNEY_BTN_RECT"), UnitLabels.SELECT_BUTTON.toString(), this.palette.getFontIndex(0));
        // Stays hidden until a tournament is selected.
        this.selectButton.setVisible(false);
        this.selectButton.setCallback(this);
        addComponent(this.selectButton);
        return this.selectButton;
    }

    @Override
    public void onResult(Event e) {
        if (this.selectButton == e.getSource()) {
            int tourId = this.gameList.getSelectedRow();
            // -1 means no row is selected, so nothing is entered.
            if (tourId != -1) {
                enter(tourId);
            }
        }
    }

    public void activate(int lobby) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("Active logic: ").append(this.logic).toString());
        // The selection and the pane's start happen before the screen is shown.
        applySelection(lobby);
        this.active = true;
        show();
        refresh();
    }

    private void refresh() {
        onRefresh();
    }

    private final void onRefresh() {
    }

    final Bounds getBounds() {
        Dimension size = getServices();
        Bounds mainBounds = new Bounds(0, 0, size.width, size.height);
        Bounds layout = new Bounds(mainBounds);
        return layout;
    }

    @Override
    public void onNode(PlayerList list) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("Received a tournament list update (").append(this).append(")").toString());
        // The list is rebuilt from scratch. Then the tournament remembered for the current index
        // is selected again.
        clearList();
        updateList(list);
        selectRow(getSelectedId());
    }

    @Override
    public void onPayload(TournamentEntry entry) {
        onRowAdded(entry);
    }

    protected void onRowAdded(TournamentEntry server) {
    }

    private void updateList(PlayerList list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TournamentEntry server = list.getItem(i);
            this.gameList.setItems(server.getId(), getRowValues(server));
            grayColumns(this.gameList, server);
        }
        this.gameList.paintRow(getSelected());
        this.gameList.selectAt(getSelected());
    }

    private void grayColumns(GameListView lobbyList, TournamentEntry server) {
        int[] indexes = getGrayedColumns(server);
        // Each returned column index is grayed. Nothing here clears earlier grayed cells.
        for (int i = 0; i < indexes.length; i++) {
            lobbyList.setColumnGrayed(indexes[i], true);
        }
    }

    protected void clearList() {
        this.gameList.refreshList();
    }

    protected final int getSelectedId() {
        return this.selectionModel.get(getSelected());
    }

    private void selectRow(int index) {
        this.gameList.setSelectedRow(index);
        // The row selected shows as a click shows it: its details and the Select button.
        int row = this.gameList.getSelectedRow();
        if (row != -1) {
            onSelectionChanged(row, false);
        }
    }

    @Override
    public void onSelectionChanged(int tourId, boolean doubleClick) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("A tournament was selected - id = ").append(tourId).append(" double-click = ").append(doubleClick).toString());
        rememberSelection(tourId);
        showSelectButton();
    }

    private void rememberSelection(int gameId) {
        // Keyed by the current selected index, so each index keeps its own last chosen tournament.
        this.selectionModel.put(getSelected(), gameId);
    }

    private void showSelectButton() {
        this.selectButton.setVisible(true);
    }

    private void initLogic(TournamentPaneFactory lobby, LobbyTab frame) {
        this.logic = lobby.createPane(frame);
        this.logic.setListener(this);
        addDrawable(this.logic);
    }

    private void applySelection(int lobby) {
        setSelected(lobby);
        this.gameList.setPendingIndex(lobby);
        this.logic.start(lobby);
    }

    public final void stop() {
        // The flag is cleared before the screen hides and the pane stops.
        this.active = false;
        hide();
        this.logic.stop();
    }

    public final LobbyTab getFrame() {
        return this.frame;
    }

    public final void setSelected(int index) {
        this.selectedIndex = index;
    }

    private final int getSelected() {
        return this.selectedIndex;
    }

    final boolean isActive() {
        return this.active;
    }

    public final AbstractPortHandler getLogic() {
        return this.logic;
    }

    public final void startLogic() {
        this.logic.resume();
    }

    public final void stopLogic() {
        this.logic.pause();
    }

    public final boolean isLogicRunning() {
        return !this.logic.isPaused();
    }
}
