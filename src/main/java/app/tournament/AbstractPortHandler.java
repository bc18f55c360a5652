package app.tournament;

import app.cache.index.EventDispatcher;
import app.cache.index.TournamentListHandler;
import app.net.ConnectionKey;
import app.client.ClientManager;
import app.game.GameEvent;
import app.game.InactivityEvent;
import app.game.MessageEvent;
import app.log.LogLevel;
import app.log.Log;
import app.net.Message;
import app.sequence.SequenceGenerator;
import app.text.Labels;
import game.protocol.ChatMessage;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

/**
 * Handles the server messages of one lobby tab and forwards the relevant ones to its listener.
 */

public abstract class AbstractPortHandler extends AbstractTournamentComponent implements Observer, TextListener {
  /**
   * The object on which to send updates.
   */
  private LobbyListener listener;

  /**
   * Command sequence numbers.
   */
  private SequenceGenerator sequence;

  /**
   * Keeps track of which tournaments have been entered.
   */
  private EnteredTournamentRegistry registry;

  /**
   * Handles lists of tournament nodes and players in tournaments.
   */
  private TournamentListHandler listHandler;

  /**
   * Set to true after a call to start and false after a call to stop.
   */
  private boolean attached = false;

  /**
   * Used to keep track of current tournament node.
   */
  private int currentId = -1;

  /**
   * The lobby tab this handler belongs to.
   */
  private LobbyTab tab;

  /**
   * Indicates if this handler is paused.
   */
  private boolean paused = false;


  /**
   * Registers as an observer of the list handler, so every list change reaches update. setListener
   * must be called before messages arrive, because the handlers call listener without a null
   * check.
   */
  public AbstractPortHandler(LobbyTab tab_, EventDispatcher connection_, TournamentListHandler listHandler_, EnteredTournamentRegistry registry_) {
    super(connection_);
    tab = tab_;
    listHandler = listHandler_;
    sequence = new SequenceGenerator();
    registry = registry_;
    listHandler.addObserver(this);
  }


  // MessageReceiver implementation

  public void handleMessage(GameEvent event_) {
    if (event_ instanceof MessageEvent) {
      dispatch((MessageEvent)event_);
    }
    else if (event_ instanceof InactivityEvent) {
      // An inactivity event re-sends the current list. It does nothing while detached.
      refreshList();
    }
  }


  /**
   * Checks if this port handler is currently attached to a tournament.
   */
  private boolean isAttached() {
    // Setting attached is not enough: start with id -1 still counts as detached.
    return attached && currentId != -1;
  }


  /**
   * Dispatches the given message.
   */
  public final void dispatch(MessageEvent event_) {
    Message message_ = event_.getMessage();
    Object info_ = message_.getPayload();

    // Messages are matched by numeric type and unknown types are ignored. 600 is also the type
    // that requestChatStatus sends, so its responses arrive here.
    switch (message_.getType()) {
      case -13:
        onServerMessage((ServerMessage)info_, message_);
        break;

      case -62:
        logAndForwardMessage((ChatMessage)info_, message_);
        break;

      case -94:
        onNickName((NickNameInfo)info_);
        break;

      case -89:
        onLabelsMessage(message_);
        break;

      case 600:
        onChatStatus((Boolean)info_, message_);
        break;

      default:
        break;
    }
  }


  /**
   * Forwards a nick name message to the given listener. This message is not posted relative to
   * a specific tournament, so it is always forwarded.
   */
  private void onNickName(NickNameInfo nickName_) {
    // A nick name is not tied to a tournament, so it is forwarded without the port check.
    listener.onNickName(nickName_);
  }


  /**
   * Handles a localized message from the server.
   */
  private void onLabelsMessage(Message message_) {
    // The payload of this message is not read. A fixed notice sender and text are shown instead.
    logAndForwardMessage(
        new ChatMessage(Labels.NOTICE_SENDER.toString(), Labels.NOTICE_TEXT.toString()),
        message_
      );
  }


  /**
   * Handles the specified chat status response if it is relevant.
   */
  private void onChatStatus(Boolean b_, Message message_) {
    // A true response calls onChatEnabled on the listener and a false one calls onChatDisabled.
    // Responses from other ports are ignored.
    if (isRelevant(message_)) {
      if (isTrue(b_)) {
        enableChat();
      }
      else {
        disableChat();
      }
    }
  }


  /**
   * Checks if the given <code>Boolean</code> object is true.
   */
  private boolean isTrue(Boolean b_) {
    return b_.booleanValue();
  }


  /**
   * Forwards the received error message if it is applicable to this lobby.
   */
  private void onServerMessage(ServerMessage serverMessage_, Message message_) {
    if (isRelevant(message_)) {
      listener.onServerMessage(serverMessage_);
    }
  }


  /**
   * Forwards the received chat message if it is applicable to the game handled by
   * this lobby.
   */
  private void logAndForwardMessage(ChatMessage chat_, Message message_) {
    if (isRelevant(message_)) {
      Log.getInstance().log(
           LogLevel.DEBUG,
           "Received a relevant (chat-related) message from " +
           message_.getConnection().getPort() + "(this port: " + tab.getPort() + ")"
        );
      listener.onChatMessage(chat_);
    }
    else {
      Log.getInstance().log(
           LogLevel.DEBUG,
           "Received an irrelevant (chat-related) message from " +
           message_.getConnection().getPort() + "(this port: " + tab.getPort() + ")"
        );
      Log.getInstance().log(
           LogLevel.DEBUG,
           "This message will be ignored."
        );
    }
  }


  /**
   * Checks if the given message is relevant for this lobby.
   */
  private boolean isRelevant(Message message_) {
    // A message is relevant only if its source port equals this tab's port. Messages for other
    // tabs that share the connection are dropped.
    return message_.getConnection().getPort() == tab.getPort();
  }


  /**
   * Sets the current surface for this port handler.
   */
  public final void setListener(LobbyListener l_) {
    listener = l_;
  }


  // Observer implementation

  public final void update(Observable observable_, Object arg_) {
    if (observable_ instanceof TournamentListHandler) {
      refreshList();
      // Pending window requests are flushed on every list change. flushPending does nothing until
      // the session is ready.
      TableWindowManager.getInstance().flushPending();
    }
  }


  /**
   * Updates the view to reflect the list handler.
   */
  private void refreshList() {
    if (!isAttached()) {
      return;
    }

    // Assumes the list handler stores a PlayerList under currentId.
    PlayerList list_ = (PlayerList)listHandler.getEntry(currentId);

    // The node goes out first, then each of its payloads in order.
    listener.onNode(list_);

    // Each payload of the node is passed on separately.
    Enumeration enumeration = list_.getItems().elements();

    while (enumeration.hasMoreElements()) {
      TournamentEntry node_ = (TournamentEntry)enumeration.nextElement();

      listener.onPayload(node_);
    }
  }


  /**
   * Sets up this port handler to listen for update messages referring to the given
   * tournament node and refreshes the listener.
   */
  public final void start(int id_) {
    // Both fields are set before the refresh, otherwise refreshList would return at once.
    attached = true;
    currentId = id_;
    refreshList();
  }


  /**
   * Turns the listener's chat input on, after a positive chat status response.
   */
  private void enableChat() {
    listener.onChatEnabled();
  }


  /**
   * Turns the listener's chat input off.
   */
  private void disableChat() {
    listener.onChatDisabled();
  }


  /**
   * Sends a chat status request to the server.
   */
  private void requestChatStatus() {
    sendToClientWithId(600, new Boolean(true), sequence.next());
  }


  /**
   * @see TextListener#onText
   */
  public void onText(String s_) {
    // Order matters: disable, send the chat, then request a chat status with a fresh sequence id.
    // The 600 response then decides enable or disable in onChatStatus.
    disableChat();
    sendChat(s_);
    requestChatStatus();
  }


  /**
   * Sends a chat message.
   */
  private void sendChat(String s_) {
    sendToClient(-63, new ChatMessage(s_));
  }


  /**
   * Detaches this handler and releases its key if it is no longer used.
   */
  public final void stop() {
    // The key is released before detaching, and only when the registry holds no entries for this
    // port.
    releaseIfUnused();
    attached = false;
  }


  /**
   * Releases the current key if it is no longer used.
   */
  private void releaseIfUnused() {
    if (!hasEntries()) {
      String currentKey_ = TournamentKeys.getCurrentKey(),
             newKey_ = TournamentKeys.tournamentsLabel();
      // Uses the same key pair as buildClientInfo, so the release targets the client used for
      // sending.
      ConnectionKey clientInfo_ = new ConnectionKey(currentKey_, tab.getPort(), newKey_);

      ClientManager.getInstance().release(clientInfo_);
    }
  }


  /**
   * Checks if the given port has more tournaments entered.
   */
  private boolean hasEntries() {
    return registry.hasEntries(tab.getPort());
  }


  /**
   * Creates a client info object and sends the given data.
   */
  final void sendToClient(int type_, Object info_) {
    ConnectionKey clientInfo_ = buildClientInfo();

    connection.send(clientInfo_, type_, info_);
  }


  /**
   * Creates a client info object and sends the given data. The data is marked
   * with the specified id.
   */
  private final void sendToClientWithId(int type_, Object info_, int id_) {
    ConnectionKey clientInfo_ = buildClientInfo();

    connection.sendWithDelay(clientInfo_, type_, info_, id_);
  }


  /**
   * Creates a new <code>ConnectionKey</code> object.
   */
  private ConnectionKey buildClientInfo() {
    String currentKey_ = TournamentKeys.getCurrentKey();
    int port_ = tab.getPort();
    String targetKey_ = TournamentKeys.tournamentsLabel();

    return new ConnectionKey(currentKey_, port_, targetKey_);
  }


  /**
   * Returns the node having the specified id.
   */
  public final TournamentEntry getNode(int id_) {
    // The lookup is scoped to the current tournament node, which is -1 if start was never called.
    return listHandler.findNode(currentId, id_);
  }


  /**
   * Pauses this handler.
   */
  public final void pause() {
    // Pausing goes through stop, so the key may be released. currentId is kept, so resume
    // reattaches to the same node.
    stop();
    paused = true;
  }


  /**
   * Resumes this handler.
   */
  public final void resume() {
    start(currentId);
    paused = false;
  }


  /**
   * Returns the paused state of this port handler.
   */
  public final boolean isPaused() {
    return paused;
  }
}
