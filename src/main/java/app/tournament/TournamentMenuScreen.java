/*
 * Serves as the base for a tournament lobby screen that shows the user's name, radio buttons for
 * ring games and tournaments, a refresh button and a connection progress panel. The constructor
 * reads theme texts, sets up the table resource archive, builds the controls and registers the
 * screen for its own results. onEnter starts archive loading if needed, fills in the name and
 * selects the tournament radio. Choosing the ring radio opens the ring lobby, or a dialog when the
 * ring port is zero or less; refresh releases the connection and closes the panel. Subclasses
 * supply the active pane, logic, screen changes and chat permission.
 */
package app.tournament;

import app.assets.AssetManager;
import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.ConnectionInfo;
import app.game.Event;
import app.game.GameEvent;
import app.game.ResultCallback;
import app.game.GamePanel;
import app.lobby.LobbyCompFactory;
import app.lobby2.ClientState;
import app.lobby2.ConnectProgressPanel;
import app.lobby2.DialogFactory;
import app.lobby2.GameApplet;
import app.lobby2.GraphicsLoader;
import app.lobby2.ImageResources;
import app.game.MessageEvent;
import app.lobby2.MoneyPanel;
import app.lobby2.RingGameLobbyScreen;
import app.lobby2.ScreenListener;
import app.net.Message;
import game.protocol.PlayerNameInfo;
import app.history.PlayerHistory;
import app.text.LobbyLabels;
import app.text.TextFormat;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.widget.Label;
import app.widget.Panel;
import app.widget.RadioGroup;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class TournamentMenuScreen extends MoneyPanel 
implements ResultCallback, ScreenListener {
	protected LobbyCompFactory factory;
	protected ColorProperties layout;
	private ColorProperties positions;
	protected GameApplet applet;
	private GraphicsLoader archive;
	protected String title;
	protected ConnectProgressPanel connectPanel;
	private Panel ringRadio;
	private Panel tourneyRadio;
	private BaseComponent panel;
	private Label nameLabel;

	protected RingGameLobbyScreen nextScreen;

	/**
	 * Theme texts and the factory are read first because createRadioButtons and createNameLabel
	 * use layout, positions and factory.
	 */
	public TournamentMenuScreen(GamePanel parent, 
			GameApplet applet, 
			GraphicsLoader archive, 
			RingGameLobbyScreen nextScreen) {
		super(parent);
		this.applet = applet;
		ImageResources images = ClientState.getInstance()
			.getGraphicsTheme();
		factory = ClientState.getInstance().getLobbyFactory();
		layout = images.getLabelTexts();
		positions = images.getInfoTexts();
		this.nextScreen = nextScreen;
		setArchive(archive);
		createRadioButtons(images);
		createNameLabel();
		registerCallback();
		createConnectPanel();
	}

	private void registerCallback() {
		addResultCallback(this);
	}

	/**
	 * With no loader supplied, one is built from the applet's code base and its table-res-archive
	 * parameter; a malformed URL is only printed, and archive stays unset.
	 */
	private void setArchive(GraphicsLoader loader) {
		if( loader == null ) {
			try {
				archive = new GraphicsLoader(
						new URL(applet.getCodeBase(), 
								applet.getParameter("table-res-archive")),
						applet);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			archive = loader;
		}
	}

	private void createConnectPanel() {
		connectPanel = new ConnectProgressPanel(applet, this);
		connectPanel.reset();
		add(connectPanel);
	}

	protected abstract void onChatAllowed(boolean allowed);

	/**
	 * Both checkboxes join one RadioGroup, so selecting one clears the other. Only the ring
	 * checkbox registers this screen for results, so choosing tournaments triggers nothing in
	 * onResult. Ring starts selected, and onEnter later switches to tournaments.
	 */
	private void createRadioButtons(ImageResources images) {
		AssetManager assets =
			ClientState.getInstance().getAssetManager();
		RadioGroup radioGroup = new RadioGroup();
		Label option = factory.createLabelInFont(
				positions.getPoint("RING_LABEL_POS").x, 
				positions.getPoint("RING_LABEL_POS").y, 
				LobbyLabels.RING_GAMES.toString(), 
				assets.getFontIndex(2));
		ringRadio = images.createCheckBox(
				positions.getPoint("RING_RADIO_POS").x, 
				positions.getPoint("RING_RADIO_POS").y, 
				option);
		ringRadio.addResultCallback(this);
		add(option);
		add(ringRadio);
		radioGroup.add(ringRadio);
		option = factory.createLabelInFont(
				positions.getPoint("TOURNEY_LABEL_POS").x, 
				positions.getPoint("TOURNEY_LABEL_POS").y, 
				LobbyLabels.TOURNAMENTS.toString(), 
				assets.getFontIndex(3));
		tourneyRadio = images.createCheckBox(
				positions.getPoint("TOURNEY_RADIO_POS").x, 
				positions.getPoint("TOURNEY_RADIO_POS").y, 
				option);
		ringRadio.setSelected(true);
		add(tourneyRadio);
		add(option);
		radioGroup.add(tourneyRadio);
	}

	/**
	 * The name label starts to the right of the user-name prefix, shifted by the prefix width plus
	 * 3 pixels; a prefix 40 pixels wide puts the label at the header x plus 43.
	 */
	private void createNameLabel() {
		panel = new BaseComponent(0, 36, 1);
		GridPoint nameLabelPos = getUiTheme()
			.getPoint("USER_INFO_HEADER_NAME_POS");
		int prefixWidth = factory.selectFont(false, false)
			.stringWidth(TextFormat.USER_NAME_PREFIX.toString()) + 3;
		int nameLabelWidth = layout.getInt("NAME_LABEL_WIDTH");
		int nameLabelLines = layout.getInt("NAME_LABEL_LINES");
		nameLabel = factory.createWrappedLabel(
				nameLabelPos.x + prefixWidth, 
				nameLabelPos.y, 
				nameLabelWidth, 
				nameLabelLines, 
				false, false);
		nameLabel.setColor(layout.getColor("USER_INFO_COLOR"));
		panel.add(nameLabel);
		add(panel);
		addRefreshButton(this);
	}

	// Overrides 
	public void onEnter() {
		super.onEnter();
		if(archive.getProgress()==0)
			// Start loading the table resource archive if it has not started yet
			archive.startLoading();
		setUserInfo(applet.getInitInfo());
		// Entering this screen always leaves tournaments selected, whatever was chosen before.
		ringRadio.setSelected(false);
		tourneyRadio.setSelected(true);
		// Player history is initialised from the applet and reset on every entry.
		PlayerHistory.init(applet);
		PlayerHistory.getInstance().reset();
	}

	/**
	 * Null info leaves the shown name unchanged.
	 */
	final void setUserInfo(PlayerNameInfo playerInfo) {
		if (playerInfo != null)
			setNameText(playerInfo.getDisplayName());
	}

	private final void setNameText(String name) {
		nameLabel.setText(name);
	}

	public final void setTitle(String str) {
		title = str;
	}

	public abstract BaseScreen getActivePane();

	public abstract void openScreen(ConnectionInfo connectioninfo);

	public abstract TournamentLobbyLogic getLogic();

	public abstract boolean isReady();

	public void handleEvent(GameEvent e) {
		// While getActivePane is non-null, message events stop here and never reach the superclass.
		// Code 600 must carry a Boolean. Code -1 goes to the selector only while it is shown.
		if (getActivePane() != null && e instanceof MessageEvent) {
			Message message = ((MessageEvent)e).getMessage();
			
			if (message.getType() == 600)
				onChatAllowed(((Boolean)message.getPayload()).booleanValue());
			
			if (connectPanel.isAwaitingLogin() && message.getType() == -1)
				connectPanel.handleEvent(e);			
		} else {
			super.handleEvent(e);
		}
	}

	public abstract void onScreenChanged(ConnectionInfo connectioninfo);
	public abstract void onLoaded();

	public final void onTick(int i) {}

	/**
	 * Only the ring radio and the refresh button are handled; results from any other source are
	 * ignored.
	 */
	public void onResult(Event e) {
		if (e.getSource() == ringRadio) {
			onRingChosen();
			return;
		}
		if (e.getSource() == refreshButton) {
			releaseResources();
			return;
		}
	}

	/**
	 * Releases the logic's connection, requests garbage collection, then closes the panel.
	 */
	private void releaseResources() {
		getLogic().releaseConnection();
		System.gc();
		getPanel().close();
	}

	private void onRingChosen() {
		dispatchNextScreen();
	}

	final void dispatchNextScreen() {
		int ringPort = applet.getP4Port();
		// With a ring-game port of zero or less, the ring button is disabled and a dialog is shown
		// instead of the ring lobby, as at start-up.
		if (DialogFactory.isZeroOrLess(ringPort)) {
			ringRadio.setEnabled(false);
			ConnectionInfo dialog = DialogFactory
				.createDialog(
						getPanel(), 
						applet, 
						ringPort, 
						"tables", 
						this);
			getPanel()
				.setScreen(dialog);
		} else {
			// The ring lobby is created once and then reused. Before openScreen(null) and the
			// screen switch, it is given this screen as a result callback and as its tournament
			// screen.
			if (nextScreen == null)
				nextScreen = new RingGameLobbyScreen(
						getPanel(), 
						applet, 
						getArchive(), 
						"");
			nextScreen.addResultCallback(this);
			nextScreen.setTournamentScreen(this);
			openScreen(null);
			getPanel()
				.setScreen(nextScreen);
		}
	}

	public final void setNextScreen(RingGameLobbyScreen screen) {
		this.nextScreen = screen;
	}

	public final GraphicsLoader getArchive() {
		return archive;
	}

	public final Dimension getPanelSize() {
		return getPanel().getSize();
	}

}
