package app.tournament;

import app.assets.AssetManager;
import app.config.ColorProperties;
import app.game.BaseComponent;
import app.game.Bounded;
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

/**
 * A lobby menu screen with ring-game and tournament radio buttons, a player name label and a
 * connect progress panel.
 */
public abstract class TournamentMenuScreen extends MoneyPanel 
implements ResultCallback, ScreenListener {
	protected LobbyCompFactory factory;
	protected ColorProperties layout;
	private ColorProperties positions;
	protected GameApplet applet;
	private GraphicsLoader archive;
	protected String title;
	protected ConnectProgressPanel tournamentSelector;
	private Panel ringRadio;
	private Panel tourneyRadio;
	private BaseComponent panel;
	private Label name;

	protected RingGameLobbyScreen nextScreen;

	public TournamentMenuScreen(GamePanel parent, 
			GameApplet applet2, 
			GraphicsLoader archive2, 
			RingGameLobbyScreen nextScreen2) {
		super(parent);
		this.applet = applet2;
		ImageResources images = ClientState.getInstance()
			.getGraphicsTheme();
		factory = ClientState.getInstance().getCache();
		layout = images.getLabelTexts();
		positions = images.getInfoTexts();
		nextScreen = nextScreen2;
		// This must follow the applet assignment, because building the loader reads the code base
		// and a parameter from the applet.
		setArchive(archive2);
		createRadioButtons(images);
		createNameLabel();
		registerCallback();
		createTournamentSelector();
	}

	private void registerCallback() {
		addResultCallback(this);
	}

	private void setArchive(GraphicsLoader res) {
		// With no loader given, one is built from the table-res-archive parameter relative to the
		// code base. A malformed URL only prints the trace and leaves archive null.
		if( res == null ) {
			try {
				archive = new GraphicsLoader(
						new URL(applet.getCodeBase(), 
								applet.getParameter("table-res-archive")),
						applet);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			archive = res;
		}
	}

	private void createTournamentSelector() {
		tournamentSelector = new ConnectProgressPanel(applet, this);
		tournamentSelector.reset();
		add((Bounded)tournamentSelector);
	}

	protected abstract void onChatAllowed(boolean allowed);

	private void createRadioButtons(ImageResources s) {
		AssetManager assets =
			ClientState.getInstance().getSoundManager();
		RadioGroup radioGroup = new RadioGroup();
		Label option = factory.createLabelWithFont2(
				positions.getPoint("RING_LABEL_POS").x, 
				positions.getPoint("RING_LABEL_POS").y, 
				LobbyLabels.RING_GAMES.toString(), 
				assets.getFontIndex(2));
		ringRadio = s.createCardImage(
				positions.getPoint("RING_RADIO_POS").x, 
				positions.getPoint("RING_RADIO_POS").y, 
				option);
		ringRadio.addResultCallback(this);
		add(option);
		add((Bounded)ringRadio);
		// Both buttons share one RadioGroup. Ring games are selected here, and onEnter switches
		// the selection to tournaments.
		radioGroup.add(ringRadio);
		option = factory.createLabelWithFont2(
				positions.getPoint("TOURNEY_LABEL_POS").x, 
				positions.getPoint("TOURNEY_LABEL_POS").y, 
				LobbyLabels.TOURNAMENTS.toString(), 
				assets.getFontIndex(3));
		tourneyRadio = s.createCardImage(
				positions.getPoint("TOURNEY_RADIO_POS").x, 
				positions.getPoint("TOURNEY_RADIO_POS").y, 
				option);
		ringRadio.setSelected(true);
		add((Bounded)tourneyRadio);
		add(option);
		radioGroup.add(tourneyRadio);
	}

	private void createNameLabel() {
		panel = new BaseComponent(0, 36, 1);
		GridPoint nameLabelPos = getUiTheme()
			.getPoint("USER_INFO_HEADER_NAME_POS");
		int pNameWidth = factory.selectFont(false, false)
			.stringWidth(TextFormat.USER_NAME_PREFIX.toString()) + 3;
		int nameLabelWidth = layout.getInt("NAME_LABEL_WIDTH");
		int nameLabelLines = layout.getInt("NAME_LABEL_LINES");
		name = factory.createWrappedLabel(
				nameLabelPos.x + pNameWidth, 
				nameLabelPos.y, 
				nameLabelWidth, 
				nameLabelLines, 
				false, false);
		name.setColor(layout.getColor("USER_INFO_COLOR"));
		panel.add(name);
		add(panel);
		refreshButton(this);
	}

	// Overrides 
	public void onEnter() {
		super.onEnter();
		if(archive.getProgress()==0)
			// Start loading the table resource archive if it has not started yet
			archive.startLoading();
		setUserInfo(applet.getInitInfo());
		ringRadio.setSelected(false);
		tourneyRadio.setSelected(true);
		// The session is initialised with this applet before it is refreshed.
		PlayerHistory.init(applet);
		PlayerHistory.getInstance().reset();
	}

	final void setUserInfo(PlayerNameInfo playerInfo) {
		if (playerInfo != null)
			setNameText(playerInfo.getDisplayName());
	}

	private final void setNameText(String name) {
		this.name.setText(name);
	}

	public final void setTitle(String str) {
		title = str;
	}

	public abstract BaseScreen createPanel();

	public abstract void openScreen(ConnectionInfo connectioninfo);

	public abstract TournamentLobbyLogic getMenu();

	public abstract boolean isReady();

	public void handleEvent(GameEvent e) {
		// While createPanel is non-null, message events stop here and never reach the superclass.
		// Code 600 must carry a Boolean. Code -1 goes to the selector only while it is shown.
		if (createPanel() != null && e instanceof MessageEvent) {
			Message mess = ((MessageEvent)e).getMessage();
			
			if (mess.getType() == 600)
				onChatAllowed(((Boolean)mess.getPayload()).booleanValue());
			
			if (tournamentSelector.isConnected() && mess.getType() == -1)
				tournamentSelector.handleEvent(e);			
		} else {
			super.handleEvent(e);
		}
	}

	public abstract void onScreenChanged(ConnectionInfo connectioninfo);
	public abstract void onLoaded();

	public final void onTick(int i) {}

	public void onResult(Event e) {
		if (e.getSource() == ringRadio) {
			onRingChosen();
			return;
		}
		if (e.getSource() == panelHandle) {
			releaseResources();
			return;
		}
	}

	/**
	 * Menu resources are released and a collection is requested before the screen closes.
	 */
	private void releaseResources() {
		getMenu().releaseConnection();
		System.gc();
		getPanel().close();
	}

	private void onRingChosen() {
		dispatchNextScreen();
	}

	final void dispatchNextScreen() {
		int bl = applet.getP4Port();
		// With a ring-game port of zero or less, the ring button is disabled and a dialog is shown
		// instead of the ring lobby, as at start-up.
		if (DialogFactory.isZeroOrLess(bl)) {
			ringRadio.setEnabled(false);
			String text = "tables";
			ConnectionInfo crd = DialogFactory
				.createDialog(
						getPanel(), 
						applet, 
						bl, 
						text, 
						this);
			getPanel()
				.setScreen(crd);
		} else {
			// The ring lobby is created on first use and linked back to this screen before it is
			// shown.
			if (nextScreen == null)
				nextScreen = new RingGameLobbyScreen(
						getPanel(), 
						applet, 
						getArchive(), 
						"");
			nextScreen.addResultCallback(this);
			nextScreen.setTournamentScreen(this);
			openScreen((ConnectionInfo) null);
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

	public final Dimension getSession() {
		return getPanel().getSize();
	}

}
