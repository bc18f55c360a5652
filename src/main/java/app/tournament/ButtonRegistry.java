package app.tournament;

import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Event;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.privatetournament.RuleOption;
import app.privatetournament.RulesListener;
import app.privatetournament.TournamentRules;
import app.text.CreateTableText;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.widget.Button;
import app.widget.Label;
import app.widget.ListBox;
import java.util.Date;

/**
 * The info pane of a private tournament tab: the form for a new private tournament, shown in place
 * of the list once the server has sent the rules it offers. Each list holds the choices of one
 * rule; picking a table or a buy-back shows its own seat, player and level choices. Create sends
 * the picked rules, Cancel goes back to the list, and the outcome shows below the form.
 */
class ButtonRegistry extends BaseLogic implements RulesListener {
   /**
    * Bounds keys of the lists: players, blinds, antes, tables, seats, buy-backs, buy-back players
    * and levels.
    */
   private static final String[] LIST_KEYS = {"PRIVATE_TOURNEY_LIST_RECT1", "PRIVATE_TOURNEY_LIST_RECT2",
      "PRIVATE_TOURNEY_LIST_RECT3", "PRIVATE_TOURNEY_LIST_RECT4", "PRIVATE_TOURNEY_LIST_RECT5",
      "PRIVATE_TOURNEY_LIST_RECT6", "PRIVATE_TOURNEY_LIST_RECT7", "PRIVATE_TOURNEY_LIST_RECT8"};
   private static final int PLAYERS = 0, BLINDS = 1, ANTES = 2, TABLES = 3, SEATS = 4, BUY_BACKS = 5,
      BUY_BACK_PLAYERS = 6, LEVELS = 7;

   private final TournamentPane pane;
   private ListBox[] lists = new ListBox[LIST_KEYS.length];
   private Button createButton;
   private Button cancelButton;
   private Label statusLabel;
   private TournamentRules rules;


   ButtonRegistry( TournamentPane pane, PrivateTournamentScreen state )
   {
      super( pane, state );
      this.pane = pane;
      ColorProperties style = pane.getResources();
      LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
      BaseComponent form = TournamentPane.getFormLayer( pane );
      for ( int i = 0; i < lists.length; i++ )
      {
         Bounds bounds = style.getBounds( LIST_KEYS[i] );
         lists[i] = factory.createList( bounds, new int[] { bounds.width }, null );
         lists[i].setHighlight( true, true );
         lists[i].addResultCallback( this );
         form.add( lists[i] );
      }
      createButton = LobbyCompFactory.createButtonWithListener(
         style.getBounds( "PRIVATE_TOURNEY_CREATE_BTN_RECT" ), CreateTableText.CREATE.toString(), form, this );
      cancelButton = LobbyCompFactory.createButtonWithListener(
         style.getBounds( "PRIVATE_TOURNEY_CANCEL_BTN_RECT" ), CreateTableText.CANCEL.toString(), form, this );
      GridPoint pos = style.getPoint( "PRIVATE_TOURNEY_STATUS_LABEL_POS" );
      statusLabel = factory.createWrappedLabel( pos.x, pos.y, style.getInt( "PRIVATE_TOURNEY_STATUS_LABEL_WIDTH" ),
         style.getInt( "PRIVATE_TOURNEY_STATUS_LABEL_LINES" ), false, false );
      form.add( statusLabel );
      state.setListener( this );
   }


   /**
    * The form takes the place of the list.
    */
   public final void onEnter()
   {
      pane.showForm();
   }


   public final void onResult( Event event )
   {
      Object source = event.getSource();
      if ( source == createButton )
         state.createPrivateTournament();
      else if ( source == cancelButton )
      {
         state.cancelCreatePrivateTournament();
         TournamentPane.switchPaneOf( pane, TournamentPane.getCreateButtonPane( pane ) );
      }
      else if ( rules != null )
         pick( source );
   }


   /**
    * Stores the choice picked in one of the lists. A table or buy-back shows its own choices; the
    * choices picked from the old ones stay until others are picked.
    */
   private void pick( Object source )
   {
      if ( source == lists[PLAYERS] )
         rules.setSelectedPlayers( lists[PLAYERS].getSelectedKey() );
      else if ( source == lists[BLINDS] )
         rules.setSelectedBlind( lists[BLINDS].getSelectedKey() );
      else if ( source == lists[ANTES] )
         rules.setSelectedAnte( lists[ANTES].getSelectedKey() );
      else if ( source == lists[TABLES] )
      {
         rules.setSelectedTable( lists[TABLES].getSelectedKey() );
         fill( SEATS, rules.getSeatOptions( rules.getSelectedTable() ), rules.getSelectedTableSeats() );
         count();
      }
      else if ( source == lists[SEATS] )
      {
         rules.setSelectedTableSeats( lists[SEATS].getSelectedKey() );
         count();
      }
      else if ( source == lists[BUY_BACKS] )
      {
         rules.setSelectedBuyBack( ( RuleOption ) lists[BUY_BACKS].getSelectedKey() );
         fillBuyBackChoices();
      }
      else if ( source == lists[BUY_BACK_PLAYERS] )
         rules.setSelectedBuyBackPlayers( lists[BUY_BACK_PLAYERS].getSelectedKey() );
      else if ( source == lists[LEVELS] )
         rules.setSelectedLevel( lists[LEVELS].getSelectedKey() );
   }


   /**
    * The picked table and seats are the tables and players per table the rules are checked and
    * sent with.
    */
   private void count()
   {
      rules.setSelectedTableCount( ( ( RuleOption ) rules.getSelectedTable() ).getValue() );
      rules.setSelectedPlayersPerTable( ( ( RuleOption ) rules.getSelectedTableSeats() ).getValue() );
   }


   private void fill( int list, RuleOption[] options, Object selected )
   {
      lists[list].clear();
      for ( int i = 0; i < options.length; i++ )
         lists[list].addRow( new Object[] { options[i].toString() }, options[i] );
      lists[list].selectKey( selected );
   }


   private void fillBuyBackChoices()
   {
      fill( BUY_BACK_PLAYERS, rules.getBuyBackPlayerOptions( rules.getSelectedBuyBack() ),
         rules.getSelectedBuyBackPlayers() );
      fill( LEVELS, rules.getLevelOptions( rules.getSelectedBuyBack() ), rules.getSelectedLevel() );
   }


   // RulesListener

   /**
    * The rules fill the form, which then takes the place of the list.
    */
   public final void onRules( TournamentRules rules )
   {
      this.rules = rules;
      fill( PLAYERS, rules.getPlayerOptions(), rules.getSelectedPlayers() );
      fill( BLINDS, rules.getBlindOptions(), rules.getSelectedBlind() );
      fill( ANTES, rules.getAnteOptions(), rules.getSelectedAnte() );
      fill( TABLES, rules.getTableOptions(), rules.getSelectedTable() );
      fill( SEATS, rules.getSeatOptions( rules.getSelectedTable() ), rules.getSelectedTableSeats() );
      count();
      fill( BUY_BACKS, rules.getBuyBackOptions(), rules.getSelectedBuyBack() );
      fillBuyBackChoices();
      statusLabel.setText( "" );
      TournamentPane.switchPaneOf( pane, TournamentPane.getFormPane( pane ) );
   }


   public final void onStatus( boolean success, String text )
   {
      statusLabel.setText( text );
   }


   /**
    * The form shows no time.
    */
   public final void onServerTime( Date time )
   {
   }
}
