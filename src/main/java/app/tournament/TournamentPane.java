package app.tournament;

import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Event;
import app.text.Labels;
import app.ui.Dimension;

/**
 * Tournament lobby pane, extending the scheduled tournament pane by switchable
 * sub-panes and a form component.
 */

public class TournamentPane extends ScheduledTournamentPane {
  /**
   * Sub-pane with the form for a new private tournament, shown as an alternative to the create
   * button pane.
   */
  private BaseLogic formPane;
  
  /**
   * Sub-pane with the button for creating a private tournament.
   */
  private BaseLogic createButtonPane;
  
  /**
   * The current active sub-component of this pane.
   */
  private BaseLogic activePane = new TourLogic(this, null);
  
  /**
   * Component of this pane that holds the form.
   */
  private BaseComponent formLayer = createTop();


  public TournamentPane(LobbyTab tab_, TournamentPaneFactory factory_, ColorProperties properties_, Dimension size_) {
    super(tab_, factory_, properties_, size_);
    // Field initializers run after the superclass constructor, so formLayer and activePane
    // exist from here on but are null during super.
    addToContent(formLayer);
    
    // The cast requires this tab's logic to be a PrivateTournamentScreen. The factory creates one
    // for PRIVATE_SCHEDULED tabs.
    createButtonPane = new CreateTournamentButton(this, (PrivateTournamentScreen)logic);
    formPane = new ButtonRegistry(this, (PrivateTournamentScreen)logic);
  }
  

  /**
   * Switches to the create button pane and activates this pane for the given id.
   */
  public final void activate(int id_) {
    // Switches before super.activate, so the create button pane is active when activation runs.
    switchPane(createButtonPane);
    
    super.activate(id_);
  }
  
  
  /**
   * Refreshes the active pane.
   */
  protected final void refreshActivePane() {
    activePane.onEnter();
  }


  /**
   * Shows the top component and hides the form component.
   */
  protected final void showList() {
    top.setVisible(true);
    formLayer.setVisible(false);
  }


  /**
   * Hides the top component and shows the form component.
   */
  protected final void showForm() {
    top.setVisible(false);
    formLayer.setVisible(true);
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
   * Returns the form component of the given pane.
   */
  static final BaseComponent getFormLayer(TournamentPane pane_) {
    return pane_.formLayer;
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


  static final BaseLogic getFormPane(TournamentPane pane_) {
    return pane_.formPane;
  }
  
  
  /**
   * Static accessors let other classes in the package reach and switch the sub-panes.
   */
  static final void switchPaneOf(TournamentPane pane_, BaseLogic logic_) {
    pane_.switchPane(logic_);
  }


  static final BaseLogic getCreateButtonPane(TournamentPane pane_) {
    return pane_.createButtonPane;
  }
}
