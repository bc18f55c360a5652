/*
 * Builds the lobby's widgets from one set of pictures and one colour theme, all loaded once in the
 * constructor. The constructor pulls numbered pictures from a ResourceHandler, cuts sprite sheets
 * into pieces with splitImages, and parses a properties blob into colorTheme. After that, each
 * create method passes those stored picture arrays, theme colours and sprites from the client's
 * image cache to a new widget. Font choice goes through getFont, which maps numbers 0 to 4 to
 * cached sprites, or through selectFont, which picks by size and highlight; some callers first
 * translate an index through fontLookup. The same stored arrays are handed to every widget built
 * from them.
 */
package app.lobby;

import app.lobby2.ClientState;
import app.lobby2.ImageArray;
import app.lobby2.UiFactory;
import app.game.BaseComponent;
import app.game.ResourceHandler;
import app.game.ResultCallback;
import app.assets.AssetManager;
import app.config.ColorProperties;
import textedit.TextArea;
import app.ui.Bounds;
import app.ui.Font;
import app.ui.Picture;
import app.ui.Sprite;

import app.widget.Button;
import app.widget.ComboBox;
import app.widget.IconSet;
import app.widget.Label;
import app.widget.ListBox;
import app.widget.MultilineText;
import app.widget.NoteIcon;
import app.widget.Panel;
import app.widget.ScrollBar;
import app.widget.ScrollPanel;
import app.widget.Slider;
import app.widget.TabBar;
import app.widget.Table;
import app.widget.TextInput;
import app.widget.Tooltip;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Constructing it needs ClientState to already supply an image cache and an asset manager, because
 * both are fetched during construction.
 */
public class LobbyCompFactory implements UiFactory {
	private Font defaultFont;
	
	/**
	 * Four slots holding two distinct pictures: slots 0 and 1 are the left half of the chip sheet,
	 * and slots 2 and 3 are the right half.
	 */
	private Picture [] chipImages;
	/**
	 * Each four-slot button array repeats its first picture in slots 0 and 1, so three pictures
	 * are loaded for four slots.
	 */
	private Picture [] textButtonImages;
	private Picture [] dropdownButtonImages;
	private Picture [] hilightedButtonImages;
	private Picture [] standardButtonImages;
	/**
	 * Seven icons, indexed 0 to 6. Both getPlayerNoteIcon and createNoteIcon check against that
	 * range.
	 */
	private Picture [] playerNoteIcons;
	private Picture [] checkboxImages;
	private Picture [] radioButtonImages;
	private Picture [] sliderImages;
	/**
	 * Six pieces cut from one horizontal sheet: four 14-pixel-wide pieces followed by two
	 * 15-pixel-wide pieces.
	 */
	private Picture [] darkBorderImages;
	/**
	 * Six pieces cut from one vertical sheet: four 14-pixel-tall pieces followed by two
	 * 15-pixel-tall pieces.
	 */
	private Picture [] borderImages;
	private Picture [] tabImages;
	private Picture [] selectedTabImages;
	private Picture [] tabLeftImages;
	private Picture [] disabledButtonImages;
	
	private Picture helpIcon;
	private Picture infoIcon;
    private Picture warningIcon;
    private Picture errorIcon;
    private Picture spinnerIcon;
    
    private Picture closeIcon;
    private Picture minimizeIcon;
    private Picture comboArrow;
    
    private Picture checkMark;
    private Picture radioMark;
	
	/**
	 * Built at the end of the constructor, so calling any colour getter before construction
	 * finishes would find it null.
	 */
	private ColorProperties colorTheme;
	private AssetManager fontLookup;
	
	/**
	 * Source of every Sprite handed out by getFont and selectFont, which read indexes 0 to 4 from
	 * it.
	 */
	private ImageArray fontFactory;
	
	/**
	 * Each colour getter reads colorTheme by key on every call; nothing is cached here.
	 */
	public final int getGraphicsProgressColor() {
		return colorTheme.getColor("GRAPHICS_PROGRESS_COLOR");
	}
	
	public final int getTableHeaderColor() {
		return colorTheme.getColor("TABLE_HEADER_COLOR");
	}
	
	public final int getBackgroundColor() {
		return colorTheme.getColor("BACKGROUND_COLOR");
	}
	
	
	public LobbyCompFactory
    (
        ResourceHandler resources
    )
    {
		defaultFont = resources.getTheme(10);
		fontFactory = ClientState.getInstance().getImageCache();
		
		// Slot 3 reuses the same picture as slot 3 of hilightedButtonImages.
		textButtonImages = new Picture [4];
		textButtonImages[0] = resources.getPicture(30);
		textButtonImages[1] = resources.getPicture(30);
		textButtonImages[2] = resources.getPicture(31);
		textButtonImages[3] = resources.getPicture(34);
		
		hilightedButtonImages = new Picture [4];
		hilightedButtonImages[0] = resources.getPicture(32);
		hilightedButtonImages[1] = resources.getPicture(32);
		hilightedButtonImages[2] = resources.getPicture(33);
		hilightedButtonImages[3] = resources.getPicture(34);
		
		dropdownButtonImages = new Picture [4];
		dropdownButtonImages[0] = resources.getPicture(2000);
		dropdownButtonImages[1] = resources.getPicture(2000);
		dropdownButtonImages[2] = resources.getPicture(2001);
		dropdownButtonImages[3] = resources.getPicture(2002);
		
		standardButtonImages = new Picture [4];
		standardButtonImages[0] = resources.getPicture(2100);
		standardButtonImages[1] = resources.getPicture(2100);
		standardButtonImages[2] = resources.getPicture(2101);
		standardButtonImages[3] = resources.getPicture(2102);
		
		playerNoteIcons = new Picture [7];
		playerNoteIcons[0] = resources.getPicture(1100);
		playerNoteIcons[1] = resources.getPicture(1101);
		playerNoteIcons[2] = resources.getPicture(1102);
		playerNoteIcons[3] = resources.getPicture(1103);
		playerNoteIcons[4] = resources.getPicture(1104);
		playerNoteIcons[5] = resources.getPicture(1105);
		playerNoteIcons[6] = resources.getPicture(1106);

		Picture chips = resources.getPicture(1110);
		chipImages = new Picture [4];
		// The chip sheet is cut into a left half and a right half, and each half fills two slots.
		Picture [] halves = splitHorizontal(chips, 2);
		chipImages[0] = halves[0];
		chipImages[1] = halves[0];
		chipImages[2] = halves[1];
		chipImages[3] = halves[1];
		
		helpIcon = resources.getPicture(1004);
        infoIcon = resources.getPicture(1005);
        warningIcon = resources.getPicture(1006);
        errorIcon = resources.getPicture(1007);
        spinnerIcon = resources.getPicture(1008);

		// The checkbox sheet becomes two equal-width pieces and the radio sheet becomes three;
		// createPanel and createRadioButton pass these arrays on.
		checkboxImages = splitHorizontal(resources.getPicture(40), 2);
		radioButtonImages = splitHorizontal(resources.getPicture(50), 3);
		
		// Dark borders.
		Picture darkBorderSheet = resources.getPicture(60);
		darkBorderImages = new Picture[6];
		
		for (int i = 0; i < 4; i++) {
			// Pieces sit side by side at x = 0, 14, 28 and 42, each 14 by 15.
			darkBorderImages[i] = darkBorderSheet.getSubImage(i * 14, 0, 14, 15);
		}
		for (int i = 0; i < 2; i++) {
			// The wider pieces start after the four narrow ones: x = 56 for i = 0 and x = 71 for i
			// = 1, each 15 by 15.
			darkBorderImages[i+4] = darkBorderSheet.getSubImage(i * 15 + 14*4, 0, 15, 15);
		}
		
		// Light borders.
		Picture borderSheet = resources.getPicture(61);
		borderImages = new Picture[6];
		
		for (int i = 0; i < 4; i++) {
			// Same cut as the dark sheet, turned on its side: y = 0, 14, 28 and 42 at 15 by 14,
			// then y = 56 and 71 at 15 by 15.
			borderImages[i] = borderSheet.getSubImage(0, i * 14, 15, 14);
		}
		for (int i = 0; i < 2; i++) {
			borderImages[i+4] = borderSheet.getSubImage(0, i * 15 + 14*4, 15, 15);
		}
		
		// Slider images.
		Picture sliderSheet = resources.getPicture(84);
		Picture sliderEnd = resources.getPicture(86);
		
		// One column and two rows, so split[0] is the top half and split[1] is the bottom half.
		// Slot 3 comes from a separate picture rather than from the sheet.
		Picture [] split = splitImages(sliderSheet, 1, 2);
		if (split != null) {
			sliderImages = new Picture[4];
			sliderImages[0] = split[0];
			sliderImages[1] = sliderImages[0];
			sliderImages[2] = split[1];
			sliderImages[3] = sliderEnd;
		}

		disabledButtonImages = new Picture [4];
		disabledButtonImages[0] = resources.getPicture(87);
		disabledButtonImages[1] = resources.getPicture(87);
		disabledButtonImages[2] = resources.getPicture(88);
		// Slot 3 repeats the slot 0 picture instead of loading a third one.
		disabledButtonImages[3] = resources.getPicture(87);
		
		// Button Tab Images
		tabImages = new Picture[2];
		tabImages[0] = resources.getPicture(70);
		tabImages[1] = resources.getPicture(71);
		
		selectedTabImages = new Picture[2];
		selectedTabImages[0] = resources.getPicture(72);
		selectedTabImages[1] = resources.getPicture(73);
		
		tabLeftImages = new Picture[2];
		tabLeftImages[0] = resources.getPicture(74);
		tabLeftImages[1] = resources.getPicture(75);
		
		// Icons
        closeIcon = resources.getPicture(80);
        radioMark = resources.getPicture(81);
        checkMark = resources.getPicture(82);
        minimizeIcon = resources.getPicture(83);
        comboArrow = resources.getPicture(85);
        
		// The theme colours come from a raw byte resource in java.util.Properties format.
		ByteArrayInputStream in = new ByteArrayInputStream(resources.getBytes(100));
		Properties prop = new Properties();
		try {
			prop.load(in);
		} catch (IOException e) {
			// A read failure becomes an Error, so the factory is never built with an empty theme.
			throw new Error("failed to read properties");
		}
		colorTheme = new ColorProperties();
		colorTheme.load(prop);
		
		// Assigned last. Methods that use fontLookup, such as getFontIndex and
		// createStandardButton, rely on the constructor having completed.
		fontLookup = ClientState.getInstance().getAssetManager();
	}
	
	public final int getFontIndex(int index)
	{
	    // Delegates to the asset manager. Callers such as createStandardButton and createTabs then
	    // feed the result to getFont as a font number.
	    return fontLookup.getFontIndex(index);
	}
	
	public final Picture getPlayerNoteIcon(int index)
	{
	    // Anything outside 0 to 6 throws here, whereas createNoteIcon returns null for the same
	    // range instead.
	    if((index < 0) || (index > 6)) {
	        throw new RuntimeException("LobbyCompFactory - not any player notes icon with that id");
	    }

		return playerNoteIcons[index];
	}
	
	public final Font getDefaultFont()
	{
	    return null;
	}
	
	public final Picture getChipImage()
	{
		// Returns the left half of the chip sheet, the same picture held in slots 0 and 1.
		return chipImages[0];
	}

	/**
	 * Cuts the image into a grid and returns the pieces row by row, so the piece at row r and
	 * column c sits at r*nCol+c.
	 */
	private Picture [] splitImages(Picture image, int nCol, int nRow) {
		Picture[] pieces = new Picture[nCol*nRow];
		for (int r = 0; r < nRow; r++) {
			// Edges are computed with integer division from the full size, so leftover pixels go
			// to later pieces. Height 25 over 2 rows gives y ranges 0 to 12 and 12 to 25, so the
			// heights are 12 and 13 and the pieces touch without gaps.
			int y1 = image.getHeight()*r/nRow;
			int y2 = image.getHeight()*(r+1)/nRow;
			int h = y2 - y1;
			for (int c = 0; c < nCol; c++) {
				int x1 = image.getWidth()*c/nCol;
				int x2 = image.getWidth()*(c+1)/nCol;
				int w = x2 - x1;
				pieces[r*nCol+c] = image.getSubImage(x1, y1, w, h);
			}
		}
		
		return pieces;
	}
	
    private Picture [] splitHorizontal(Picture image, int parts) {
		// A single-row split, so the pieces run left to right.
		return splitImages(image, parts, 1);
    }

	public final Sprite getFont(int fontNumber) {
		// Numbers 0 to 4 select the cached sprite with the same index; any other value, including
		// negatives, falls back to sprite 2.
		if (fontNumber == 0)
			return fontFactory.getSprite(0);
		else if (fontNumber == 1)
			return fontFactory.getSprite(1);
		else if (fontNumber == 2)
			return fontFactory.getSprite(2);
		else if (fontNumber == 3)
			return fontFactory.getSprite(3);
		else if (fontNumber == 4)
			return fontFactory.getSprite(4);
		else
			return fontFactory.getSprite(2);
    }
	
	public final IconSet createNoteIconSet(int x, int y)
    {
        // Only indices 0 to 5 are copied, so the set holds six icons. Icon 6 stays reachable
        // through createNoteIcon and getPlayerNoteIcon.
        Picture [] icons = new Picture[6];

        for (int i = 0; i < icons.length; i++)
        {
            icons[i] = playerNoteIcons [i];
        }

        return new IconSet(x, y, 10, icons);
    } 
	
	public final NoteIcon createNoteIcon(int x, int y, int index) {
	    // Out-of-range indexes yield null rather than an exception, so callers must check the
	    // result.
	    if((index < 0) || (index > 6)) {
	        return null;
	    } else {
	        return new NoteIcon(x, y, 10, playerNoteIcons[index]); 
	    }
	}
	
	public final Button createChip(int x, int y) {
		// Passes only the chip pictures and a position, with no text, font or colours.
		return new Button (chipImages, x, y);
	}
	
	public final Button createStandardButton(Bounds bounds, String text) {
		// The font is found in two steps: fontLookup maps index 0 to a font number, then getFont
		// turns that number into a sprite.
		return new Button (
			textButtonImages,
			getFont(fontLookup.getFontIndex(0)),
			new int [] 
			{
				colorTheme.getColor("STANDARD_BUTTON_TEXT_NORMAL_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_HILIGHT_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_DOWN_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_DISABLED_COLOR")
			},
			bounds,
			text);
	}
	
    
    public final Button createSmallButton(int x, int y) {
        // The size comes from the first disabled-button picture, so the button matches that image
        // exactly and carries no text.
        return new Button (
            disabledButtonImages,
            getFont(0),
            new int [] {
                colorTheme.getColor("STANDARD_BUTTON_TEXT_NORMAL_COLOR"),
                colorTheme.getColor("STANDARD_BUTTON_TEXT_HILIGHT_COLOR"),
                colorTheme.getColor("STANDARD_BUTTON_TEXT_DOWN_COLOR"),
                colorTheme.getColor("STANDARD_BUTTON_TEXT_DISABLED_COLOR")
            },
            new Bounds(x, y, disabledButtonImages[0].getWidth(), disabledButtonImages[0].getHeight()),
            "");
    }

	
	public final Button createHilightedButton(Bounds bounds, String text) {
		// Uses font number 0 by default.
		return createHilightedButton(bounds, text, 0);
	}
	
	public final Button createHilightedButton(Bounds bounds, String text, int index) {
		// index goes straight to getFont as a font number, so values outside 0 to 4 fall back to
		// sprite 2.
		return new Button (
			hilightedButtonImages,
			getFont(index),
			new int [] {
				colorTheme.getColor("HILIGHTED_BUTTON_TEXT_NORMAL_COLOR"),
				colorTheme.getColor("HILIGHTED_BUTTON_TEXT_HILIGHT_COLOR"),
				colorTheme.getColor("HILIGHTED_BUTTON_TEXT_DOWN_COLOR"),
				colorTheme.getColor("HILIGHTED_BUTTON_TEXT_DISABLED_COLOR")
			},
			bounds,
			text);
	}
	
	
	
	public final ComboBox createComboBox(Bounds bounds) {
	    
	    // The four border arrays follow the same pattern as in createScrollBar's light set: slots
	    // 0 and 2, slots 1 and 3, then pieces 5 and 4. The row colours are read freshly from the
	    // theme for this box.
	    return new ComboBox(
	    		bounds, 
				112,
				getFont(0),
				new Picture [] { minimizeIcon, minimizeIcon, minimizeIcon, minimizeIcon },
				new Picture [] { comboArrow, comboArrow, comboArrow, comboArrow },
				sliderImages,
				new int[] {
					colorTheme.getColor("COMBO_BOX_NORMAL_COLOR"),
					colorTheme.getColor("COMBO_BOX_HILITED_COLOR"),
					colorTheme.getColor("COMBO_BOX_DOWN_COLOR"),
					colorTheme.getColor("COMBO_BOX_DISABLED_COLOR")
				},
				loadRowColors(),
				new Picture [] {
					borderImages[0],
					borderImages[0],
					borderImages[2],
					borderImages[0]
				},
				new Picture [] {
					borderImages[1],
					borderImages[1],
					borderImages[3],
					borderImages[1]
				},
				new Picture [] {
					borderImages[5],
					borderImages[5]
				},
				new Picture [] {
					borderImages[4],
					borderImages[4]
				}
				);
	}
	
	public final Button createPlainButton(Bounds bounds, String text) {
		return new Button (
			standardButtonImages,
			getFont(0),
			new int [] {
				colorTheme.getColor("STANDARD_BUTTON_TEXT_NORMAL_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_HILIGHT_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_DOWN_COLOR"),
				colorTheme.getColor("STANDARD_BUTTON_TEXT_DISABLED_COLOR")
			},
			bounds,
			text);
	}
	
	public final Label createLabelWithFont(int x, int y, String text, int fontIndex) {
		// fontIndex is translated through fontLookup before getFont sees it, and x is shifted
		// right by 15. createLabelInFont itself applies no shift.
		return createLabelInFont(x+15, y, text, fontLookup.getFontIndex(fontIndex));
	}
	
	public final Label createLabel(int x, int y, String text) {
		// Also shifts x by 15 and uses the non-highlighted big sprite (index 2). For example, x =
		// 10 places the label at 25.
		return createLabel(x+15, y, text, false, true);
	}
	
	public final Panel createPanel(int x, int y, Label label) {
		// Raised by 4. createRadioButton below lowers its panel by 2 instead.
		return new Panel(x, y-4, checkboxImages, label);
	}
	
	public final Panel createScrollPanel(int x, int y, Label label) {
		// Raised by the same 4 pixels as createPanel.
		return new ScrollPanel(x, y-4, checkboxImages, label);
	}
	
	public final Panel createRadioButton(int x, int y, Label label) {
		return new Panel(x, y+2, radioButtonImages, label);
	}
	
	public final ScrollBar createScrollBar(int x, int y, int length, boolean dark) {
		Picture [] images;
		// Both sets have six pieces. Pieces 0 and 2 fill the first four-slot array, pieces 1 and 3
		// the second, and pieces 5 and 4 the two pairs.
		if (dark) {
			images = darkBorderImages;
		} else {
			images = borderImages;
		}
		return new ScrollBar(
				new Picture [] {
					images[0],
					images[0],
					images[2],
					images[0]
				},
				new Picture [] {
					images[1],
					images[1],
					images[3],
					images[1]
				},
				new Picture [] {
					images[5],
					images[5]
				},
				new Picture [] {
					images[4],
					images[4]
				},
				x,
				y,
				length,
				dark
				);
	}
	
	public final TextInput createTextInput(int x, int y, int width, int lines, boolean isBig, boolean hilite) {
		Sprite sprite = selectFont(hilite, isBig);
		// Insets the field by 4 pixels on each side and 2 from the top. For example, x = 10 and
		// width = 100 give a field at x = 14 that is 92 wide.
		return new TextInput(x+4, y+2, width-8, sprite,
			colorTheme.getColor("TEXT_INPUT_TEXT_COLOR"),
			colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR"),
			colorTheme.getColor("TEXT_INPUT_SELECT_COLOR"),
			colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR_DIMMED"),
			colorTheme.getColor("TEXT_INPUT_SELECT_COLOR_DIMMED"),
			lines);
	}
	
	public final TextInput createTextInputWithFrame(int x, int y, int width, int lines, int minLength)
	{
	    // Always uses sprite 2 and adds a frame colour and extra settings that createTextInput
	    // does not pass.
	    TextInput input = new TextInput(x+4, y+2, width-8, getFont(2), 
		colorTheme.getColor("TEXT_INPUT_TEXT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_SELECT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR_DIMMED"),
		colorTheme.getColor("TEXT_INPUT_SELECT_COLOR_DIMMED"),
		colorTheme.getColor("TEXT_INPUT_FRAME_COLOR"),
		lines,
		-1,
		minLength,
		true,
		true);
		
		// The background is set after construction, because the constructor receives no background
		// colour.
		input.setBackgroundColor(colorTheme.getColor("TEXT_INPUT_BACKGROUND_COLOR"));
	    
		return input;
	}
	
	public final TextInput createTextInputPlain(int x, int y, int width, int lines)
	{
	    TextInput input = new TextInput(x+4, y+2, width-8, getFont(2), 
		colorTheme.getColor("TEXT_INPUT_TEXT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_SELECT_COLOR"),
		colorTheme.getColor("TEXT_INPUT_TEXT_SELECT_COLOR_DIMMED"),
		colorTheme.getColor("TEXT_INPUT_SELECT_COLOR_DIMMED"),
		lines);
		
		input.setBackgroundColor(colorTheme.getColor("TEXT_INPUT_BACKGROUND_COLOR"));
	    
		return input;
	}
	
	public final TextArea createEditField(int x, int y, String data, int xSize, int ySize)
	{
	    // Positions and sizes are passed unchanged, without the inset the TextInput factories
	    // apply. Only the selection colour is themed.
	    TextArea editField = new TextArea(x, y, data, xSize, ySize);
	    editField.setSelectionColor(colorTheme.getColor("TEXT_INPUT_SELECT_COLOR"));
	    
	    return editField;
	}
	
	public final Tooltip createTooltip(Bounds containerBounds) {
		
		// Tooltip colours and sizes come from the graphics theme held by ClientState, not from
		// this factory's colorTheme.
		ColorProperties prefs = ClientState.getInstance().getGraphicsTheme().getButtonTexts();
		
		Tooltip tooltip = new Tooltip(
			prefs.getColor("PREFS_TOOLTIP_BG_COLOR"), 
			prefs.getColor("PREFS_TOOLTIP_TEXT_COLOR"), 
			selectFont(false, true), 
			prefs.getInt("PREFS_TOOLTIP_PADDING_WIDTH"), 
			prefs.getInt("PREFS_TOOLTIP_PADDING_HEIGHT"), 
			prefs.getColor("PREFS_TOOLTIP_FRAME_COLOR"), 
			prefs.getInt("PREFS_TOOLTIP_FRAME_SIZE"), 
			prefs.getInt("PREFS_TOOLTIP_WIDTH"),
			containerBounds,
			new app.ui.Dimension(prefs.getInt("PREFS_TOOLTIP_MOUSE_WIDTH"), prefs.getInt("PREFS_TOOLTIP_MOUSE_HEIGHT")));
		
		// Starts hidden; showing it is left to the caller.
		tooltip.setVisible(false);
		
		return tooltip;
	}
	
	
	public final Label createLabelInFont(int x, int y, String text, int fontIndex) {
		// fontIndex here is a font number passed directly to getFont, with no fontLookup step. The
		// bounds fit the text exactly, so changing the text later does not resize this label.
		Sprite sprite = getFont(fontIndex);
		return new Label(
			new Bounds(x, y, sprite.stringWidth(text), sprite.getHeight()),
			sprite,
			false,
			colorTheme.getColor("LABEL_DEFAULT_COLOR"),
			0,
			text
		);
	}
	
	
	public final Label createLabel(int x, int y, String text, boolean hilite, boolean isBig) {
		// Sizing works as in createLabelInFont, except that the sprite is picked by size and
		// highlight.
		Sprite sprite = selectFont(hilite, isBig);
		return new Label(
			new Bounds(x, y, sprite.stringWidth(text), sprite.getHeight()),
			sprite,
			false,
			colorTheme.getColor("LABEL_DEFAULT_COLOR"),
			0,
			text
		);
	}
	
	public final Label createWrappedLabel(int x, int y, int width, int lines, boolean hilite, boolean isBig) {
	    // Alignment 0 is the value the plain labels above also pass.
	    return createWrappedLabel(x, y, width, lines, hilite, isBig, 0);
	}
	
	/**
	 * lines is a number of text lines. Three lines of a 12-pixel sprite give a 36-pixel box. The
	 * label starts with empty text.
	 */
	public final Label createWrappedLabel(int x, int y, int width, int lines, boolean hilite, boolean isBig, int alignment) {
		Sprite sprite = selectFont(hilite, isBig);
		return new Label(
			new Bounds(x, y, width, sprite.getHeight() * lines),
			sprite,
			false,
			colorTheme.getColor("LABEL_DEFAULT_COLOR"),
			alignment,
			""
		);
	}
	
	public final Sprite selectFont(boolean hilite, boolean isBig) {
		// Big fonts use sprites 2 and 3, small fonts use 0 and 1, and the higher number of each
		// pair is the highlighted one.
		if (isBig) {
			return hilite ? fontFactory.getSprite(3) : fontFactory.getSprite(2);
		}
		else {
			return hilite ? fontFactory.getSprite(1) : fontFactory.getSprite(0);
		}
	}
	
	public final ListBox createList(Bounds bounds, int [] columnWidths, ScrollBar scrollBar) {
		ListBox list = new ListBox(
			bounds,
			16,
			columnWidths,
			getFont(0),
			colorTheme.getColor("LIST_FG_COLOR"),
			loadRowColors(),
			colorTheme.getColor("LIST_SELECT_COLOR"),
			scrollBar
		);
		// The divider and the selected-text colour are set after construction because the ListBox
		// constructor does not take them.
		list.setRowDivider(
			true,
			colorTheme.getColor("LIST_ROW_DIVIDER_COLOR")
		);
		list.setTextSelectColor(colorTheme.getColor("LIST_TEXT_SELECT_COLOR"));
		return list;
	}
	
	private int [] loadRowColors() {
		// The theme stores a count followed by numbered keys. A count of 3 reads LIST_ROW_COLOR0,
		// LIST_ROW_COLOR1 and LIST_ROW_COLOR2. A count of 0 yields an empty array, and a negative
		// count makes the array allocation throw.
		int length = colorTheme.getInt("LIST_ROW_COLORS");
		int [] colors = new int [length];
		for (int i = 0; i < length; i++) {
			colors[i] = colorTheme.getColor(new StringBuffer().append("LIST_ROW_COLOR").append(i).toString());
		}
		return colors;
	}
	
	public final Table createTable(Bounds bounds)
	{
	    // The header labels are fixed here and must stay in step with columnWidths, one width per
	    // label. The widths add up to 100.
	    String[] header = {
                "Tournament",
                "Game",
                "Buy-in",
                "Status",
                "Entrants"};
	    
	    int[] columnWidths = {
                30,
                20,
                20,
                15,
                15};
	    
	    // 0xFFFFFF is passed literally in place of a theme key. The border arrays use the same
	    // light-set layout as createComboBox.
	    return new Table(bounds, 
					     selectFont(false, false),
					     columnWidths,
					     header, 
					     colorTheme.getColor("LIST_FG_COLOR"),
					     0xFFFFFF,
					     colorTheme.getColor("LIST_SELECT_COLOR"),
					     getTableHeaderColor(),
					     loadRowColors(),
					     new Picture [] {
			borderImages[0],
			borderImages[0],
			borderImages[2],
			borderImages[0]},
			new Picture [] {
			borderImages[1],
			borderImages[1],
			borderImages[3],
			borderImages[1]},
			new Picture [] {
			borderImages[5],
			borderImages[5]},
			new Picture [] {
			borderImages[4],
			borderImages[4]}
		        );
	}
	
	public final MultilineText createMultilineText(Bounds bounds, ScrollBar scrollBar) {
		return new MultilineText(
			bounds,
			14,
			getFont(0),
			colorTheme.getColor("MULTILINE_TEXT_DISPLAY_FG_COLOR"),
			scrollBar
		);
	}
	
	public final Slider createSlider(int x, int y, int w) {
		// The knob starts at the right end of the track. For example, with w = 100 and a 12-pixel
		// knob picture it sits at x = 88.
		Button knob = new Button (sliderImages, w - sliderImages[0].getWidth(), 0);
		return new Slider(x, y, knob);
	}
	
	public final TabBar createTabs(int x, int y, int width, String text, boolean selected) {
		// getFontIndex(0) and getFontIndex(1) go through fontLookup, and the results are used here as
		// font numbers.
		return createTabs(x, y, width, text, selected, getFontIndex(0), getFontIndex(1));
	}
	
	public final TabBar createTabs(int x, int y, int width, String text, boolean selected, int textIndex, int selectedTextIndex) {
		// Both numbers go straight to getFont, so values outside 0 to 4 fall back to sprite 2.
		Sprite font = getFont(textIndex);
		Sprite selectedFont = getFont(selectedTextIndex);
		// The selected flag only chooses the picture pair. The selected font and colour are set on
		// every tab regardless.
		TabBar tab = new TabBar(
			selected ? selectedTabImages : tabImages,
			colorTheme.getColor("TAB_TEXT_COLOR"),
			font,
			x,
			y,
			width,
			text
			);
		tab.setSelectedFont(selectedFont);
		tab.setSelectedTextColor(colorTheme.getColor("TAB_SELECTED_TEXT_COLOR"));
		return tab;
	}
	
	public final TabBar createTabs(int x, int y, int width, String text, int textIndex, int selectedTextIndex) {
		Sprite font = getFont(textIndex);
		Sprite selectedFont = getFont(selectedTextIndex);
		// This overload always uses tabLeftImages and has no selected flag.
		TabBar tab = new TabBar(
			tabLeftImages,
			colorTheme.getColor("TAB_TEXT_COLOR"),
			font,
			x,
			y,
			width,
			text
			);
		tab.setSelectedFont(selectedFont);
		tab.setSelectedTextColor(colorTheme.getColor("TAB_SELECTED_TEXT_COLOR"));
		return tab;
	}
	
	public final void drawCloseIcon(Picture g, Bounds bounds) {
	    g.drawImage(closeIcon, bounds);
	}
	
	public final void drawMinimizeIcon(Picture g, Bounds bounds) {
	    g.drawImage(minimizeIcon, bounds);
	}
	
	public final void drawAt(Picture g, int x, int y, int space, int count) {
	    // The height grows by 16 per count plus 4, so count 3 gives a 52-pixel-tall area for the
	    // minimize icon.
	    drawMinimizeIcon(g, new Bounds(x, y, space, 16 * count + 4));
	}
	
	public static final Button createButtonWithListener(Bounds bounds, String label, BaseComponent container, ResultCallback callback)
	{
	    // Static, so it works on the factory held by ClientState rather than on any particular
	    // instance.
	    LobbyCompFactory factory = ClientState.getInstance().getLobbyFactory();
	    
	    Button button = factory.createStandardButton(bounds, label);
	    
	    // The button is added to the container before its callback is set, and the same button is
	    // returned so the caller can keep a reference.
	    container.add(button);
	    
	    button.setCallback(callback);
	    
	    return button;
    }
	
}
