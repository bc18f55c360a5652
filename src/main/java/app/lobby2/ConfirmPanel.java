package app.lobby2;

import app.game.ConnectionInfo;
import app.game.GamePanel;
import app.ui.Image2;

/**
 * Confirmation step that shows a connection progress panel in the host and hands the result to its
 * target on close.
 */
public class ConfirmPanel extends ConnectionInfo implements Closable {
    private ResultTarget target;
    private String text;
    private int index;
    private ConnectionInfo parentPanel;
    private GameApplet context;
    private ConnectProgressPanel panelHelper;

    public ConfirmPanel(GamePanel gameContext, GameApplet context2, ConnectionInfo parentPanel2, int index2, String text2, ResultTarget target2) {
        super(gameContext);
        context = context2;
        parentPanel = parentPanel2;
        index = index2;
        text = text2;
        target = target2;
    }

    public final void show() {
        // The helper is created here, before the direct field use on the next line; connect runs
        // before super.show.
        setContent(getPanelHelper());
        panelHelper.connect(index, text, parentPanel, true);
        super.show();
    }

    private ConnectProgressPanel getPanelHelper() {
        if (panelHelper == null) {
            panelHelper = new ConnectProgressPanel(context, this);
        }
        return panelHelper;
    }

    public final void close() {
        getPanelHelper().hidePanel();
        // The target must also implement Closable, or the cast below throws.
        getHost().setResult(target);
        ((Closable) target).close();
    }

    /**
     * Replaces the host's content, not this panel's.
     */
    public final void setContent(ConnectionInfo panel) {
        getHost().setContent(panel);
    }

    public final void paint(Image2 g) {
        g.setColor(16777215);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
    }
}
