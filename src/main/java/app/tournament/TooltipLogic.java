/*
 * Shows a tooltip with the stored text while the pointer is over one target label, and hides it on
 * request. The constructor builds the Tooltip from the theme's button-text properties, registers
 * itself as the label's listener and adds the tooltip to the given layer. setText only stores the
 * text for the next show, and empty text prevents showing.
 */
package app.tournament;

import app.lobby2.ClientState;
import app.lobby.LobbyCompFactory;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.game.BaseComponent;
import app.game.Bounded;
import app.widget.ClickListener;
import app.config.ColorProperties;
import app.widget.Label;
import app.widget.Tooltip;

public class TooltipLogic implements ClickListener {
    private String tooltipText;
    private Label tooltipTarget;
    private Tooltip tooltip;
    private BaseComponent layer;

    public TooltipLogic(Label target, Bounds boundingRect, BaseComponent layer) {
        LobbyCompFactory factory = getTooltipFactory();
        ColorProperties props = getTooltipPrefs();
        // The tooltip field is still null here, so createTooltip builds a new one.
        this.tooltip = createTooltip(factory, props, boundingRect);
        this.tooltipText = "";
        this.tooltipTarget = target;
        this.tooltipTarget.setListener(this);
        this.layer = layer;
        // The tooltip goes into the same layer whose position is used to convert mouse
        // coordinates.
        this.layer.add(this.tooltip);
    }

    private ColorProperties getTooltipPrefs() {
        return ClientState.getInstance().getGraphicsTheme().getButtonTexts();
    }

    private LobbyCompFactory getTooltipFactory() {
        return ClientState.getInstance().getLobbyFactory();
    }

    public final void setText(String text) {
        this.tooltipText = text;
    }

    private Tooltip createTooltip(LobbyCompFactory factory, ColorProperties props, Bounds boundingRect) {
        if (this.tooltip == null) {
            this.tooltip = new Tooltip(props.getColor("PREFS_TOOLTIP_BG_COLOR"), props.getColor("PREFS_TOOLTIP_TEXT_COLOR"), factory.selectFont(false, true), props.getInt("PREFS_TOOLTIP_PADDING_WIDTH"), props.getInt("PREFS_TOOLTIP_PADDING_HEIGHT"), props.getColor("PREFS_TOOLTIP_FRAME_COLOR"), props.getInt("PREFS_TOOLTIP_FRAME_SIZE"), props.getInt("PREFS_TOOLTIP_WIDTH"), boundingRect, new Dimension(props.getInt("PREFS_TOOLTIP_MOUSE_WIDTH"), props.getInt("PREFS_TOOLTIP_MOUSE_HEIGHT")));
            // Starts hidden; it appears only through showTooltip.
            this.tooltip.setVisible(false);
        }
        return this.tooltip;
    }

    public final void showTooltip(Bounded target, GridPoint mousePoint) {
        if (target == this.tooltipTarget && this.tooltipText.length() > 0) {
            // Mouse coordinates are made relative to the layer; for example, a mouse at (150,80)
            // over a layer at (100,50) gives (50,30).
            int mx = mousePoint.x - this.layer.getPosition().x;
            int my = mousePoint.y - this.layer.getPosition().y;
            GridPoint mp = new GridPoint(mx, my);
            this.tooltip.show(this.tooltipText, mp);
        }
    }

    public final void hideTooltip(Bounded target) {
        // Hides the tooltip for any target, not only the registered label.
        this.tooltip.setVisible(false);
    }
}
