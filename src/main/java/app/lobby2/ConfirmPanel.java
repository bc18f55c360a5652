package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.ui.Image2;

/**
 * Confirmation step that shows a connection progress panel in the host and hands the result to its
 * target on close.
 */
public class ConfirmPanel extends ConnectionInfo implements ScreenListener {
    private MoneyPanel target;
    private String text;
    private int index;
    private ConnectionInfo parentPanel;
    private GameApplet context;
    private ConnectProgressPanel panelHelper;

    public ConfirmPanel(GamePanel gameContext, GameApplet context2, ConnectionInfo parentPanel2, int index2, String text2, MoneyPanel target2) {
        super(gameContext);
        context = context2;
        parentPanel = parentPanel2;
        index = index2;
        text = text2;
        target = target2;
    }

    public final void onEnter() {
        // The helper is created here, before the direct field use on the next line; connect runs
        // before super.onEnter.
        setContent(getPanelHelper());
        panelHelper.connect(index, text, parentPanel, true);
        super.onEnter();
    }

    private ConnectProgressPanel getPanelHelper() {
        if (panelHelper == null) {
            panelHelper = new ConnectProgressPanel(context, this);
        }
        return panelHelper;
    }

    public final void onRefreshRequested() {
        getPanelHelper().reset();
        // The target must also implement ScreenListener, or the cast below throws.
        getPanel().setScreen(target);
        ((ScreenListener) target).onRefreshRequested();
    }

    /**
     * Replaces the host's content, not this panel's.
     */
    public final void setContent(ConnectionInfo panel) {
        getPanel().setScreen(panel);
    }

    public final void paintBackground(Image2 g) {
        g.setColor(16777215);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
    }
}
