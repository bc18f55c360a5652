/*
 * Shows one of ten confirmation views inside a single dialog, picked by an integer type from 0 to
 * 9, and reports the player's answer as an Integer result. Types 0, 1, 2 and 7 each reveal one
 * built-in sub-dialog. Types 3 to 6 fill the shared prompt label and yes/no buttons from a fixed
 * label table. Types 8 and 9 show the rebuy sub-dialog with a message from the caller. The yes and
 * no buttons report 0 and 1 through onResult, and the sub-dialogs report through listener classes
 * that call the static accessors at the end of the class. setAmount must come before showDialog
 * for the amount to appear in the query of types 0 to 2, because the fee text is formatted from
 * the stored amount on every show.
 */
package app.lobby2;

import app.game.Event;
import app.game.Dialog;
import app.game.ResultCallback;
import app.money.MoneyType;
import app.config.ColorProperties;
import app.text.DialogTexts;
import app.text.LabelSet;
import app.widget.Button;
import app.widget.Label;

//##########################################################################################
public class ConfirmDialog extends Dialog implements ResultCallback
//##########################################################################################
{
  //*****************************************************************************************
  // Class fields
  //*****************************************************************************************
  private final static LabelSet confirmText = DialogTexts.CONFIRM;
  private final static LabelSet foldText=DialogTexts.FOLD;
  private final static LabelSet callText=DialogTexts.CALL;
  private final static LabelSet raiseText=DialogTexts.RAISE;
  private final static LabelSet confirmYesLabel=DialogTexts.CONFIRM_YES;
  private final static LabelSet confirmNoLabel=DialogTexts.CONFIRM_NO;
  private final static LabelSet yesLabel=DialogTexts.YES;
  private final static LabelSet noLabel=DialogTexts.NO;
  /**
   * Each table holds, in order, the default prompt, the yes label and the no label; applyButtons
   * hides any button whose entry is null.
   */
  private static final  LabelSet[] confirmLabels = {confirmText,confirmYesLabel,
    confirmNoLabel}; 
  /**
   * Fold has no no-label, so type 4 shows only the yes button.
   */
  private static final LabelSet[] foldLabels={foldText,yesLabel,null};
  private static final LabelSet[] callLabels={callText,yesLabel,noLabel};
  private static final LabelSet[] raiseLabels={raiseText,yesLabel,noLabel};

  /**
   * Last type passed to showDialog, or -1 until the first show; hide does not change it.
   */
  private int showType;
  private Label promptLabel;
  private Button yesButton,noButton;
  private ConfirmPrompt confirmPrompt;
  private ConfirmLeaveDialog leaveDialog;
  private ConfirmCallDialog callDialog;
  private ConfirmFoldDialog foldDialog;
  private RebuyDialog rebuyDialog;
  /**
   * Amount that showDialog formats into the query text of types 0 to 2; it keeps its last value
   * between shows until setAmount is called again.
   */
  private int amount;
  private MoneyType moneyFormatter;
  


  //*****************************************************************************************
  // Constructor
  //*****************************************************************************************

  //*****************************************************************************************
  /**Creates a new <code>ConfirmDialog</code> object.
   */
  public ConfirmDialog(MoneyType moneyFormatter)
  //-----------------------------------------------------------------------------------------
  {
    // The dialog bounds come from the table factory's settings through this class's getUiTheme,
    // not from the info texts.
    super(getUiTheme().getBounds("CONFIRM_DIALOG_RECT"), 0, true);

    promptLabel =  new Label(getUiTheme().getBounds("CONFIRM_DIALOG_PROMPT_RECT")
                            , getTableFactory().getStateSprite(true, true), false
                            , getUiTheme().getColor("CONFIRM_DIALOG_PROMPT_COLOR"
                            ), 2, "");

    this.add(promptLabel);

    // Both buttons call back into onResult, which maps the yes button to 0 and the no button to 1.
    yesButton = getTableFactory().createButton(getUiTheme().getBounds("CONFIRM_DIALOG_YES_BUTTON_RECT"), "");
    yesButton.setCallback(this);
    this.add(yesButton);

    noButton = getTableFactory().createButton(getUiTheme().getBounds("CONFIRM_DIALOG_NO_BUTTON_RECT"), "");
    noButton.setCallback(this);
    this.add(noButton);

    // -1 marks that no view has been shown yet; the valid types are 0 to 9.
    showType=-1;

    this.moneyFormatter=moneyFormatter;

    // Each sub-dialog passes its answers to this dialog's result through small listener classes.
    // foldDialog and rebuyDialog get no close listener.
    confirmPrompt=new ConfirmPrompt();
    // This listener forwards 0 for any callback, the same answer the yes button gives.
    confirmPrompt.setYesListener(new ConfirmYesNoListener(this,null));
    confirmPrompt.setSitOutListener(new ForwardOneAltListener(this));
    confirmPrompt.setAutoPostListener(new ReplyTwoListener(this));
    this.add(confirmPrompt);

    leaveDialog=new ConfirmLeaveDialog();
    leaveDialog.setYesListener(new ForwardZeroListener(this));
    leaveDialog.setSitOutListener(new ForwardOneAltListener(this));
    leaveDialog.setAutoPostListener(new ReplyTwoListener(this));
    this.add(leaveDialog);

    callDialog=new ConfirmCallDialog();
    callDialog.setYesListener(new YesNoListener(this));
    callDialog.setSitOutListener(new ForwardOneAltListener(this));
    callDialog.setAutoPostListener(new ReplyTwoListener(this));
    this.add(callDialog);

    foldDialog = new ConfirmFoldDialog();
    foldDialog.onFoldClicked(new ReplyZeroListener(this));
    foldDialog.onCheckClicked(new ReplyOneListener(this));
    this.add(foldDialog);
    
    rebuyDialog= new RebuyDialog();
    // The rebuy and fold sub-dialogs are wired through their own onX methods, while the other
    // three share setYesListener, setSitOutListener and setAutoPostListener.
    rebuyDialog.onYes(new ForwardZeroAltListener(this));
    rebuyDialog.onNo(new ForwardOneListener(this));
    this.add(rebuyDialog);

  } // eof constructor

  //*****************************************************************************************
  // Getter/Setter
  //*****************************************************************************************

  //*****************************************************************************************
  /**Returns the type of the panel that is currently shown.
   */
  public final int getShowType()
  //-----------------------------------------------------------------------------------------
  {
    return showType;
  } // eof method


//*****************************************************************************************
  /**Sets the amount to pay.
   */
  public final void setAmount(final int am)
  //-----------------------------------------------------------------------------------------
  {
    amount=am;
  } // eof method
  
  /**
   * Same as showDialog with null params, so types 3 to 6 fall back to their default prompt and
   * types 8 and 9 hand null to the rebuy prompt.
   */
  public final void show(int type)
  {
    showDialog(type, null);
  }

  public final void showDialog(int type, String params) {

    // Formatted once before the switch for every type, although only types 0 to 2 pass it on;
    // whichever of those three is shown gets this same string as its query parameter.
    String feeString=moneyFormatter.format(amount, false);
    switch (type) {
        // Types 0, 1, 2 and 7 each make one sub-dialog visible and hide the other three of these
        // sub-dialogs, the prompt label and both buttons.
        case 0: {
            callDialog.setVisible(false);
            leaveDialog.setVisible(false);
            foldDialog.setVisible(false);
            promptLabel.setVisible(false);
            confirmPrompt.setVisible(true);
            confirmPrompt.setQueryParams(feeString);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            break;
        }
    case 1:
      {
        callDialog.setVisible(false);
        confirmPrompt.setVisible(false);
        foldDialog.setVisible(false);
        promptLabel.setVisible(false);
        leaveDialog.setVisible(true);
        leaveDialog.setQueryParams(feeString);
        yesButton.setVisible(false);
        noButton.setVisible(false);   
        break;
      }
    case 2:
      {
        leaveDialog.setVisible(false);
        confirmPrompt.setVisible(false);
        foldDialog.setVisible(false);
        promptLabel.setVisible(false);
        callDialog.setVisible(true);
        callDialog.setQueryParams(feeString);
        yesButton.setVisible(false);
        noButton.setVisible(false);
        break;
      }
    case 3:
    {
      // Types 3 to 6 change only the prompt label and the two buttons; with null params the prompt
      // falls back to entry 0 of the table, for example the fold text for type 4.
      applyButtons(confirmLabels, params);
      break;
    }
    case 4:
      {
        applyButtons(foldLabels, params);
        break;
      }
      
    case 5:
    {
      applyButtons(callLabels, params);
      break;
    }

    case 6:
    {
      applyButtons(raiseLabels, params);
      break;
    }
    case 7:
      {
        confirmPrompt.setVisible(false);
        leaveDialog.setVisible(false);
        callDialog.setVisible(false);
        promptLabel.setVisible(false);
        foldDialog.setVisible(true);
        yesButton.setVisible(false);
        noButton.setVisible(false);
        break;
      }
    // Types 8 and 9 pass params to rebuyDialog as its message, and change only the prompt, the two
    // buttons and rebuyDialog.
    case 8:      
    case 9:
    {
      promptLabel.setVisible(false);
      yesButton.setVisible(false);
      noButton.setVisible(false);      
      rebuyDialog.setPrompt(params);
      rebuyDialog.setVisible(true);     
      break;
    }
    // An unknown type throws here, before showType is stored or the dialog is made visible, so a
    // failed call leaves both as they were.
    default:
      throw new IllegalArgumentException("unknown show type : " + type);
  }
  
  // Stored only after the switch succeeds; the whole dialog is then made visible on every valid
  // show.
  showType=type;

  this.setVisible(true);
}

  //*****************************************************************************************
  /**Hides a special version of the dialog.
   */
  public final void hide(int type)
  //-----------------------------------------------------------------------------------------
  {
    // Types 3 to 6 use the shared prompt label and buttons instead of a sub-dialog, so they hide
    // the dialog itself; every other type hides only its sub-dialog and leaves the dialog visible.
    switch(type)
    {
      case 0: {
                confirmPrompt.setVisible(false);
                break;
            }
      case 1:
      {
        leaveDialog.setVisible(false);
        break;
      }
      case 2:
      {
        callDialog.setVisible(false);
        break;
      }
      case 3:
      case 4:
      case 5:
      case 6: 
      {
        setVisible(false);
        break;
      }
      case 7:
      {
        foldDialog.setVisible(false);
        break;
      }
    case 8:
    case 9:
    {
      rebuyDialog.setVisible(false);
      break;
    }
      // The accepted range matches showDialog: anything outside 0 to 9 throws.
      default:
        throw new IllegalArgumentException("unknown show type : " + type);
    }
  } // eof method

  /**
   * labels must have at least three entries: entry 0 is the default prompt, and entries 1 and 2
   * are the yes and no labels.
   */
  private void applyButtons(LabelSet[] labels, String prompt)
  {
    // Example: type 4 with null params shows the fold text, labels the yes button and hides the no
    // button because entry 2 is null.
    promptLabel.setText(prompt!=null ? prompt : labels[0].toString());
    promptLabel.setVisible(true);
    if(labels[1]!=null) {
      yesButton.setLabel(labels[1].toString());
      yesButton.setVisible(true);
    }
    else {
      yesButton.setVisible(false);
    }
    if(labels[2]!=null) {
      noButton.setLabel(labels[2].toString());
      noButton.setVisible(true);
    }
    else {
      noButton.setVisible(false);
    }
  }  
  
  //*****************************************************************************************
  // Implementation of ResultCallback 
  //*****************************************************************************************

  //*****************************************************************************************
  /**Listens to the buttons.
   */
  public final void onResult(Event event)
  //-----------------------------------------------------------------------------------------
  {
    // -1 stands for an event from neither button; such events are dropped and no result fires.
    int value=-1;
    if (event.getSource() == yesButton) value=0;
    else if (event.getSource() == noButton) value=1;
    
    // Listeners receive the answer boxed in an Integer, 0 for yes and 1 for no.
    if (value>-1)fireResult(new Event(new Integer(value)));
  } // eof method

  //*****************************************************************************************
  // Static Methods 
  //*****************************************************************************************
  public static final PokerTableFactory getTableFactory()
  {
    // The factory is read from the ClientState singleton on every call, so each lookup uses
    // whatever factory the state holds at that moment.
    return ClientState.getInstance().getTableFactory();
  }

  /**
   * This returns the table factory's layout, while MoneyPanel.getUiTheme uses the info texts, so the
   * same key can resolve differently.
   */
  public static final ColorProperties getUiTheme()
  {
    return getTableFactory().getSettings();
  }

  // Accessors through which the listener classes fire a result of the dialog.
  static final void forwardEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void relayEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void passEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void sendEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void postEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void emitEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void deliverEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void signalEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

  static final void dispatchEvent(ConfirmDialog dialog, Event event)
  {
    dialog.fireResult(event);
  }

}//eof class
