package app.lobby2;

import app.game.ResourceHandler;
import app.config.ColorProperties;
import app.ui.Picture;
import app.widget.Label;
import app.widget.Panel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

//##########################################################################################
/**This class stores the images and properties of the graphics theme.
 */
public class ImageResources
//##########################################################################################
{
	//*****************************************************************************************
	// Ressourcen Fields
	//*****************************************************************************************
	private Picture backgroundImage;
	private Picture seatImage;
	private Picture potImage;
	private Picture timerImage;
	/**
	 * Holds three 10 by 10 tiles cut from one sheet. See the constructor for their order.
	 */
	private Picture[] checkBoxImages;
	private ColorProperties labelTexts;
	private ColorProperties buttonTexts;
  private ColorProperties infoTexts;
	private ColorProperties buildTexts;
	private Picture dealerButtonImage;
	private Picture foldButtonImage;
	private Picture checkButtonImage;
	private Picture callButtonImage;
	private Picture raiseButtonImage;
  	/**
  	 * Holds four pictures, and entries 0 and 1 come from the same picture id.
  	 */
  	private Picture[] buttonFaces;
  
//*****************************************************************************************
/**
 * Creates a graphics theme using the ResourceHandler.
 *
 */
  public ImageResources(final ResourceHandler handler)
//-----------------------------------------------------------------------------------------
  {
    backgroundImage=handler.getPicture(1000);
    seatImage=handler.getPicture(1001);
    potImage=handler.getPicture(1009);
    timerImage = handler.getPicture(1002);
    // The sheet must be at least 30 by 10 pixels to hold the three tiles cut below.
    Picture checkBoxSheet = handler.getPicture(1003);
    checkBoxImages = new Picture[3];
    // The tiles lie side by side at x 0, 10 and 20. The tile at x 0 goes to index 1 and the one at
    // x 10 to index 0, so array order differs from sheet order.
    checkBoxImages[1] = checkBoxSheet.getSubImage(0, 0, 10, 10);
    checkBoxImages[0] = checkBoxSheet.getSubImage(10, 0, 10, 10);
    checkBoxImages[2] = checkBoxSheet.getSubImage(20, 0, 10, 10);
    //property files
    labelTexts = new ColorProperties();
    // Each ColorProperties wraps one property resource. If any read fails, loadProperties throws
    // and construction stops, leaving no half-built theme.
    labelTexts.load(loadProperties(handler, 500));
		buttonTexts = new ColorProperties();
	  buttonTexts.load(loadProperties(handler,502));
    infoTexts = new ColorProperties();
	  infoTexts.load(loadProperties(handler,503));
		buildTexts = new ColorProperties();
	  buildTexts.load(loadProperties(handler, 504));
    //button images
    dealerButtonImage=handler.getPicture(1004);
    foldButtonImage=handler.getPicture(1005);
    checkButtonImage=handler.getPicture(1006);
    callButtonImage=handler.getPicture(1007);
    raiseButtonImage=handler.getPicture(1008);

	 	buttonFaces = new Picture[4];
	 	buttonFaces[0] = handler.getPicture(35);
	 	buttonFaces[1] = handler.getPicture(35);
	 	buttonFaces[2] = handler.getPicture(36);
	 	buttonFaces[3] = handler.getPicture(34);
    }

  /**
   * Turns a byte resource into Properties. Properties.load reads the bytes as ISO 8859-1, so other
   * characters must be written as escapes. An IOException becomes an Error, so a bad resource
   * stops construction instead of leaving empty texts.
   */
  private Properties loadProperties(ResourceHandler handler, int id)
//-----------------------------------------------------------------------------------------
  {
    ByteArrayInputStream byteStream = new ByteArrayInputStream(handler.getBytes(id));
		Properties properties = new Properties();
    try
    {
    	properties.load(byteStream);
    }
    catch (IOException e)
    {
      throw new Error("failed to read properties with id " + id);
    }
    return properties;
   }

//*****************************************************************************************
  /**Returns the faces of a text button.
   */
  public final Picture[] getButtonFaces()
//-----------------------------------------------------------------------------------------
 {
  return buttonFaces;
 } // eof method

//*****************************************************************************************
  /**Returns the background image.
   */
  public final Picture getBackgroundImage()
  //-----------------------------------------------------------------------------------------
  {
    return backgroundImage;
  } // eof method

  //*****************************************************************************************
  /**Returns the seat image.
   */
  public final Picture getSeatImage()
//-----------------------------------------------------------------------------------------
  {
    return seatImage;
  } // eof method

//*****************************************************************************************
/**
 * Returns the image of the pot
 *
 */
  public final Picture getPotImage(){
      return potImage;
  }



  //*****************************************************************************************
  /**Returns the image of the player timer.
   */
  public final Picture getTimerImage()
  //-----------------------------------------------------------------------------------------
  {
    return timerImage;
  } // eof method

//*****************************************************************************************
	/**Creates a check box or radio button with the given label.
	 */
	public final Panel createCheckBox(int xPos,int yPos,Label label)
	//-----------------------------------------------------------------------------------------
	{
	  // The panel receives checkBoxImages in their array order, not in sheet order.
	  return new Panel(xPos,yPos,checkBoxImages,label);
	} // eof method

  //*****************************************************************************************
  /**Returns the color properties for labels.
   */
  public final ColorProperties getLabelTexts()
  //-----------------------------------------------------------------------------------------
  {
    return labelTexts;
  } // eof method

//*****************************************************************************************
	/**Returns the color properties for the button texts.
	 */
	public final ColorProperties getButtonTexts()
	//-----------------------------------------------------------------------------------------
	{
	  return buttonTexts;
	} // eof method

	//*****************************************************************************************
	/**Returns the color properties for the info texts.
	 */
	public final ColorProperties getInfoTexts()
	//-----------------------------------------------------------------------------------------
	{
	  return infoTexts;
	} // eof method

   /**
    * This is read from the info texts, not from the build texts that getBuildNumber uses.
    */
   public final String getProductId()
//-----------------------------------------------------------------------------------------
  {
     return infoTexts.getString("PRODUCT_ID");
  }

	 //*****************************************************************************************
	 /**Returns the build number.
	  */
	 public final String getBuildNumber()
	 //-----------------------------------------------------------------------------------------
	 {
	   return buildTexts.getString("RES_BUILD");
	 } // eof method


//*****************************************************************************************
	/**Returns the image for the button for changing the dealer.
	 */
	public final Picture getDealerButtonImage()
	//-----------------------------------------------------------------------------------------
	{
	  return dealerButtonImage;
	} // eof method

//*****************************************************************************************
	/**Returns the image for the button for ending the turn.
	 */
	public final Picture getFoldButtonImage()
	//-----------------------------------------------------------------------------------------
	{
	  return foldButtonImage;
	} // eof method

//*****************************************************************************************
	/**Returns the image for the button for a check.
	 */
	public final Picture getCheckButtonImage()
	//-----------------------------------------------------------------------------------------
	{
	  return checkButtonImage;
	} // eof

//*****************************************************************************************
	/**Returns the image for the button for a call.
	 */
	public final Picture getCallButtonImage()
	//-----------------------------------------------------------------------------------------
	{
	  return callButtonImage;
	} // eof method

//*****************************************************************************************
	/**Returns the image for the button for a raise.
	 */
	public final Picture getRaiseButtonImage()
	//-----------------------------------------------------------------------------------------
	{
	  return raiseButtonImage;
	} // eof method
   }
