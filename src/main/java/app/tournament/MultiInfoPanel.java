/*
 * A panel showing one tournament's details. The constructor reads style, builds the labels, and
 * then configures a TournamentDataWriter child with the frame, colours, font, and the titles and
 * positions of infoCount rows. showInfo fills the labels from ClientRegistry lookups on a
 * TournamentEntry and shows or hides the node and tour id rows. clearFields blanks the texts
 * again. Each value label sits to the right of its row title, with its x worked out from the
 * title's pixel width.
 */
package app.tournament;

import app.game.BaseComponent;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.lobby2.ColumnLayoutKeys;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Sprite;
import app.config.ColorProperties;
import text.InfoTexts;
import app.widget.Label;

/**
 * The multi information panel
 * shows the data of a tournament.
 * It holds a TournamentDataWriter 
 * to show the text on the screen 
 * and a TooltipLogic for the name.
 */
public class MultiInfoPanel extends BaseComponent
{
   // Members	
   private final int ANTE = 0;
   private final int PRIZE_FUND = 1;
   private final int BUY_IN = 2;
   private final int START_TIME = 3;
   private final int REBUYS = 4;
   private final int ADDON = 5;
   private final int DETAILS = 6;
   private final int STARTING_STACK = 7;
   private final int PLAYERS = 8;
   private final int STARTER_ID = 9;
   private final int PROFESSIONAL = 10;
 
   private LobbyCompFactory factory;
   private int headerColor;
   private Bounds frame;   
   private Bounds frameFill;    
   private int color1;
   private int color2;   
   private Sprite font;
   private TournamentDataWriter writer;
   private int infoCount;
   private Label[] infoLabels;
   private String[] infoTexts;
   private GridPoint[] infoPositions;
   private Label generalInfoLabel;   
   private Label typeLabel;
   private Label nodeIdTitle;
   private Label nodeIdLabel;
   private Label tourIdTitle;
   private Label tourIdLabel;
   private Label nameLabel;
   private TooltipLogic nameTooltip;
     
   // Constructor
   public MultiInfoPanel( ColorProperties style, Bounds bounds, int zOrder )
   {
      // init must run before the writer is configured, because the writer's colours, bounds, font,
      // titles and points are all fields set there.
      super( bounds.x, bounds.y, zOrder );
      init( style, bounds );
      
      writer = new TournamentDataWriter( bounds, zOrder );
      writer.setHeaderColor( headerColor );
      writer.setMinimizeBounds( frame );
      writer.setBounds( frameFill );
      writer.setLeftColor( color1 );
      writer.setRightColor( color2 );
      writer.setSprite( font );
      writer.setItemCount( infoCount );
      writer.setLabels( infoTexts );
      writer.setPoints( infoPositions );
      writer.setFactory( factory );

      add( writer );
   }
   
   /**
    * The id rows are shown only when the payload has node info. When they are hidden, the previous
    * id texts stay in the hidden labels. The general info text is placed last.
    */
   public final void showInfo( TournamentEntry payload )
   {
      String generalInfo = fillFields( payload );
      
      if ( payload.hasNodeInfo() )
         showIds( ClientRegistry.getNodeId( payload ), ClientRegistry.getTourId( payload ) );
      else
         hideIds();

      generalInfoLabel.setText( generalInfo );
   }
   
   /**
    * Every value comes from a static ClientRegistry lookup on the payload. The tooltip adds the
    * entry id, e.g. name "Daily" with id 42 gives "Daily (#42)". The general info is returned for
    * the caller to place rather than set here.
    */
   private String fillFields( TournamentEntry payload )
   {
      String name = ClientRegistry.getName( payload );
      String type = ClientRegistry.getType( payload );
      String ante = ClientRegistry.getAnte( payload );
      String buyin = ClientRegistry.getBuyIn( payload );
      String prizeFund = ClientRegistry.getPrizeFund( payload );
      String startTime = ClientRegistry.getStartTime( payload );
      String rebuys = ClientRegistry.getRebuys( payload );
      String addon = ClientRegistry.getAddon( payload );
      String additionalDetails = ClientRegistry.getAdditionalDetails( payload );
      String startingStack = ClientRegistry.getStartingStack( payload );
      String players = ClientRegistry.getPlayers( payload );
      String starterId = ClientRegistry.getStarterId( payload );
      String professional = ClientRegistry.getProfessional( payload );
      String generalInfo = ClientRegistry.getGeneralInfo( payload );
      
      nameLabel.setText( name );
      typeLabel.setText( type );
      nameTooltip.setText( name + " (#" + payload.getId() + ")" );
      infoLabels[ ANTE ].setText( ante );
      infoLabels[ BUY_IN ].setText( buyin );
      infoLabels[ PRIZE_FUND ].setText( prizeFund );
      infoLabels[ START_TIME ].setText( startTime );
      infoLabels[ REBUYS ].setText( rebuys );
      infoLabels[ ADDON ].setText( addon );
      infoLabels[ DETAILS ].setText( additionalDetails );
      infoLabels[ STARTING_STACK ].setText( startingStack );
      infoLabels[ PLAYERS ].setText( players );
      infoLabels[ STARTER_ID ].setText( starterId );
      infoLabels[ PROFESSIONAL ].setText( professional );
      return generalInfo;
   }
   
   
   /**
    * Texts are set first, then both titles and both values are made visible together.
    */
   private void showIds( String nodeId, String tourId )
   {
      tourIdLabel.setText( tourId );
      nodeIdLabel.setText( nodeId );
      setIdVisibility( true );
   }
   

   private void hideIds()
   {
      setIdVisibility( false );
   }
   
   
   private void setIdVisibility( boolean visible )
   {
      tourIdLabel.setVisible( visible );
      nodeIdTitle.setVisible( visible );
      tourIdTitle.setVisible( visible );
      nodeIdLabel.setVisible( visible );
   }
   
   
   /**
    * The order matters. The factory comes first because initStyle selects the font from it and
    * every label is created through it. initStyle runs before initInfoLabels because that loop
    * measures titles with the font. nameLabel must exist before the tooltip that wraps it.
    */
   private void init( ColorProperties style, Bounds bounds )
   {
      factory = ClientState.getInstance().getLobbyFactory();
      initStyle( style );
      initInfoLabels( style );
      generalInfoLabel = createGeneralLabel( style );
      nameLabel = createNameLabel( style );
      typeLabel = createTypeLabel( style );
      nameTooltip = new TooltipLogic( nameLabel, bounds, this );
   }

   
   /**
    * Position, width and line count come from style keys; rejustify and single-line are both on.
    */
   private Label createNameLabel( ColorProperties style )
   {
      boolean rejustify = true;
      boolean singleLine = true;
      Label label = factory.createWrappedLabel( 
        style.getPoint( "MULTI_INFO_TOURNEY_NAME_LABEL_POS" ).x, 
        style.getPoint( "MULTI_INFO_TOURNEY_NAME_LABEL_POS" ).y,
        style.getInt( "MULTI_INFO_TOURNEY_NAME_LABEL_WIDTH" ),
        style.getInt( "MULTI_INFO_TOURNEY_NAME_LABEL_LINES" ), 
        rejustify, singleLine );
      label.setColor( style.getColor( "MULTI_INFO_TOURNEY_NAME_COLOR" ) );
      add( label );
      return label;
   }


   /**
    * Uses its own position key but borrows the name label's width, line-count and colour keys, and
    * it passes an extra justify argument of 1.
    */
   private Label createTypeLabel( ColorProperties style ) 
   {
      GridPoint pointer =
        style.getPoint( "MULTI_INFO_TOURNEY_TYPE_LABEL_POS" );
      int width = style.getInt( "MULTI_INFO_TOURNEY_NAME_LABEL_WIDTH" );
      int lines = style.getInt( "MULTI_INFO_TOURNEY_NAME_LABEL_LINES" );
      int color = style.getColor( "MULTI_INFO_TOURNEY_NAME_COLOR" ); 
      boolean reJustify = true;
      boolean singleLine = true;
      int justify = 1;
      
      Label label = 
               factory.createWrappedLabel( pointer.x, pointer.y, width, 
                                             lines, reJustify, singleLine, 
                                             justify ); 
      label.setColor( color );
      add( label );
      return label;   
   }

	
   /**
    * Each title is created before its value label, because the value's x is computed from the
    * title's width.
    */
   private void initStyle( ColorProperties style )
   {
      headerColor = style.getColor( "HEADER_BG_COLOR" );
      frame = style.getBounds( "MULTI_INFO_FRAME" );
      frameFill = style.getBounds( "MULTI_INFO_FRAME_FILL" );
      color1 = style.getColor( "MULTI_INFOS_COLOR1" );
      color2 = style.getColor( "MULTI_INFOS_COLOR2" );
      font = factory.selectFont( true, true );
      nodeIdTitle = this.createNodeIdTitle( style );
      nodeIdLabel = this.createNodeIdLabel( style );
      tourIdTitle = this.createTourIdTitle( style );
      tourIdLabel = this.createTourIdLabel( style );
   }
 
   
   /**
    * For each of the infoCount rows, the title and position come from the shared arrays. The value
    * label goes at title x plus the title's pixel width plus 4, and 2 pixels lower; e.g. a title
    * at x 10 that is 40 wide puts the value at x 54. Rows 0 to 4, the ones below ADDON, get
    * MULTI_INFOS_COLOR1, and the rest get MULTI_INFOS_COLOR2.
    */
   private void initInfoLabels( ColorProperties style )
   {
      infoCount = style.getInt( "MULTI_INFOS" );
      infoLabels = new Label[infoCount];
      infoTexts = new String[infoCount];
      infoPositions = new GridPoint[infoCount];
      
      for ( int index = 0; index < infoCount; index++ )
      {
         infoTexts[index] = InfoTexts.TITLES[index].toString();
         infoPositions[index] = style.getPoint( ColumnLayoutKeys.INFO_POSITIONS[ index ] );

         int offset = font.stringWidth( infoTexts[index] );
         int padding = 4;
         
         int x = infoPositions[index].x + offset + padding;
         
         infoLabels[index] = 
                   factory.createWrappedLabel( x,
                                               infoPositions[index].y + 2,
                                               style.getInt( ColumnLayoutKeys.INFO_LABEL_WIDTHS[index] ),
                                               style.getInt( ColumnLayoutKeys.INFO_LABEL_LINES[index] ),
                                               false, false );         

         if ( index < ADDON )
            infoLabels[index].setColor( style.getColor( "MULTI_INFOS_COLOR1" ) );
         else
            infoLabels[index].setColor( style.getColor( "MULTI_INFOS_COLOR2" ) );
         
         add( infoLabels[index] );
      }
   }
   
   
   /**
    * Uses entry 2 of GENERAL_INFO_LABEL_POSITIONS; entry 0 holds the tour id row and entry 1 the
    * node id row.
    */
   private Label createGeneralLabel( ColorProperties style )
   {
      Label label = 
                factory.createWrappedLabel( 
                            style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[2] ).x,
                            style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[2] ).y, 
                            style.getInt( "MULTI_GENERAL_INFO_LABEL_WIDTH" ),
                            style.getInt( "MULTI_GENERAL_INFO_LABEL_LINES" ),
                            false, false );

      add( label );
      return label;
   }


   /**
    * The tour id title sits at entry 0 of GENERAL_INFO_LABEL_POSITIONS and shows SECOND_TITLE in
    * the second info colour.
    */
   private Label createTourIdTitle( ColorProperties style ) 
   {
      Label label = 
        factory.createLabel( 
              style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[0] ).x,
              style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[0] ).y,
              InfoTexts.SECOND_TITLE.toString(), true, false );
      
      // Titles stay hidden until showIds shows them.
      label.setVisible( false );
      label.setColor( style.getColor( "MULTI_INFOS_COLOR2" ) );
      add( label );
      return label;
   }

   
   /**
    * Needs tourIdTitle built first, because x is the title's x plus 4 plus the title's width.
    * Auto-size lets the width follow the text. This label is not hidden at creation; it only
    * starts with empty text.
    */
   private Label createTourIdLabel( ColorProperties style )
   {
      Label label = factory.createLabel(
                style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[0] ).x + 4 + tourIdTitle.getWidth() ,
                style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[0] ).y,
                "", false, false );
      
      label.setAutoSize( true );
      label.setColor( style.getColor( "MULTI_INFOS_COLOR2" ) );
      add( label );
      return label;
   }
   
  
   /**
    * Same as the tour id title, but at entry 1 of the positions with FIRST_TITLE, and also hidden
    * until showIds.
    */
   private Label createNodeIdTitle( ColorProperties style ) 
   {
      Label label = 
                     factory.createLabel(
                        style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[1] ).x,
                        style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[1] ).y, InfoTexts.FIRST_TITLE
                                 .toString(), true, false );

      label.setVisible( false );
      label.setColor( style.getColor( "MULTI_INFOS_COLOR2" ) );
      add( label );
      return label;
   }

   
   /**
    * Placed right of nodeIdTitle, at its x plus 4 plus its width, so that title must exist first.
    */
   private Label createNodeIdLabel( ColorProperties style )
   {
      Label label = 
                     factory.createLabel(
                           style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[1] ).x + 4
                                    + nodeIdTitle.getWidth(),
                           style.getPoint( ColumnLayoutKeys.GENERAL_INFO_LABEL_POSITIONS[1] ).y, "", false, false );

      label.setAutoSize( true );
      label.setColor( style.getColor( "MULTI_INFOS_COLOR2" ) );
      add( label );
      return label;
   }   

  
   /**
    * Blanks the name, the tooltip, the general info and the eleven indexed info labels. The type
    * label and the id labels keep their text and visibility.
    */
   public final void clearFields()
   {
      nameLabel.setText( "" );
      nameTooltip.setText( "" );
      infoLabels[ANTE].setText( "" );
      infoLabels[BUY_IN].setText( "" );
      infoLabels[PRIZE_FUND].setText( "" );
      infoLabels[START_TIME].setText( "" );
      infoLabels[REBUYS].setText( "" );
      generalInfoLabel.setText( "" );
      infoLabels[ADDON].setText( "" );
      infoLabels[DETAILS].setText( "" );
      infoLabels[STARTING_STACK].setText( "" );
      infoLabels[PLAYERS].setText( "" );
      infoLabels[STARTER_ID].setText( "" );
      infoLabels[PROFESSIONAL].setText( "" );
}
}
