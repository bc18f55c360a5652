package app.tournament;

import app.config.ColorProperties;
import app.lobby2.ColumnLayoutKeys;
import app.text.ColumnLabels;
import app.ui.Bounds;
import app.ui.Dimension;

/**
 * Lobby pane listing scheduled tournaments, with a panel showing details of the
 * selected one.
 */

public class ScheduledTournamentPane extends AbstractTournamentLogic {
  /**
   * Extended layout area with more info about the selected tournament.
   */
  private MultiInfoPanel detailPanel;


  ScheduledTournamentPane(LobbyTab tab_, TournamentPaneFactory factory_, ColorProperties properties_, Dimension size_) {
    super(tab_, factory_, properties_, size_);
    // clearList uses detailPanel, so it must not run before this line.
    initPanel(properties_);
  }


  final LayoutList createColumns(ColorProperties properties_) {
    LayoutList layout_ = new LayoutList();
    // GAME_LIST_COLUMNS gives the column count. The label, style and width arrays need at least
    // that many entries.
    int iLimit_ = properties_.getInt("GAME_LIST_COLUMNS");

    for (int i = 0;i < iLimit_;i++) {
      layout_.add(
          ColumnLabels.GAME_LIST[i].toString(),
          properties_.getPoint(ColumnLayoutKeys.LIST_COLUMN_POSITIONS[i]),
          properties_.getInt(ColumnLayoutKeys.LIST_COLUMN_WIDTHS[i])
        );
    }

    return layout_;
  }
  
  
  @Override
  protected final void clearList() {
    super.clearList();
    detailPanel.clearFields();
  }


  final int[] getGrayedColumns(TournamentEntry node_) {
    // Entered tournaments gray column 3. Other rows gray no column.
    if (node_.isEntered()) {
      return new int[] {3};
    }
    else {
      return new int[0];
    }
  }


  final Object[] getRowValues(TournamentEntry node_) {
    return ClientRegistry.toRowValues(node_);
  }


  /**
   * Builds the detail panel.
   */
  private void initPanel(ColorProperties properties_) {
    buildDetailPanel(properties_);
  }


  /**
   * Creates the panel that displays details of the selected tournament.
   */
  private void buildDetailPanel(ColorProperties properties_) {
    Bounds bounds_ = getBounds();

    detailPanel = new MultiInfoPanel(properties_, bounds_, 100);
    addComponent(detailPanel);
  }


  /**
   * @return Name of this component.
   */
  public final String toString() {
    return "ScheduledTournamentPane";
  }


  public void onSelectionChanged(int id_, boolean doubleClick_) {
    super.onSelectionChanged(id_, doubleClick_);

    // The detail panel is updated on every selection. Entering happens only on a double-click.
    TournamentEntry node_ = logic.getNode(id_);

    detailPanel.showInfo(node_);

    if (isDoubleClick(doubleClick_)) {
      enter(id_);
    }
  }


  final void enter(int id_) {
    TournamentEntry node_ = getLogic().getNode(id_);

    // A tournament that cannot be entered from the lobby opens its tournament page instead.
    if (node_.isEnterable()) {
      fireEntering(node_);
    }
    else {
      logic.openTournamentPage(node_);
    }
  }


  public final void onRowAdded(TournamentEntry node_) {
    // When the selected row is added again, the panel is refreshed so the details follow the new
    // data.
    if (getSelectedId() == node_.getId()) {
      detailPanel.showInfo(node_);
    }
  }


  /**
   * Tells whether the selection was made by a double-click.
   */
  private boolean isDoubleClick(boolean doubleClick_) {
    return doubleClick_;
  }
}
