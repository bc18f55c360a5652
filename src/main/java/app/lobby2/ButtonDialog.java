package app.lobby2;

import app.game.Dialog;
import app.game.Event;
import app.game.GameEvent;
import app.game.KeyPressEvent;
import app.game.ResultCallback;
import app.config.ColorProperties;
import app.ui.Bounds;
import app.ui.Sprite;
import app.widget.Button;
import app.widget.Label;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>ButtonDialog</code> is an abstract dialog implementation showing one
 * or several buttons. 
 * 
 */
public abstract class ButtonDialog extends Dialog implements ResultCallback
{
	/** Collection of the <code>Button</code>s added to the <code>ButtonDialog</code> */
	private Vector      buttons;

	/** Collection of <code>Button</code>s by their respective integer codes */
	private Hashtable   buttonsByCode;

	/** Collection of <code>ResultCallback</code> objects from the buttons added to the dialog */
	private Hashtable   listeners;
	
	/** Main prompt text for the dialog */
	protected Label   prompt;


	/**
	 * Creates a new <code>ButtonDialog</code> with the given prompt text and with the given bounds.  
	 *
	 * @param prompt - the prompt text for the dialog
	 * @param bounds - the Bounds (position and size) of the dialog
	 * @param xp     - the x position
	 * @param yp     - the y position
	 */
	public ButtonDialog(String prompt, Bounds bounds, int xp, int yp)
	{
		super(bounds, 0, false);
		initLayout(prompt, xp, yp);
	}

	/**
	 * Creates a new <code>ButtonDialog</code> with the given prompt text and with the given bounds.  
	 *
	 * @param prompt - the prompt test for the dialog
	 * @param bounds - the <code>Bounds</code> (position and size) of the dialog
	 * @param centered - whether the dialog should be centered or not
	 */
	public ButtonDialog(String prompt, Bounds bounds, boolean centered)
	{
		super(bounds, 0, centered);
		initLayout(prompt, 0, 0);
	}

	
	/**
	 * Adds a normal <code>Button</code> to the dialog 
	 *
	 * @param text - the text for the new <code>Button</code>
	 * @param pos - the position and size of the new button
	 *
	 * @return the newly created <code>Button</code>
	 *
	 */
	protected final Button addButton(String text, Bounds pos)
	{
		return registerButton(context().createButton(pos, text));
	}

	/**
	 * Adds a normal <code>Button</code> to the dialog that is tied to 
	 * a code of a key event that may also trigger the application of
	 * the buttons listener.
	 *
	 * @param text - the text for the new <code>Button</code>
	 * @param pos - the position and size of the new button
	 * @param code - the code to associate with the button
	 *
	 * @return the newly created <code>Button</code>
	 *
	 */
	protected final Button addCodedButton(String text, Bounds pos, int code)
	{
		return registerCodedButton(context().createButton(pos, text), code);
	}

	/**
	 * Registers a previously created <code>Button</code> with the
	 * <code>ButtonDialog</code>
	 *
	 * @param button - the <code>Button</code> to register
	 * 
	 * @return the registered <code>Button</code>
	 *
	 */
	protected final Button registerButton(Button button)
	{
		// The dialog becomes the button's callback, so a click reaches onResult and hides the
		// dialog.
		add(button);
		
		button.setCallback(this);
		
		buttons.addElement(button);
		
		button.setVisible(true);
		
		return button;
	}

	/**
	 * Registers a previously created <code>Button</code> with the
	 * <code>ButtonDialog</code> that is tied to a code of a key event
	 * that may also trigger the application of the buttons listener.
	 *
	 * @param button - the <code>Button</code> to register
	 * @param code - the code to associate with the button
	 *
	 * @return the registered <code>Button</code>
	 *
	 */
	protected final Button registerCodedButton(Button button, int code)
	{
		registerButton(button);
		// The code is boxed as the key, so a second button registered with the same code replaces
		// the first.
		buttonsByCode.put(new Integer(code), button);

		return button;
	}
	
	/**
	 * Updates the text of the <code>Label</code> showing the prompt.
	 *
	 * @param text - the new prompt text
	 *
	 */
	public final void setPrompt(String text)
	{
		prompt.setText(text);
	}
	
	/**
	 * Associates the given button with the specified <code>ResultCallback</code> 
	 * object.
	 *
	 * @param button - the <code>Button</code> to attach the listener for
	 * @param listener - the <code>ResultCallback</code> object to attatch
	 *
	 */ 
	protected final void setButtonListener(Button button, ResultCallback listener)
	{
		button.setCallback(listener);
		// The listener is stored as well, so handleEvent can invoke it for a matching key event.
		listeners.put(button, listener);
	}
	

	/**
	 * Initializes the <code>ButtonDialog</code>'s layout.
	 *
	 * @param text - the prompt text for the dialog
	 * @param xp - the x-position for the prompt text
	 * @param yp - the y-position for the prompt text
	 *	
	 */
	private void initLayout(String text, int xp, int yp)
	{
		prompt          = createPromptLabel(text, xp, yp);
		add(prompt);
		
		// The collections are created in both constructors. Subclasses may register buttons only
		// after super returns.
		buttons         = new Vector();
		buttonsByCode   = new Hashtable();
		listeners       = new Hashtable();
		
		setVisible(false);
		
		setModal(true, true);
	}
	
	private Label createPromptLabel(String text, int xp, int yp)
	{
		Sprite sprite   = context().getIndexedSprite( ClientState.getInstance().getAssetManager().getFontIndex(0), false);
		int promptColor = settings().getColor("CONFIRM_DIALOG_PROMPT_COLOR");
		// The prompt is lifted 20 pixels above yp and sized to the whole dialog.
		return new Label(new Bounds(xp, yp-20, getBounds().width, getBounds().height), sprite, false, promptColor, 2, text);
	}

	private static PokerTableFactory context() 
	{ 
		return ClientState.getInstance().getTableFactory(); 
	}

	private static ColorProperties settings() 
	{ 
		return context().getSettings(); 
	}

	/**
	 * Implements the <code>ResultCallback</code> interface method
	 * by finding the specific source of the event.  In the case of
	 * the event coming from a registered button, the method 
	 * hides the dialog.
	 * 
	 * @param event - the event whose source is to be invoked
	 *
	 */ 
	public void onResult(Event event)
	{
		for (int i=0; i<buttons.size(); i++)
		{
			Object button = buttons.elementAt(i);
			// Buttons are compared by identity, and only registered buttons hide the dialog.
			if (event.getSource() == button)
			{
				setVisible(false);
				break;
			}
		}
	}

	/**
	 * Extends the superclass method by adding functionality for 
	 * invoking coded buttons.  For <code>Button</code>s with attached codes,
	 * this method checks whether a key event carries that code, and if so,
	 * hides the dialog and invokes the buttons' listener.
	 * 
	 * @param event - the event to handle
	 *
	 */ 
	public void handleEvent(GameEvent event)
	{
		// While hidden, the dialog ignores all input, including the superclass handling.
		if(!isVisible())
		{
			return;
		}

		super.handleEvent(event);

		if (event instanceof KeyPressEvent)
		{
			KeyPressEvent keyEvent = (KeyPressEvent)event;
			// The coded button is looked up by the key's code, on a key press.
			Integer keyCode = new Integer(keyEvent.getKeyCode());

			if (buttonsByCode.containsKey(keyCode))
			{
				Button button = (Button)buttonsByCode.get(keyCode);

				if (keyEvent.getId() == KeyEvent.KEY_PRESSED)
				{	
					ResultCallback listener = (ResultCallback)listeners.get(button);

					// A coded button without a listener does nothing on a key press. The dialog is
					// hidden before the listener runs, so a listener may show it again.
					if (listener != null)
					{
						setVisible(false);
						listener.onResult(new Event(button));
					}
				}
			}
		}
	}
	
} // class ButtonDialog
