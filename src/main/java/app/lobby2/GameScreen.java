/*
 * Builds a centred confirmation panel with a title, a wrapped message, Yes and No buttons and a
 * hover tooltip, drawn over a shaded frame that fills the given width and height. Clicking Yes
 * opens a web page. Clicking No fires a result event whose source is this screen, which a parent
 * such as TableWrapper uses to leave. Widgets come from the lobby factory and graphics theme held
 * in ClientState, so those must be set before construction. The static colour accessors and the
 * colorsLoaded accessors expose shared state to other classes in the package.
 */
package app.lobby2;

import app.game.BaseComponent;
import app.game.Bounded;
import app.widget.ClickListener;
import app.game.Event;
import app.game.GameEvent;
import app.game.ResultCallback;
import app.lobby.LobbyCompFactory;
import app.text.JavaUpdateLabels;
import app.text.LabelSet;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.ui.Sprite;
import java.util.Hashtable;
import app.widget.Button;
import app.widget.Label;
import app.widget.Tooltip;

public class GameScreen extends BaseComponent implements ResultCallback, ClickListener {
    /**
     * These are static, so they are shared by every GameScreen; changing one through its setter
     * affects all instances.
     */
    private static int darkColor = 0x666666, midColor = 0x999999, lightColor = 0xcccccc, boxColor = 0x581c, labelColor = 0xffffff;
    private static int frameColorOne = 0;

    private static int frameColorTwo = 0xffffff;
/**
 * Padding handed to the tooltip as its Dimension.
 */
private final int paddingX = 10;
    private final int paddingY = 10;
    
    private static final LabelSet yesText = JavaUpdateLabels.YES;
    private static final LabelSet noText = JavaUpdateLabels.NO;
    private boolean colorsLoaded;
    private int offsetX, offsetY, width, height;
    private Button yesButton;
    private Button noButton;
    private Label titleLabel, messageLabel;
    private Hashtable tooltipTexts;
    private Tooltip tooltip;


    public GameScreen(int w, int h) {
        super(0, 0, 0);
        width = w;
        height = h;
        // Centres a 359-by-123 block. For an 800-by-600 screen, offsetX = (800-359)/2 = 220 and
        // offsetY = (600-123)/2 = 238. On a screen smaller than the block, the offsets go
        // negative.
        offsetX = (w-359)/2;
        offsetY = (h-123)/2;
        // Maps each button to its tooltip text. Only buttons registered here get a tooltip in
        // showTooltip.
        tooltipTexts = new Hashtable();
        // Runs after the offsets and the tooltip table exist, because each getter positions its
        // widget from offsetX/offsetY and the buttons register their tooltip text in the table.
        buildLayout();
    }
    
    /**
     * The shaded frame covers the whole area and is added before the widgets. The tooltip is
     * added last, while still hidden.
     */
    private void buildLayout() {
        add(new ShadedFrame(this, new Bounds(0, 0, width, height), 100));
        add(getTitleLabel());
        add(getMessageLabel());
        add(getYesButton());
        add(getNoButton());
        add(getTooltip());
    }
    
    private Label getMessageLabel() {
      if (messageLabel == null) {
          // Placed 20 to the right of and 32 below the block's top-left corner.
          messageLabel = getFactory().createWrappedLabel(offsetX+20, offsetY+32, 309, 4, false, false);
          messageLabel.setColor(0xffffff);
          messageLabel.setText(JavaUpdateLabels.MESSAGE.toString());
      }
      return messageLabel;
    }
    
    private Label getTitleLabel() {
        if (titleLabel == null) {
            titleLabel = getFactory().createWrappedLabel(offsetX+20, offsetY+12, 269, 1, true, true);
            titleLabel.setColor(0xffffff);
            titleLabel.setText(JavaUpdateLabels.TITLE.toString());
        }
        return titleLabel;
    }
    
    /**
     * Each button getter creates its button once and registers it for clicks, results and a
     * tooltip entry. Later calls, including the identity checks in onResult, return that same
     * object.
     */
    private Button getYesButton() {
        if (yesButton == null) {
            int[] colors = { 0xffffff, 0xffffff, 0xffffff, 0xadadad };
            Sprite sprite = getFactory().selectFont(false, false);
            // The width is the label's pixel width plus 10, so the button fits its text. Yes sits
            // at offsetX+200 and No at offsetX+50 on the same row.
            Bounds bounds = new Bounds(offsetX+200, offsetY+90, sprite.stringWidth(yesText.toString())+10, 19);
            yesButton = new Button(getGraphicsTheme().getButtonFaces(), sprite, colors, bounds, yesText.toString());
            yesButton.addResultCallback(this);
            yesButton.setVisible(true);
            yesButton.addClickListener(this);
            tooltipTexts.put(yesButton, JavaUpdateLabels.YES_TOOLTIP.toString());
        }
        return yesButton;
    }
    
    private Button getNoButton() {
        if (noButton == null) {
            int[] colors = { 0xffffff, 0xffffff, 0xffffff, 0xadadad };
            Sprite sprite = getFactory().selectFont(false, false);
            Bounds bounds = new Bounds(offsetX+50, offsetY+90, sprite.stringWidth(noText.toString())+10, 19);
            noButton = new Button(getGraphicsTheme().getButtonFaces(), sprite, colors, bounds, noText.toString());
            noButton.addResultCallback(this);
            noButton.setVisible(true);
            tooltipTexts.put(noButton, JavaUpdateLabels.NO_TOOLTIP.toString());
            noButton.addClickListener(this);
        }
        return noButton;
    }
    
    /**
     * The panel spans the whole screen bounds so it can appear anywhere. It starts hidden and is
     * shown only by showTooltip.
     */
    public final Tooltip getTooltip() {
        int bg = 0xffffff;
        int fg = 0x000000;
        int fontSize = 10;
        int rows = 1;
        int cols = 0;
        int borderWidth = 1;
        int visibilityTime = 150;
        if (tooltip == null) {
            // Built only once, so the local settings above matter only on this first call.
            tooltip = new Tooltip(bg, fg, getFactory().selectFont(false, true), fontSize, rows, cols, borderWidth, visibilityTime, new Bounds(0, 0, width, height), new Dimension(this.paddingX, this.paddingY));
            tooltip.setVisible(false);
        }
        return tooltip;
    }
    
    /**
     * Compares against the getters, which return the cached buttons, so the check matches the
     * exact button that fired.
     */
    public final void onResult(Event event) {         
        if (event.getSource() == getYesButton()) {
            UrlOpener.openUrlString("http://www.java.com/en/download/manual.jsp");
        } else if (event.getSource() == getNoButton()) {
            // The result carries a null payload. Listeners can tell it apart only by its source
            // being this screen.
            Event result = new Event(null);
            result.setSource(this);
            fireResult(result);
        }
    }
    
    /**
     * Read on each call rather than cached, so the factory currently in ClientState is used.
     */
    private LobbyCompFactory getFactory() {
        return ClientState.getInstance().getLobbyFactory();
    }
    
    private ImageResources getGraphicsTheme() {
        return ClientState.getInstance().getGraphicsTheme();
    }
    
    /**
     * Synchronized so that event handling on this screen does not interleave across threads;
     * otherwise this is the parent's behaviour.
     */
    public final synchronized void handleEvent(GameEvent event) {
        super.handleEvent(event);
    }

    /**
     * Shows the tooltip text registered for component at point. Components without an entry are
     * ignored.
     */
    public final void showTooltip(Bounded component, GridPoint point) {
        Object entry = tooltipTexts.get(component);
        if (entry != null) {
            String text = (String)entry;
            getTooltip().show(text, point);
        }
    }
    
    /**
     * Hides the panel whichever component was left; component is not used.
     */
    public final void hideTooltip(Bounded component) {
        getTooltip().setVisible(false);
    }

    /**
     * These static accessors take the instance, letting other classes in the package read and
     * write the private colorsLoaded flag.
     */
    static final boolean isColorsLoaded(GameScreen gameScreen) {
        return gameScreen.colorsLoaded;
    }

    static final boolean setColorsLoaded(GameScreen gameScreen, boolean b) {
        return gameScreen.colorsLoaded = b;
    }

    /**
     * Each setter returns the value it stored.
     */
    static final int setDarkColor(int i) {
       return darkColor = i;
    }
    static final int setMidColor(int i) {
        return midColor = i;
    }
    static final int setLightColor(int i) {
        return lightColor = i;
     }
    static final int setBoxColor(int i) {
        return boxColor = i;
    }
    static final int setFrameColorOne(int i)  {
        return frameColorOne = i;
    }
    static final int setFrameColorTwo(int i) {
        return frameColorTwo = i;
    }
    static final int setLabelColor(int i) {
        return labelColor = i;
    }
    static final int getDarkColor() {
        return darkColor;
    }
    static final int getMidColor() {
        return midColor;
    }
    static final int getLightColor() {
        return lightColor;
    }
    static final int getBoxColor() {
        return boxColor;
    }
    static final int getFrameColorOne() {
        return frameColorOne;
    }
    static final int getFrameColorTwo() {
        return frameColorTwo;
    }
    static final int getLabelColor() {
        return labelColor;
    }
    /**
     * Give other classes in the package direct access to the private labels.
     */
    static final Label getMessageLabelOf(GameScreen gameScreen) {
        return gameScreen.messageLabel;
    }
    static final Label getTitleLabelOf(GameScreen gameScreen) {
        return gameScreen.titleLabel;
    }
}
