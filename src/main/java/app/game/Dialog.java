package app.game;

import app.ui.Bounds;
import app.ui.Dimension;

/**
 *  A box of widgets over a screen. A centered dialog is moved to the middle of its panel when it
 *  is shown; a modal one takes the pointer and key input from the widgets beside it while it is
 *  visible.
 */
public class Dialog extends BaseComponent {
    private boolean centered;
    private boolean pointerModal;
    private boolean keyModal;

    public Dialog(Bounds bounds, int zOrder, boolean centered) {
        super(new Bounds(bounds), zOrder);
        this.centered = centered;
    }

    public final void setModal(boolean pointer, boolean keys) {
        pointerModal = pointer;
        keyModal = keys;
    }

    final boolean takes(GameEvent evt) {
        return (pointerModal && evt instanceof PointerEvent) || (keyModal && evt instanceof KeyPressEvent);
    }

    public void setVisible(boolean visible) {
        GamePanel panel = getPanel();
        if (visible && centered && panel != null) {
            Dimension size = panel.getSize();
            bounds = new Bounds((size.width - bounds.width) / 2, (size.height - bounds.height) / 2,
                bounds.width, bounds.height);
        }
        super.setVisible(visible);
    }
}
