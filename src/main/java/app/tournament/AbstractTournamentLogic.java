/*
 * Base for tournament list screens that bind a port handler from the factory to a GameListView and
 * a hidden Select button. activate(node) records the node, starts the handler for it and shows the
 * screen; stop() hides the screen and stops the handler. Each list update from the handler clears
 * the rows, refills them through the subclass hooks and reselects the tour last chosen for the
 * current node. The selection model keeps one remembered tour id per node index, so switching to
 * another node and back restores that node's selection.
 */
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
    /**
     * Null until initComponents runs, which happens after the port handler has already been given
     * this screen as its listener.
     */
    GameListView gameList;
    private Button selectButton;
    /**
     * Maps a node index (selectedIndex) to the tour id last selected while that node was active.
     */
    private IntIntMap selectionModel;
    AbstractPortHandler logic;
    private int selectedIndex;
    private LobbyTab tab;
    private boolean active;
    /**
     * Field initialisers run before the constructor body, so this is already set when
     * createSelectButton reads it.
     */
    private AssetManager assets = ClientState.getInstance().getAssetManager();

    abstract void enter(int tourId);

    abstract Object[] getRowValues(TournamentEntry tableEntry);

    abstract int[] getGrayedColumns(TournamentEntry tableEntry);

    abstract LayoutList createColumns(ColorProperties colorProperties);

    public AbstractTournamentLogic(LobbyTab tab, TournamentPaneFactory factory, ColorProperties prefs, Dimension size) {
        super(prefs, size);
        // The pane is created and added before the list and button. createColumns runs during this
        // superclass constructor, so subclass fields are not yet initialised when it is called.
        initLogic(factory, tab);
        this.tab = tab;
        // Must exist before any selection is remembered or read through getSelectedId.
        this.selectionModel = new IntIntMap();
        initComponents();
    }

    protected final int getContentOffset() {
        return 10;
    }

    private void initComponents() {
        LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
        ColorProperties res = getResources();
        createList(res);
        createSelectButton(factory, res);
    }

    private void createList(ColorProperties res) {
        Bounds layout = getBounds();
        LayoutList list = createColumns(res);
        // The list covers the full screen bounds from getBounds and reports back to this screen as
        // its GameListListener.
        this.gameList = new GameListView(res, layout, 100, list);
        this.gameList.setListener(this);
        addComponent(this.gameList);
    }

    private Button createSelectButton(LobbyCompFactory factory, ColorProperties res) {
        this.selectButton = factory.createHilightedButton(res.getBounds("SELECT_TOURNEY_BTN_RECT"), UnitLabels.SELECT_BUTTON.toString(), this.assets.getFontIndex(0));
        // Hidden until a row is selected; showSelectButton is the only place that makes it
        // visible, and nothing here hides it again.
        this.selectButton.setVisible(false);
        this.selectButton.setCallback(this);
        addComponent(this.selectButton);
        return this.selectButton;
    }

    @Override
    public void onResult(Event e) {
        // Only the Select button's result is handled; results from any other source are ignored.
        if (this.selectButton == e.getSource()) {
            int tourId = this.gameList.getSelectedTourId();
            // -1 means no row is selected, so nothing is entered.
            if (tourId != -1) {
                enter(tourId);
            }
        }
    }

    public void activate(int node) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("Active logic: ").append(this.logic).toString());
        // The node is recorded before the handler starts, so list updates it sends are matched
        // against this node's remembered selection.
        applySelection(node);
        this.active = true;
        show();
        refresh();
    }

    private void refresh() {
        onRefresh();
    }

    private final void onRefresh() {
    }

    /**
     * Returns a rectangle of the current size at origin 0,0; for example, a size of 400x300 gives
     * the bounds (0,0,400,300).
     */
    final Bounds getBounds() {
        Dimension size = getSize();
        Bounds mainBounds = new Bounds(0, 0, size.width, size.height);
        return new Bounds(mainBounds);
    }

    @Override
    public void onNode(PlayerList list) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("Received a tournament list update (").append(this).append(")").toString());
        // Rows are rebuilt from scratch on every update, then the tour remembered for the current
        // node is reselected if the list still finds it.
        clearList();
        updateList(list);
        selectTour(getSelectedId());
    }

    @Override
    public void onPayload(TournamentEntry entry) {
        onRowAdded(entry);
    }

    /**
     * Empty by default; subclasses override it to react to a single entry pushed by the handler.
     */
    protected void onRowAdded(TournamentEntry entry) {
    }

    private void updateList(PlayerList list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TournamentEntry entry = list.getItem(i);
            this.gameList.addRow(entry.getId(), getRowValues(entry));
            grayColumns(this.gameList, entry);
        }
        // Scroll position is restored and saved under the current node index, the same key the
        // selection model uses.
        this.gameList.restorePosition(getSelected());
        this.gameList.savePositionAt(getSelected());
    }

    private void grayColumns(GameListView list, TournamentEntry entry) {
        int[] indexes = getGrayedColumns(entry);
        // Each returned column index is grayed. Nothing here clears earlier grayed cells.
        for (int i = 0; i < indexes.length; i++) {
            list.setColumnGrayed(indexes[i], true);
        }
    }

    protected void clearList() {
        this.gameList.clearRows();
    }

    protected final int getSelectedId() {
        // Reads the tour id that rememberSelection stored for the current node.
        return this.selectionModel.get(getSelected());
    }

    private void selectTour(int tourId) {
        this.gameList.selectTour(tourId);
        // The row selected shows as a click shows it: its details and the Select button.
        int selected = this.gameList.getSelectedTourId();
        if (selected != -1) {
            onSelectionChanged(selected, false);
        }
    }

    @Override
    public void onSelectionChanged(int tourId, boolean doubleClick) {
        Log.getInstance().log(LogLevel.TOURNAMENT, new StringBuffer().append("A tournament was selected - id = ").append(tourId).append(" double-click = ").append(doubleClick).toString());
        // Both user clicks and the reselect in selectTour reach this method, so the remembered id
        // follows the latest shown selection.
        rememberSelection(tourId);
        showSelectButton();
    }

    private void rememberSelection(int tourId) {
        // One entry per node: selecting another tour under the same node overwrites the previous
        // id.
        this.selectionModel.put(getSelected(), tourId);
    }

    private void showSelectButton() {
        this.selectButton.setVisible(true);
    }

    private void initLogic(TournamentPaneFactory factory, LobbyTab tab) {
        // Runs from the constructor before selectionModel, the list and the button exist.
        this.logic = factory.createPortHandler(tab);
        this.logic.setListener(this);
        setChatSender(this.logic);
    }

    private void applySelection(int node) {
        setSelected(node);
        // The list receives the node index too, before the handler starts delivering rows.
        this.gameList.setPendingIndex(node);
        this.logic.start(node);
    }

    public final void stop() {
        this.active = false;
        hide();
        this.logic.stop();
    }

    public final LobbyTab getTab() {
        return this.tab;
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
        // resume and pause leave the node, the active flag and visibility unchanged, unlike
        // activate and stop.
        this.logic.resume();
    }

    public final void stopLogic() {
        this.logic.pause();
    }

    public final boolean isLogicRunning() {
        // Reports true whenever the handler's isPaused returns false.
        return !this.logic.isPaused();
    }
}
