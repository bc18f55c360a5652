package app.tournament;

import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Event;
import app.text.Labels;
import app.ui.Dimension;

/**
 * Tournament lobby pane, extending the scheduled tournament pane by switchable
 * sub-panes and a status component.
 */

public class TournamentPane extends ScheduledTournamentPane {
  /**
   * Sub-pane shown as an alternative to the game pane.
   */
  private BaseLogic infoPane;
  
  /**
   * Sub-pane with the button for creating a private tournament.
   */
  private BaseLogic gamePane;
  
  /**
   * The current active sub-component of this pane.
   */
  private BaseLogic activePane = new TourLogic(this, null);
  
  /**
   * Status component of this pane.
   */
  private BaseComponent statusSource = createTop();


  public TournamentPane(LobbyTab tab_, TournamentPaneFactory factory_, ColorProperties properties_, Dimension size_) {
    super(tab_, factory_, properties_, size_);
    // Field initializers run after the superclass constructor, so statusSource and activePane
    // exist from here on but are null during super.
    setComponent(statusSource);
    
    // The cast requires this tab's logic to be a PrivateTournamentScreen. The factory creates one
    // for PRIVATE_SCHEDULED tabs.
    gamePane = new CreateTournamentButton(this, (PrivateTournamentScreen)logic);
    infoPane = new ButtonRegistry(this, (PrivateTournamentScreen)logic);
  }
  

  /**
   * Switches to the game pane and activates this pane for the given id.
   */
  public final void activate(int id_) {
    // Switches before super.activate, so the game pane is active when activation runs.
    switchPane(gamePane);
    
    super.activate(id_);
  }
  
  
  /**
   * Refreshes the active pane.
   */
  protected final void refreshActivePane() {
    activePane.onEnter();
  }


  /**
   * Shows the top component and hides the status component.
   */
  protected final void initDividers() {
    top.setVisible(true);
    statusSource.setVisible(false);
  }


  /**
   * Hides the top component and shows the status component.
   */
  protected final void showRunningPane() {
    top.setVisible(false);
    statusSource.setVisible(true);
  }

  
  public final void onResult(Event event_) {
    super.onResult(event_);
    // The superclass handles the event first, then the active sub-pane.
    activePane.onResult(event_);
  }


  /**
   * Sets a new active pane and refreshes it.
   */
  private void switchPane(BaseLogic pane_) {
    activePane.onPause();
    activePane = pane_;
    activePane.onResume();
    // Calls onEnter on the newly installed pane.
    refreshActivePane();
  }
  
  
  /**
   * Returns the status source of the given pane.
   */
  static final BaseComponent getStatusSource(TournamentPane pane_) {
    return pane_.statusSource;
  }
  
  
  /**
   * Maps a status label to its corresponding text label, or to an empty string.
   */
  static final String translate(String label_) {
    return toLabel(label_);
  }
  
  
  private static String toLabel(String s_) {
    if (s_.equals(Labels.FIRST_STATUS.toString())) {
      return Labels.FIRST_STATUS_TEXT.toString();
    }
    else if (s_.equals(Labels.SECOND_STATUS.toString())) {
      return Labels.SECOND_STATUS_TEXT.toString();
    }
    else if (s_.equals(Labels.THIRD_STATUS.toString())) {
      return Labels.THIRD_STATUS_TEXT.toString();
    }
    else if (s_.equals(Labels.FOURTH_STATUS.toString())) {
      return Labels.FOURTH_STATUS_TEXT.toString();
    }
    else if (s_.equals(Labels.FIFTH_STATUS.toString())) {
      return Labels.FIFTH_STATUS_TEXT.toString();
    }
    else if (s_.equals(Labels.SIXTH_STATUS.toString())) {
      return Labels.SIXTH_STATUS_TEXT.toString();
    }
    else {
      // Labels that match none of the six give an empty string, not null.
      return "";
    }
  }


  static final BaseLogic getInfoPane(TournamentPane pane_) {
    return pane_.infoPane;
  }
  
  
  /**
   * Static accessors let other classes in the package reach and switch the sub-panes.
   */
  static final void switchPaneOf(TournamentPane pane_, BaseLogic logic_) {
    pane_.switchPane(logic_);
  }


  static final BaseLogic getGamePane(TournamentPane pane_) {
    return pane_.gamePane;
  }
}
