/*
 * Loads a table's look from a ResourceHandler, all in the constructor. A properties resource
 * becomes the ColorProperties settings, and numbered pictures are read whole or cut from sheets
 * into frames. After that the fields are only read, through getters and through builders for popup
 * menus, menu items, buttons, a scroll bar, a note icon and labels. Sprites come from the image
 * array and button styling from the asset manager, both taken from ClientState during
 * construction, so ClientState must provide them before a factory is built. splitGrid, splitRow
 * and splitDigits cut sheets into equal cells; the blind, bubble, menu and seat sheets are cut
 * inline.
 */
package app.lobby2;

import app.assets.AssetManager;
import app.config.ColorProperties;
import app.game.ResourceHandler;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.ui.Sprite;
import app.util.Preconditions;
import app.widget.Button;
import app.widget.ScrollBar;
import app.widget.Label;
import app.widget.NoteIcon;
import app.widget.CheckboxItem;
import app.widget.PopupMenu;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

public class PokerTableFactory implements UiFactory {
    private Picture tableImage;
    private Picture[] seatImages;
    private Picture[] countImages;
    private Picture[] numberImages;
    private Picture[] amountImages;
    private Picture[] stackImages;
    private Picture[] blindImages;
    private Picture[] betImages;
    private Picture[] actionImages;
    private Picture buttonImage;
    private Picture seatImage;
    private Picture potImage;
    private Picture[] bubbleImages;
    private Picture timerImage;
    private Picture highlightImage;
    private Picture shadowImage;
    private Picture spinnerImage;
    private Picture progressImage;
    private Picture overlayImage;
    private Picture[] cardBackImages;
    private AssetManager assetManager;
    private Picture seatSheet;
    private Picture tableSheet;
    private Picture pokerSheet;
    private Picture checkMark;
    /**
     * Index 0 holds the cell at x 0 and index 1 the cell at x 30 of a menu sheet; the edge arrays
     * hold that sheet's top and bottom rows.
     */
    private Picture[] selfMenuImages;
    private Picture[] otherMenuImages;
    private Picture[] selfPopupEdges;
    private Picture[] otherPopupEdges;
    /**
     * Filled once from the properties resource; tables read values from it by key.
     */
    private ColorProperties settings;
    private Picture tableBackground;
    private Picture[] cardImages;
    private Picture cardHolder;
    private Picture[] bottomCardImages;
    private Picture[] topCardImages;
    private Picture[] buttonImages;
    private Picture actionBarImage;
    private Picture actionBarOverlay;
    private Picture[] chipStackImages;
    private Picture potChipImage;
    private Picture[] chipStackShadows;
    private Picture[] seatBackgrounds;
    private Picture[] seatHighlights;
    private Picture[] seatBorders;
    private Picture[] seatTags;
    private Picture[] frameTopImages;
    private Picture[] frameBottomImages;
    private Picture[] frameLeftImages;
    private Picture[] frameRightImages;
    /**
     * Each element is a four-picture array for one link button; the constructor adds exactly two.
     */
    private Vector linkImages;
    private Picture noteIconImage;
    private Picture dealerButton;
    private Picture buttonShadow;
    /**
     * Null when its resource is missing; createPokahButton then throws.
     */
    private Picture[] pokahImages;
    private Picture[] pokahAltImages;
    private Picture tableBorder;
    /**
     * Taken from ClientState in the constructor; every sprite this factory hands out comes from
     * it.
     */
    private ImageArray imageArray;
    private Picture[] markerImages;
    private Picture dealerShadow;
    private Picture dealerMarker;

    public final Picture getTableBackground() {
        return tableBackground;
    }

    /*
     * Load all images and assets from resources
     */
    public PokerTableFactory(ResourceHandler res) {
        // The settings come from Properties text stored as a byte resource. A read failure becomes
        // an Error, so no factory is built without settings.
        byte[] bytes = res.getBytes(500);
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        Properties properties = new Properties();

        try {
            properties.load(stream);
        } catch(IOException e) {
            throw new Error("failed to read properties");
        }

        settings = new ColorProperties();
        settings.load(properties);

        tableImage = res.getPicture(210);
        // The image array and, at the end, the asset manager are read from ClientState once and
        // kept. Later changes in the registry are not seen here.
        imageArray = ClientState.getInstance().getImageCache();

        // Ten seat pictures from consecutive resource ids, read one at a time.
        seatImages = new Picture[10];

        for (int i = 0; i < 10; i++) {
            seatImages[i] = res.getPicture(220 + i);
        }

        // splitDigits cuts each digit strip into 13 equal cells, indexes 0 to 12.
        numberImages = splitDigits(res.getPicture(230));
        countImages  = splitDigits(res.getPicture(250));
        amountImages = splitDigits(res.getPicture(270));
        stackImages = splitDigits(res.getPicture(290));

        blindImages = new Picture[11];
        // The blind sheet is cut into 11 bands stacked vertically, each as wide as the sheet; here
        // h holds the width and w the band height. Example: a 40x110 sheet gives 40x10 bands at y
        // 0, 10 and so on up to 100.
        Picture sheet = res.getPicture(310);
        int h = sheet.getWidth();
        int w = sheet.getHeight() / 11;

        for(int i = 0; i < 11; i++)
            blindImages[i] = sheet.getSubImage(0, i * w, h, w);

        buttonImage = res.getPicture(320);
        seatImage = res.getPicture(340);
        potImage = res.getPicture(341);

        bubbleImages = new Picture[10];
        Picture bubbleSheet = res.getPicture(350);
        // w and h are reused for the bubble sheet, which is cut into 10 columns. A 200x30 sheet
        // gives 20x30 cells at x 0 to 180; pixels left over by the division are not used.
        w = bubbleSheet.getWidth() / 10;
        h = bubbleSheet.getHeight();

        for(int i = 0; i < 10; i++) {
            Picture image = bubbleSheet.getSubImage(i * w, 0, w, h);
            bubbleImages[i] = image;
        }

        betImages = new Picture[10];
        actionImages = new Picture[10];

        // Bet and action pictures share one loop over two ranges of ten consecutive ids.
        for(int i = 0; i < 10; i++) {
            betImages[i] = res.getPicture(360 + i);
            actionImages[i] = res.getPicture(450 + i);
        }

        timerImage =  res.getPicture(440);
        tableBorder = res.getPicture(441);

        seatSheet = res.getPicture(381);
        tableSheet = res.getPicture(382);
        pokerSheet = res.getPicture(383);

        checkMark = res.getPicture(430);

        // Menu sheet layout: the 1-pixel rows at y 0 and y 15 are the popup menus' edges. Rows 1
        // to 14 hold two 30x14 cells, at x 0 and x 30. The sheet must therefore be at least 60x16.
        Picture menuSheet = res.getPicture(431);
        // The other-player sheet and the next, self sheet are cut the same way, so the two menus
        // differ only in the pictures they hold.
        otherPopupEdges = new Picture[2];
        otherPopupEdges[0] = menuSheet.getSubImage(0, 0, 30, 1);
        otherPopupEdges[1] = menuSheet.getSubImage(0, 15, 30, 1);

        otherMenuImages = new Picture[2];
        otherMenuImages[0] = menuSheet.getSubImage(0, 1, 30, 14);
        otherMenuImages[1] = menuSheet.getSubImage(30, 1, 30, 14);

        Picture menuSheet2 = res.getPicture(432);
        selfPopupEdges = new Picture[2];
        selfPopupEdges[0] = menuSheet2.getSubImage(0, 0, 30, 1);
        selfPopupEdges[1] = menuSheet2.getSubImage(0, 15, 30, 1);

        selfMenuImages = new Picture[2];
        selfMenuImages[0] = menuSheet2.getSubImage(0, 1, 30, 14);
        selfMenuImages[1] = menuSheet2.getSubImage(30, 1, 30, 14);

        markerImages = new Picture[11];
        // Ids 612 to 622 fill indexes 0 to 10, the range getMarkerImage accepts.
        for (int i = 612; i < 623; i++) {
            markerImages[i - 612] = res.getPicture(i);
        }
        dealerShadow = res.getPicture(610);
        dealerMarker = res.getPicture(611);


        /*
         * Each link sheet holds three frames; the third frame is used
         * for both of the last two button states.
         */
        linkImages = new Vector();
        int columns = 3;
        int rows = 1;
        int index = 0;
        Picture frames[] = null;

        frames = splitGrid(res.getPicture(800), columns, rows);
        // Both link sheets are always read, so linkImages always ends with exactly two entries and
        // createLinkButton accepts ids 0 and 1.
        linkImages.addElement(new Picture[]{frames[index], frames[index + 1], frames[index + 2], frames[index + 2]});

        frames = splitGrid(res.getPicture(801), columns, rows);
        linkImages.addElement(new Picture[]{frames[index], frames[index + 1], frames[index + 2], frames[index + 2]});

        Picture pokah = res.getPicture(710);
        // The pokah sheets are optional: a missing resource leaves the array null instead of
        // failing construction.
        if (pokah != null) {
            frames = splitGrid(pokah, columns, rows);
            pokahImages = new Picture[]{frames[index], frames[index + 1], frames[index + 2], frames[index + 2]};
        }

        Picture pokahAlt = res.getPicture(711);
        if (pokahAlt != null) {
            frames = splitGrid(pokahAlt, columns, rows);
            pokahAltImages = new Picture[]{frames[index], frames[index + 1], frames[index + 2], frames[index + 2]};
        }


        // splitRow cuts each of these strips into three equal frames, left to right.
        cardImages = splitRow(res.getPicture(501), 3);
        cardHolder = res.getPicture(502);

        bottomCardImages = splitRow(res.getPicture(503), 3);
        topCardImages = splitRow(res.getPicture(504), 3);

        // Four frames, matching the four text colours that each styled button is given.
        buttonImages = splitRow(res.getPicture(505), 4);

        // One column and four rows: the chip sheet gives four stacked frames, top first.
        chipStackImages = splitGrid(res.getPicture(506), 1, 4);
        potChipImage = res.getPicture(509);
        chipStackShadows = splitGrid(res.getPicture(506), 1, 4);

        actionBarImage = res.getPicture(507);
        actionBarOverlay = res.getPicture(508);

        seatBackgrounds = new Picture[4];
        // Seat cells are 15 wide and stacked on the seat sheet. Backgrounds at y 0 and 28 and
        // highlights at y 14 and 42 are 14 high; the tag at y 56 and the border at y 71 are 15
        // high, so the sheet must be at least 15x86. States 0 and 1 share one cell, as do states 2
        // and 3.
        seatBackgrounds[0] = seatSheet.getSubImage(0, 0, 15, 14);
        seatBackgrounds[1] = seatBackgrounds[0];
        seatBackgrounds[2] = seatSheet.getSubImage(0, 28, 15, 14);
        seatBackgrounds[3] = seatBackgrounds[2];

        seatHighlights = new Picture[4];
        seatHighlights[0] = seatSheet.getSubImage(0, 14, 15, 14);
        seatHighlights[1] = seatHighlights[0];
        seatHighlights[2] = seatSheet.getSubImage(0, 42, 15, 14);
        seatHighlights[3] = seatHighlights[2];

        seatTags = new Picture[4];
        seatTags[0] = seatSheet.getSubImage(0, 56, 15, 15);
        seatTags[1] = seatTags[0];
        seatTags[2] = seatTags[1];
        seatTags[3] = seatTags[2];

        seatBorders = new Picture[4];
        seatBorders[0] = seatSheet.getSubImage(0, 71, 15, 15);
        seatBorders[1] = seatBorders[0];
        seatBorders[2] = seatBorders[1];
        seatBorders[3] = seatBorders[2];

        // ScrollBar takes two left, two right, four top and four bottom pieces. Here both left
        // pieces, and all top and bottom pieces, come from one resource each.
        frameLeftImages = new Picture[2];
        frameLeftImages[0] = res.getPicture(516);
        frameLeftImages[1] = res.getPicture(516);

        frameRightImages = new Picture[2];
        frameRightImages[0] = res.getPicture(515);
        frameRightImages[1] = res.getPicture(517);

        frameTopImages = new Picture[4];
        frameTopImages[0] = res.getPicture(518);
        frameTopImages[1] = res.getPicture(518);
        frameTopImages[2] = res.getPicture(518);
        frameTopImages[3] = res.getPicture(518);

        frameBottomImages = new Picture[4];
        frameBottomImages[0] = res.getPicture(519);
        frameBottomImages[1] = res.getPicture(519);
        frameBottomImages[2] = res.getPicture(519);
        frameBottomImages[3] = res.getPicture(519);

        noteIconImage = res.getPicture(520);
        dealerButton = res.getPicture(434);
        buttonShadow = res.getPicture(435);

        highlightImage = res.getPicture(521);
        shadowImage = res.getPicture(522);
        spinnerImage = res.getPicture(600);
        progressImage = res.getPicture(601);
        cardBackImages = splitRow(res.getPicture(602), 3);
        overlayImage = res.getPicture(700);
        tableBackground = res.getPicture(603);

        // Kept for createStyledButton, which asks it for the language and a flag.
        assetManager = ClientState.getInstance().getAssetManager();
    }

    public final Picture getDealerButton() {
        return dealerButton;
    }

    private Picture[] splitGrid(Picture src, int nx, int ny) {
        Picture d[] = new Picture[nx * ny];
        int w, h;

        for (int y = 0; y < ny; y++) {
            // Cell edges are found by scaling first and then dividing, so cell sizes differ by at
            // most one pixel and the cells cover the whole source. A width of 100 with nx 3 gives
            // x 0, 33 and 66 with widths 33, 33 and 34.
            int y1 = src.getHeight() * y / ny;
            h = src.getHeight() * (y + 1) / ny - y1;

            for (int x = 0; x < nx; x++) {
                int x1 = src.getWidth() * x / nx;
                w = src.getWidth() * (x + 1) / nx - x1;
                // Frames are stored row by row at index nx*y+x, so with one column the index is
                // the row number.
                d[nx * y + x] = src.getSubImage(x1, y1, w, h);
            }
        }

        return d;
    }

    private Picture[] splitRow(Picture src, int nx) {
        return this.splitGrid(src, nx, 1);
    }

    private Picture[] splitDigits(Picture src) {
        int len = 13;
        Picture[] digits = new Picture[len];
        // Unlike splitGrid, every cell gets the rounded-down width and leftover pixels on the
        // right are dropped: a width of 135 gives 13 cells of 10 and 5 unused pixels.
        int width = src.getWidth() / len;
        int height = src.getHeight();

        for(int i = 0; i < len; i++)
            digits[i] = src.getSubImage(i * width, 0, width, height);

        return digits;
    }

    public final Picture getButtonImage() {
        return buttonImage;
    }

    public final Picture getTableImage() {
        return tableImage;
    }

    public final Picture getSeatImage() {
        return seatImage;
    }

    public final Picture getPotImage() {
        return potImage;
    }

    public final Picture getAvatarImage(int index) {
        // Index must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
        return seatImages[index];
    }

    public final Picture getCountImage(int index) {
        return countImages[index];
    }

    public final Picture getNumberImage(int index) {
        return numberImages[index];
    }

    public final Picture getAmountImage(int index) {
        return amountImages[index];
    }

    public final Picture getStackImage(int index) {
        return stackImages[index];
    }

    public final Picture getBlindImage(int index) {
        return blindImages[index];
    }

    public final Picture getBubbleImage(int index) {
        return bubbleImages[index];
    }

    public final Picture getBetImage(int index) {
        return betImages[index];
    }

    public final Picture getActionImage(int index) {
        return actionImages[index];
    }

    public final Picture getTimerImage() {
        return timerImage;
    }

    public final Picture getHighlightImage() {
        return highlightImage;
    }

    public final Picture getShadowImage() {
        return shadowImage;
    }

    public final Picture getSpinnerImage() {
        return spinnerImage;
    }

    public final Picture getProgressImage() {
        return progressImage;
    }

    public final Picture getOverlayImage() {
        return overlayImage;
    }

    /**
     * The self and other popup menus differ only in their edge images; both use a delay of
     * 1000.
     */
    public final PopupMenu createSelfPopup(int x, int y, int opacity) {
        PopupMenu popup = new PopupMenu(selfPopupEdges, x, y, opacity);
        popup.setDelay(1000);
        return popup;
    }

    public final CheckboxItem createSelfMenuItem(String text, boolean enabled, boolean checked, 
            boolean checkBox, boolean separator) {
        // Colour index 0 is the default text and index 1 the selected text. The font is sprite 1
        // when enabled and sprite 0 otherwise.
        int selText = settings.getColor("POPUP_MENU_SELF_TEXT_COLOR_DEFAULT");
        int selTextHi = settings.getColor("POPUP_MENU_SELF_TEXT_COLOR_SELECTED");
        int[] colors = new int[]{selText, selTextHi};
        Sprite font = (enabled) ? getSpriteAt(1) : getSpriteAt(0);
        return new CheckboxItem(selfMenuImages, colors, font, 12, text, checked, checkBox, separator, checkMark);
    }

    public final PopupMenu createOtherPopup(int x, int y, int opacity) {
        PopupMenu popup = new PopupMenu(otherPopupEdges, x, y, opacity);
        popup.setDelay(1000);
        return popup;
    }

    /**
     * Same as createSelfMenuItem except for the menu images and the colour keys, which are those
     * for other players' menus.
     */
    public final CheckboxItem createOtherMenuItem(String text, boolean enabled, boolean checked, 
            boolean checkBox, boolean separator) {
        int selText = settings.getColor("POPUP_MENU_OTHER_TEXT_COLOR_DEFAULT");
        int selTextHi = settings.getColor("POPUP_MENU_OTHER_TEXT_COLOR_SELECTED");
        int[] colors = new int[]{selText, selTextHi};
        Sprite font = (enabled) ? getSpriteAt(1) : getSpriteAt(0);
        return new CheckboxItem(otherMenuImages, colors, font, 12, text, checked, checkBox, separator, checkMark);
    }

    public final Sprite getStateSprite(boolean enabled, boolean pressed) {
        imageArray.getSprite(2);
        Sprite sprite;
        // Pressed and enabled gives sprite 3, pressed alone 2, enabled alone 1, and neither 0.
        if (pressed) {
            if (enabled) {
                sprite = imageArray.getSprite(3);
            } else {
                sprite = imageArray.getSprite(2);
            }
        } else {
            if (enabled) {
                sprite = imageArray.getSprite(1);
            } else {
                sprite = imageArray.getSprite(0);
            }
        }
        return sprite;
    }

    /**
     * Only even values 0 to 8 are mapped. Each gives sprite index, or index + 1 when selected.
     * Any other value, odd ones included, gives sprite 0.
     */
    public final Sprite getIndexedSprite(int index, boolean selected) {
        // Sprite 0 is the fallback, so index 5 gives sprite 0 even when selected is true.
        Sprite sprite = imageArray.getSprite(0);
        switch (index) {
            case 0:
                if (selected)
                    sprite = imageArray.getSprite(1);
                else
                    sprite = imageArray.getSprite(0);
                break;
            case 2:
                if (selected)
                    sprite = imageArray.getSprite(3);
                else
                    sprite = imageArray.getSprite(2);
                break;
            case 4:
                if (selected)
                    sprite = imageArray.getSprite(5);
                else
                    sprite = imageArray.getSprite(4);
                break;
            case 6:
                if (selected)
                    sprite = imageArray.getSprite(7);
                else
                    sprite = imageArray.getSprite(6);
                break;
            case 8:
                if (selected)
                    sprite = imageArray.getSprite(9);
                else
                    sprite = imageArray.getSprite(8);
                break;
        }
        return sprite;
    }

    private Sprite getSpriteAt(int index) {
        return imageArray.getSprite(index);
    }

    public final ColorProperties getSettings() {
        return settings;
    }

    public final Picture[] getCardBackImages() {
        return cardBackImages;
    }

    public final Picture[] getCardImages() {
        return cardImages;
    }

    public final Picture getCardHolder() {
        return cardHolder;
    }

    public final Picture[] getBottomCardImages() {
        return bottomCardImages;
    }

    public final Picture[] getTopCardImages() {
        return topCardImages;
    }

    public final Picture getActionBarImage() {
        return actionBarImage;
    }

    public final Picture getActionBarOverlay() {
        return actionBarOverlay;
    }

    public final Picture[] getChipStackImages() {
        return chipStackImages;
    }

    public final Picture getPotChipImage() {
        return potChipImage;
    }

    public final Picture[] getChipStackShadows() {
        return chipStackShadows;
    }

    public final Picture[] getSeatBackgrounds() {
        return seatBackgrounds;
    }

    public final Picture[] getSeatHighlights() {
        return seatHighlights;
    }

    public final Picture[] getSeatBorders() {
        return seatBorders;
    }

    public final Picture[] getSeatTags() {
        return seatTags;
    }

    public final ScrollBar createScrollBar(int x, int y, int length) {
        return new ScrollBar(frameTopImages, frameBottomImages, frameLeftImages, frameRightImages,
                x, y, length, true);
    }

    public final NoteIcon createNoteIcon(int x, int y, int distance) {
        return new NoteIcon(x, y, distance, noteIconImage);
    }

    /**
     * With no state given, the button is built enabled and pressed, so it gets sprite 3 from
     * getStateSprite.
     */
    public final Button createButton(Bounds bounds, String text) {
        return createButton(bounds, text, true);
    }

    /**
     * selected becomes the pressed flag; enabled is always true on this path.
     */
    public final Button createButton(Bounds bounds, String text, boolean selected) {
        return createStyledButton(bounds, text, true, selected);
    }

    public final Button createStyledButton(Bounds bounds, String text, boolean enabled, boolean pressed) {
        // Example: enabled true and pressed false give sprite 1.
        Sprite sprite = getStateSprite(enabled, pressed);
        // For one language setting the chosen sprite is replaced by a pressed-state sprite whose
        // enabled flag comes from asset flag 4, so the enabled and pressed arguments then have no
        // effect on the sprite.
        if(assetManager.getLanguage().equals("Chinese")){
            sprite = getStateSprite(assetManager.isFlagSet(4), true);
        }

        int[] textColors = new int[4];

        // The four text colours are read from ColorKeys.BUTTON_TEXT_COLORS, in index order, on
        // every call.
        for(int i = 0; i < 4; i++)
            textColors[i] = settings.getColor(ColorKeys.BUTTON_TEXT_COLORS[i]);

        return new MouseClickButton(buttonImages, sprite, textColors, bounds, text);
    }

    public final Button createLinkButton(int linkId) {
        // Ids outside 0 to size minus one give null instead of an exception; with the two sheets
        // loaded, only 0 and 1 give a button. The button is placed at 0,0.
        if (linkId < 0 || linkId >= linkImages.size()) return null;
        Picture[] links =  (Picture[])linkImages.elementAt(linkId);
        return new Button(links, 0, 0);
    }

    public final Button createTableActionButton(GridPoint position, String text, String tooltip) {
        int[] textColors = new int[4];
        for (int i = 0; i < 4; i++)
            textColors[i] = settings.getColor(ColorKeys.ACTION_BUTTON_TEXT_COLORS[i]);

        Picture[] buttons = getCardBackImages();

        // Bounds gets the first card-back frame's width and height, each less one: a 60x20 frame
        // gives 59 and 19.
        Bounds bounds = new Bounds(position.x, position.y,
                buttons[0].getWidth() - 1, buttons[0].getHeight() - 1);
        // Sprite 9 draws the button, and sprite 0 is set as its alternate.
        Sprite frameType = getSpriteAt(9);
        Sprite alternateSprite = getSpriteAt(0);

        Button button =
                new MouseClickButton(getCardBackImages(), frameType, textColors, bounds, text);

        // Outline is on only when the setting equals the exact lowercase text true; letter case
        // matters here, so TRUE leaves it off.
        boolean outline =
                settings.getString("TABLE_ACTION_BUTTON_TEXT_OUTLINE").equals("true");
        int outlineColor =
                settings.getColor("TABLE_ACTION_BUTTON_TEXT_OUTLINE_COLOR");
        button.setTextOutline(outline);
        button.setOutlineColor(outlineColor);
        button.setAlternateSprite(alternateSprite);
        button.setTooltip(tooltip);

        return button;
    }

    public final Picture getTableBorder() {
        return tableBorder;
    }

    public final Button createPokahButton(GridPoint position) {
        // A pokah resource missing at construction makes this throw RuntimeException.
        if (pokahImages == null){
            throw new RuntimeException("PokerTableFactory - Pokah button is null");
        }
        return new Button(pokahImages, position.x, position.y);
    }

    public final Button createPokahAltButton(GridPoint position) {
        Preconditions.checkNotNull(pokahAltImages);
        return new Button(pokahAltImages, position.x, position.y);
    }

    public final Picture getMarkerImage(int markerId) {
        // markerId must be 0 to 10, matching the eleven ids loaded.
        return markerImages[markerId];
    }

    public final Picture getDealerMarker() {
        return dealerMarker;
    }

    public final void drawAt(Picture gc, Bounds bounds) {
        // Draws the dealer shadow picture into bounds on the given picture; the dealer marker
        // itself is fetched separately through getDealerMarker.
        gc.drawImageIn(dealerShadow, bounds);
    }

    /**
     * The font index picks the sprite through getIndexedSprite, with textRed as its selected flag.
     * The label's height is the sprite's height.
     */
    public final Label createLabel(int x, int y, int width, int fontIndex, boolean textRed, int color) {
        // For instance, fontIndex 3 is not mapped by getIndexedSprite, so the label gets sprite 0
        // and that sprite's height.
        Sprite sprite = getIndexedSprite(fontIndex, textRed);
        return new Label(new Bounds(x, y, width, sprite.getHeight()* 1), sprite, false, color, 0, "");
    }
}
