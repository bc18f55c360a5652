/*
 * Draws a countdown bar from four stacked sprites: a one-pixel outline, a border, a translucent
 * back and the fill. Their sizes and colours come from the table factory's TIMEBAR_ settings. The
 * bitmaps and the list of fill widths live in static fields, so the first instance builds them and
 * every later one reuses them. addComponents places the sprites in a container, and start sets a
 * deadline. Each tick then shows the bar only in the final stretch, narrowing the fill and
 * optionally pulsing it until the deadline passes and the bar hides itself.
 */
package app.lobby2;

import app.config.ColorProperties;
import app.ui.Bitmap;
import app.ui.Picture;
import app.ui.SpriteContainer.Sprite;
import app.ui.SpriteContainer;
import java.util.Vector;

public class TimeBar {
    private int length;
    private int thickness;
    private int outlineColor;
    private int color;
    private String style;
    private int borderThickness;
    private int borderColor;
    private int backgroundColor;
    private int backgroundOpacity;
    private String highlightEdge;
    private static Bitmap outlineImage;
    private static Bitmap borderImage;
    private static Bitmap backImage;
    private static Bitmap gradientImage;
    /**
     * Entry n holds the fill cut to n pixels wide, for n from 0 to length. The list is shared by
     * all instances.
     */
    private static Vector sections;
    private Sprite outlineBar;
    private Sprite borderBar;
    private Sprite backBar;
    private Sprite gradientBar;
    private Bitmap currentImage;
    /**
     * Time in seconds at which the bar becomes visible. The fill narrows over the span from here
     * to endTime.
     */
    private double fadeStart;
    private double endTime;
    private boolean running;
    /**
     * Set only while the sprites are visible. That happens from fadeStart on, while running covers
     * the whole countdown.
     */
    private boolean lit;
    private boolean pulsing;
    private SettingsFlags settings;

    public TimeBar(int x, int y, int depth, SettingsFlags settings) {
        // Must run first, because every image size and sprite offset below reads these settings.
        loadStyles();
        this.settings = settings;
        // Each create method returns the static bitmap if it already exists, so only the first
        // TimeBar draws them.
        outlineImage = createOutlineImage();
        borderImage = createBorderImage();
        backImage = createBackImage();
        gradientImage = selectBackground();
        sections = getSections();
        // With borderThickness 2: outline at (x, y), border at (x+1, y+1), and back and fill at
        // (x+3, y+3).
        outlineBar = new Sprite(outlineImage, x, y, depth + 1);
        borderBar = new Sprite(borderImage, x + 1, y + 1, depth + 1);
        backBar = new Sprite(backImage, 1 + borderThickness + x, 1 + borderThickness + y, depth + 1);
        backBar.setAlpha(backgroundOpacity);
        gradientBar = new Sprite(gradientImage, 1 + borderThickness + x, 1 + borderThickness + y, depth);
        // Starts hidden: this sets backBar's alpha to 0, replacing the opacity set just above
        // until the bar is lit.
        setLit(false);
        running = false;
        pulsing = false;
        currentImage = null;
    }

    private void loadStyles() {
        ColorProperties props = ClientState.getInstance().getTableFactory().getSettings();
        length = props.getInt("TIMEBAR_LENGTH");
        thickness = props.getInt("TIMEBAR_THICKNESS");
        outlineColor = props.getColor("TIMEBAR_OUTLINE_COLOR");
        color = props.getColor("TIMEBAR_COLOR");
        style = props.getString("TIMEBAR_STYLE");
        borderThickness = props.getInt("TIMEBAR_BORDER_THICKNESS");
        borderColor = props.getColor("TIMEBAR_BORDER_COLOR");
        backgroundColor = props.getColor("TIMEBAR_BACKGROUND_COLOR");
        backgroundOpacity = props.getInt("TIMEBAR_BACKGROUND_OPACITY");
        highlightEdge = props.getString("TIMEBAR_HIGHLIGHT_EDGE");
    }

    public final void addComponents(SpriteContainer container) {
        container.add(outlineBar);
        container.add(borderBar);
        container.add(backBar);
        container.add(gradientBar);
    }

    protected final Bitmap createOutlineImage() {
        if (outlineImage == null) {
            // Length 200, thickness 10 and border 2 give a 206×16 outline, enclosing a 204×14
            // border and a 200×10 fill.
            outlineImage = new Bitmap(length + (1 + borderThickness) * 2, thickness + (1 + borderThickness) * 2);
            outlineImage.setColor(outlineColor);
            for (int i = 0; i < 1; i++) {
                outlineImage.drawRect(i, i, length + (1 + borderThickness - i) * 2 - 1, thickness + (1 + borderThickness - i) * 2 - 1);
            }
        }
        return outlineImage;
    }

    protected final Bitmap createBorderImage() {
        if (borderImage == null) {
            // The border sits one pixel inside the outline and is drawn as borderThickness nested
            // rectangles, each one pixel further in.
            borderImage = new Bitmap(length + borderThickness * 2, thickness + borderThickness * 2);
            borderImage.setColor(borderColor);
            for (int i = 0; i < borderThickness; i++) {
                borderImage.drawRect(i, i, length + (borderThickness - i) * 2 - 1, thickness + (borderThickness - i) * 2 - 1);
            }
        }
        return borderImage;
    }

    protected final Bitmap createBackImage() {
        if (backImage == null) {
            backImage = new Bitmap(length, thickness);
            backImage.setColor(backgroundColor);
            backImage.fillRect(0, 0, length, thickness);
        }
        return backImage;
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(255, i));
    }

    /**
     * Any style other than Rainbow or Solid falls back to the solid fill. Whichever fill is built
     * first stays cached in gradientImage.
     */
    protected final Bitmap selectBackground() {
        if (style.equals("Rainbow")) {
            return createRainbowBackground();
        }
        if (style.equals("Solid")) {
            return createSolidBackground();
        }
        return createDefaultBackground();
    }

    private Bitmap createDefaultBackground() {
        return createSolidBackground();
    }

    private Bitmap createSolidBackground() {
        if (gradientImage == null) {
            gradientImage = new Bitmap(length, thickness);
            for (int i = 0; i < length; i++) {
                gradientImage.setColor(color);
                gradientImage.fillRect(0, 0, length, thickness);
            }
        }
        return gradientImage;
    }

    private Bitmap createRainbowBackground() {
        if (gradientImage == null) {
            gradientImage = new Bitmap(length, thickness);
            for (int i = 0; i < length; i++) {
                // The red term falls and the green term rises across the width. At the midpoint
                // both equal round(255 × 0.5^0.25) = 214.
                double fraction = i / (double) length;
                int r = clamp((int) Math.round(255.0 * Math.sqrt(Math.sqrt(1.0 - fraction))));
                int g = clamp((int) Math.round(255.0 * Math.sqrt(Math.sqrt(fraction))));
                int b = 0;
                int color = (r << 16) | (g << 8) | b;
                gradientImage.setColor(color);
                gradientImage.fillRect(i, 0, 1, thickness);
            }
        }
        return gradientImage;
    }

    // One pre-rendered image per possible fill width, from 0 to the full bar width.
    protected final Vector getSections() {
        if (sections == null) {
            sections = new Vector();
            Picture image = selectBackground();
            // The loop is inclusive, so a full-width entry exists for imageFor when progress is 1.
            for (int i = 0; i <= image.getWidth(); i++) {
                Bitmap section = new Bitmap(i, image.getHeight());
                section.drawImage(image, 0, 0);
                section.setColor(outlineColor);
                // When the setting is "Yes", a line in the outline colour marks the right edge of
                // each cut fill.
                if (highlightEdge.equals("Yes")) {
                    section.drawLine(i - 1, 0, i - 1, image.getHeight() - 1);
                }
                sections.addElement(section);
            }
        }
        return sections;
    }

    /**
     * start(30, 10) at time 100 gives endTime 130 and fadeStart 120, so the bar appears for the
     * last 10 seconds. Negative arguments are clamped to 0.
     */
    public final void start(double duration, double endOfFade) {
        setLit(false);
        endOfFade = Math.max(0.0d, endOfFade);
        duration = Math.max(0.0d, duration);
        running = true;
        pulsing = false;
        endTime = now() + duration;
        fadeStart = endTime - endOfFade;
    }

    public final void stop() {
        setLit(false);
        running = false;
    }

    public final void setPulsing(boolean pulsing) {
        this.pulsing = pulsing;
    }

    protected final double duration() {
        return endTime - fadeStart;
    }

    protected final double now() {
        return System.currentTimeMillis() / 1000.0d;
    }

    /**
     * Returns Double.MAX_VALUE when no countdown runs, so an idle bar reports effectively
     * unlimited time.
     */
    public final double remaining() {
        if (running) {
            return Math.max(0.0d, endTime - now());
        }
        return Double.MAX_VALUE;
    }

    /**
     * Fraction of the visible stretch left: 1 at fadeStart and 0 at endTime, capped at 1 before
     * fadeStart. It returns 0 when the stretch has zero length, which avoids dividing by zero.
     */
    protected final double progress() {
        double remaining = endTime - now();
        if (duration() <= 0.0d) {
            return 0.0d;
        }
        return Math.min(1.0d, remaining / duration());
    }

    /**
     * Swaps the sprite's image only when the chosen width changes, not on every tick.
     */
    protected final void updateImage(double prop) {
        Bitmap newImage = imageFor(prop);
        if (newImage != currentImage) {
            gradientBar.setImage(newImage);
            currentImage = newImage;
        }
    }

    protected final Bitmap imageFor(double prop) {
        // A prop of 0.5 with length 200 picks entry 100. Any prop from 0 to 1 stays within the
        // length+1 entries.
        return (Bitmap) getSections().elementAt((int) Math.round(length * prop));
    }

    public final void tick() {
        // Nothing changes while flag 17 of settings is set, so the bar keeps its last image and
        // visibility.
        if (running && !settings.isSet(17)) {
            updateState();
            updateBar();
        }
    }

    /**
     * Runs before updateBar in tick. Once the time passes endTime, stop clears lit, so updateBar
     * draws nothing past the deadline.
     */
    protected final void updateState() {
        double now = now();
        if (now >= fadeStart) {
            setLit(true);
        } else {
            setLit(false);
        }
        if (now > endTime) {
            stop();
        }
    }

    /**
     * Hides all four sprites by setting alpha to 0 instead of removing them from their container.
     */
    public final void setLit(boolean lit) {
        this.lit = lit;
        if (lit) {
            outlineBar.setAlpha(255);
            borderBar.setAlpha(255);
            backBar.setAlpha(backgroundOpacity);
            gradientBar.setAlpha(255);
            return;
        }
        outlineBar.setAlpha(0);
        borderBar.setAlpha(0);
        backBar.setAlpha(0);
        gradientBar.setAlpha(0);
    }

    protected final void updateBar() {
        if (lit) {
            updateImage(progress());
            if (pulsing) {
                // While pulsing, the fill's alpha follows pulseLevel. Without pulsing it stays
                // fully opaque.
                gradientBar.setAlpha(clamp((int) Math.round(255.0 * pulseLevel())));
            } else {
                gradientBar.setAlpha(255);
            }
        }
    }

    protected final double pulseLevel() {
        double now = now();
        // Distance to the nearest whole second divided by 0.15, capped at 1. At 12.05 s this gives
        // 0.33, an alpha of 85; from 0.15 s on either side it is 1. The fill therefore dips
        // briefly around each whole second.
        return Math.min(1.0d, Math.abs(now - Math.round(now)) / 0.15d);
    }
}
