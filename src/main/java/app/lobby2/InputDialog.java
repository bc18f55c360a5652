package app.lobby2;

import app.assets.AssetManager;
import app.game.Dialog;
import app.game.Event;
import app.game.ResultCallback;
import app.config.ColorProperties;
import app.ui.Bounds;
import app.ui.Picture;
import app.ui.Sprite;
import app.widget.InputMode;
import app.widget.Label;
import app.widget.TextInput;

/**
 * The <code>InputDialog</code> is an abstract dialog
 * component that is subclassed in order for the client
 * to gather an input from the user.  It provides a caption
 * and a <code>TextInput</code>.  To create a specific InputDialog, the client 
 * must subclass <code>InputDialog</code> and provide bounds for the dialog and
 * the input field, and handle the events of the input field.
 * 
 * @see app.game.ResultCallback
 */
public abstract class InputDialog extends Dialog implements ImageSource, ResultCallback 
{
	private TextInput inputField;
	private Label 	  captionLabel;
	
	/**
     * Creates a new <code>InputDialog</code>.
     */
	public InputDialog()
	{	
		// getStyle is static, so it can be used inside the super call.
		super(getStyle().getBounds("INPUT_DIALOG_RECT"), 0, false);

		// Both getters call the abstract rect methods during this constructor. Subclass overrides
		// therefore run before subclass field initializers and must not rely on those fields.
		add(getCaptionLabel());
		add(getInputField());
	}
	
    /**
     * Gets the image used by the input field of the dialog.
     * 
     * @param focused - passed to the table factory's getStateSprite as pressed
     * 
     * @return the related <code>Sprite</code>
     */
	public final Sprite getImage(boolean focused)
	{
		return getTableFactory().getStateSprite(false, focused);
	}
	
	/**
     * Sets a text of the caption <code>Label</code>
     * 
     * @param text - the new label text
     */
	public final void setCaption(String text)
	{
		getCaptionLabel().setText(text);
	}
	
	
	/**
     * Gets the input text from the <code>InputDialog</code>'s
     * <code>Input</code> field.
     * 
     * @return the inputted text
     */
	public final String getText()
	{
		return getInputField().getText();
	}
	
	
	/**
     * Sets the input text of <code>InputDialog</code>'s 
     * <code>Input</code> field.
     * 
     * @param text - the text to set for the input field
     * @param select - whether to select the text of the input field afterwards
     */
	public final void setText(String text, boolean select)
	{
		getInputField().setText(text);
		// Selecting happens after setText, so the new text is what gets selected.
		if (select) {getInputField().selectAll();}
	}
	
	
	/**
     * Switches the <code>InputDialog</code>'s <code>Input</code> field
     * between password mode and plain mode.
     * 
     * @param flag - should the password mode be used
     */
	public final void setPasswordMode(boolean flag)
	{
		if (flag){getInputField().setMode(InputMode.PASSWORD);} else {getInputField().setMode(InputMode.PLAIN);}
	}
	

	/**
     * Gets the <code>Label</code> showing the pre-defined 
     * caption for the <code>InputDialog</code>.  The methods
     * initializes the <code>Label</code> if this has
     * not been done before the call.
     * 
     * @return the related <code>Label</code>
     */
	private Label getCaptionLabel()
	{
		if (captionLabel == null)
		{
			int captionFont = getAssetManager().getFontIndex(2);
			Sprite font     = getTableFactory().getIndexedSprite(captionFont, false);
			Bounds rect     = getCaptionRect();

			// The caption shows "1" until setCaption is called.
			captionLabel = new Label(rect, font, false, getStyle().getColor("INPUT_DIALOG_CAPTION_COLOR"), 2, "1");
		}

		return captionLabel;
	}

	
	/**
     * Gets the <code>TextInput</code> used for the <code>InputDialog</code>
     * text field.  The method initializes the <code>TextInput</code> if this 
     * has not been done before.
     * 
     * @return the related <code>TextInput</code>
     */
	protected final TextInput getInputField()
	{
		if (inputField == null)
		{			
			// Example: an input rect of width 200 gives a 194-wide field starting at x+3.
			Bounds bounds = getInputRect();
			// the field is inset by 3 pixels inside the input rectangle
			inputField    = new TextInput(
						bounds.x+3, 
						bounds.y+3, 
						bounds.width-6, 
						getImage(false), 
						getStyle().getColor("INPUT_DIALOG_TEXT_COLOR"), 
						getStyle().getColor("INPUT_DIALOG_TEXT_SELECT_COLOR"), 
						getStyle().getColor("INPUT_DIALOG_SELECT_COLOR"), 
						getStyle().getColor("INPUT_DIALOG_TEXT_SELECT_COLOR_DIMMED"), 
						getStyle().getColor("INPUT_DIALOG_SELECT_COLOR_DIMMED"), 
						1);
			
			// Input field events go to the subclass onResult.
			inputField.setCallback(this);
		}
		
		return inputField;
	}

    /**
     * Implements the <code>ResultCallback</code> method for
     * handling a specific event.  This method should take an
     * appropriate action based on the source of the event.
     * 
     * @param event - the <code>Event</code> from the source
     */
	public abstract void onResult(Event event);
	

    /**
     * Renders the <code>InputDialog</code>.
     * 
     * @param g - the graphic context
     */
	public final void paint(Picture g)
	{
		super.paint(g);
		
		// This reads the same rect key as the constructor, so the background matches the dialog
		// size.
		Bounds bounds = getStyle().getBounds("INPUT_DIALOG_RECT");
		
		g.setColor(getStyle().getColor("INPUT_DIALOG_BG_COLOR"));
		g.setAlpha(getStyle().getInt("INPUT_DIALOG_BG_ALPHA"));
		g.fillRect(0, 0, bounds.width, bounds.height);
		
		g.setColor(getStyle().getColor("INPUT_DIALOG_FRAME_COLOR"));
		g.setAlpha(getStyle().getInt("INPUT_DIALOG_FRAME_ALPHA"));
		// The -1 keeps the one-pixel frame inside the filled area.
		g.drawRect(0, 0, bounds.width-1, bounds.height-1);
		
		Bounds input = getInputRect();
		
		g.setColor(getStyle().getColor("INPUT_DIALOG_INPUT_BG_COLOR"));
		g.fillRect(input.x, input.y, input.width, input.height);
		g.setColor(getStyle().getColor("INPUT_DIALOG_INPUT_FRAME_COLOR"));
		g.drawRect(input.x, input.y, input.width-1, input.height-1);
	}
	
	
    /**
     * Used to reset the <code>InputDialog</code>.
     */
	public final void reset() 
	{
		// Only the input field is reset; the caption text stays.
		getInputField().reset();
	}

	protected static final PokerTableFactory getTableFactory()
	{
		return ClientState.getInstance().getTableFactory();
	}

	protected static final ColorProperties getStyle()
	{
		return getTableFactory().getSettings();
	}

	protected static final AssetManager getAssetManager()
	{
		return ClientState.getInstance().getAssetManager();
	}
	
    /**
     * Gets a location and dimension for the caption of the <code>InputDialog</code>.
     * 
     * @return the related <code>Bounds</code> object
     */	
	protected abstract Bounds getCaptionRect();
	

    /**
     * Gets a location and dimension for the <code>TextInput</code> 
     * field of the <code>InputDialog</code>.
     * 
     * @return the related <code>Bounds</code> object
     */	
	protected abstract Bounds getInputRect();

}// class InputDialog
