/*
 * Hosts a GamePanel in its own non-resizable window through one GameCanvas, and turns the window's
 * close button into a WindowCloseEvent posted to the applet's shared event queue instead of
 * closing directly. Closing and hiding both lead to dispose, which first hides the frame and only
 * releases it on a later call. Once disposed, the frame ignores further events and canvas resizes.
 */
package app.game;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

/**
 *  A Frame which handles and hosts a GamePanel.
 *
 */
public class GameFrame extends Frame {
    private GamePanel panel;
    private GameApplet applet;
    private EventQueue eventQueue;
    private GameCanvas canvas;
    private boolean disposed;

    
    GameFrame(GamePanel panel, String title) {
        super(title);
        setResizable(false);
        this.panel = panel;
        this.applet = panel.getApplet();
        // The queue is captured once here, so the applet must have created it before any frame is
        // built.
        this.eventQueue = applet.getEventQueue();

        setLayout(new BorderLayout());

        // Add single GameCanvas
        this.canvas = new GameCanvas(panel);
        add(canvas, BorderLayout.CENTER);

        pack();

        // Enabling these masks makes AWT route component and window events to the process methods
        // below without any listener.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }


    public final void dispose() {
        if (!disposed) {
            // Hiding fires COMPONENT_HIDDEN, whose handler calls dispose again; the frame is then
            // invisible, so that second call sets the flag and releases the window.
            if (isVisible()) { // first call only hides the frame
                setVisible(false);
            } else {
                disposed = true;
                super.dispose();
            }
        }
    }

    
    protected final void processWindowEvent(WindowEvent evt) {
        if (!disposed && evt.getSource() == this) {
            switch (evt.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                eventQueue.post(new WindowCloseEvent(panel, panel));
                break;
            case WindowEvent.WINDOW_CLOSED:
                dispose();
                break;
            }
        }
    }


    protected final void processComponentEvent(ComponentEvent evt) {
        if (!disposed && evt.getSource() == this) {
            switch (evt.getID()) {
            case ComponentEvent.COMPONENT_HIDDEN:
                dispose();
                break;
            }
        }
    }


    /**
     *  Full-screen mode is not implemented; this method does nothing.
     *  
     *  @param fullScreen <code>true</code> if full screen, <code>false</code> if windowed
     */
    public final void setFullScreen(boolean fullScreen) {
        
    }


    public final void resizeCanvas(int width, int height) {
        if (!disposed) {
            canvas.resizeTo(width, height);
            pack();
        }
    }


    final void refreshCanvas() {
        canvas.refresh();
    }
    
    
    public final boolean hasFocus() {
        return getFocusOwner() != null;
    }
}
