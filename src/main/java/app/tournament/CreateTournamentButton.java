package app.tournament;

import app.game.Event;
import app.lobby.LobbyCompFactory;
import app.text.ButtonLabels;
import app.widget.Button;

/**
 * Logic for the tournament pane that shows the button for creating a private tournament.
 */

class CreateTournamentButton extends BaseLogic {
  /**
   * Corresponding button on visible pane.
   */
  private Button button;

  /**
   * The pane this logic belongs to.
   */
  private final TournamentPane pane;


  /**
   * Creates a new instance for the given pane.
   */
  public CreateTournamentButton(TournamentPane pane_, PrivateTournamentScreen screen_) {
    // The superclass must be set up first, because handleEvent relies on the screen it inherits.
    super(pane_, screen_);

    pane = pane_;
    // The button is built only after pane is assigned, because createButton reads its resources
    // and its top component from pane.
    button = createButton();
  }


  /**
   * Creates the button.
   */
  private Button createButton() {
    return LobbyCompFactory.createButtonWithListener(
        pane.getResources().getBounds("CREATE_PRIVATE_TOURNAMENT_BTN_RECT"),
        ButtonLabels.CREATE_PRIVATE_TOURNAMENT.toString(),
        pane.top,
        this
      );
  }


  /**
   * @see BaseLogic#onEnter
   */
  public final void onEnter() {
    pane.showList();
  }


  /**
   * Handles clicks on the create button.
   */
  public final void onResult(Event event_) {
    // The source is compared by identity, so only clicks on this exact button start creating a
    // tournament: the rules are asked for first.
    if (event_.getSource() == button) {
      state.requestPrivateTournamentRules();
    }
  }
}
