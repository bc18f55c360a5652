/*
 * Centred 359 by 123 box with a three-step shaded outline, drawn in colours kept in GameScreen's
 * static fields. Those colours are read from the info-text theme the first time a frame is built
 * for a given scheme, tracked by that scheme's loaded flag. Each paint also recolours the scheme's
 * message and title labels.
 */
package app.lobby2;

import app.game.Bounded;
import app.game.GameEvent;
import app.config.ColorProperties;
import app.ui.Bounds;
import app.ui.Picture;

class ShadedFrame extends Bounded {
    private final GameScreen colorScheme;

    public ShadedFrame(GameScreen colorScheme, Bounds bounds, int zOrder) {
        super(bounds, zOrder);
        this.colorScheme = colorScheme;
        this.initColors();
    }

    private void initColors() {
        ColorProperties theme = ClientState.getInstance().getGraphicsTheme().getInfoTexts();
        // Skipped when no theme is present, which leaves GameScreen's colours as they were.
        if (theme != null && !GameScreen.isColorsLoaded(this.colorScheme)) {
            GameScreen.setColorsLoaded(this.colorScheme, true);
            GameScreen.setDarkColor(theme.getColor("CONNECT_COMP_SHADING_ONE"));
            GameScreen.setMidColor(theme.getColor("CONNECT_COMP_SHADING_TWO"));
            GameScreen.setLightColor(theme.getColor("CONNECT_COMP_SHADING_THREE"));
            GameScreen.setBoxColor(theme.getColor("CONNECT_COMP_BOX_COLOR"));
            GameScreen.setFrameColorOne(theme.getColor("CONNECT_COMP_FRAME_COLOR_ONE"));
            GameScreen.setFrameColorTwo(theme.getColor("CONNECT_COMP_FRAME_COLOR_TWO"));
            GameScreen.setLabelColor(theme.getColor("CONNECT_COMP_LABEL_COLOR"));
        }

    }

    /**
     * The three offset outlines are drawn first, and the box is then filled over them at the
     * unshifted origin, so mostly their shifted edges remain visible. The two frame outlines go on
     * top, the second inset by one pixel.
     */
    public final void paint(Picture g) {
        int w = 359;
        int h = 123;
        int x = (g.getWidth() - w) / 2;
        int y = (g.getHeight() - h) / 2;
        g.setColor(GameScreen.getDarkColor());
        g.drawRect(x + 1, y + 1, w, h);
        g.setColor(GameScreen.getMidColor());
        g.drawRect(x + 2, y + 2, w, h);
        g.setColor(GameScreen.getLightColor());
        g.drawRect(x + 3, y + 3, w, h);
        g.setColor(GameScreen.getBoxColor());
        g.fillRect(x, y, w, h);
        g.setColor(GameScreen.getFrameColorOne());
        g.drawRect(x, y, w, h);
        g.setColor(GameScreen.getFrameColorTwo());
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
        GameScreen.getMessageLabelOf(this.colorScheme).setColor(GameScreen.getLabelColor());
        GameScreen.getTitleLabelOf(this.colorScheme).setColor(GameScreen.getLabelColor());
    }

    public final synchronized void handleEvent(GameEvent event) {
        super.handleEvent(event);
    }
}
