package app.game;

import app.ui.Dimension;
import app.ui.Font;
import app.ui.Picture;

import java.awt.Component;

/**
 *  A drawing area of the applet that shows one screen at a time: the applet's main panel, or a
 *  panel in a window of its own (a GameFrame) when it has a title. The panel hands the screen
 *  the events whose source it is, and draws it after every event that changed it.
 */
public class GamePanel implements EventTarget {
    private int width, height;
    private Font font;
    private GameApplet applet;
    private String title;
    private boolean resizable;
    private GameFrame frame;
    private GameCanvas canvas;
    private ConnectionInfo screen;
    private Picture image;
    private Bounded focusOwner;
    private boolean dirty = true;

    /**
     *  Creates the applet's main panel.
     */
    public GamePanel(int width, int height, Font font, GameApplet applet, boolean resizable) {
        this(width, height, font, applet, null, resizable);
    }

    /**
     *  Creates a panel that showWindow puts in a window with the given title.
     */
    public GamePanel(int width, int height, Font font, GameApplet applet, String title) {
        this(width, height, font, applet, title, false);
    }

    /**
     *  Creates a panel that showWindow puts in a window with the given title, which the user may
     *  resize if resizable.
     */
    public GamePanel(int width, int height, Font font, GameApplet applet, String title, boolean resizable) {
        this.resizable = resizable;
        this.width = width;
        this.height = height;
        this.font = font;
        this.applet = applet;
        this.title = title;
        image = new Picture(width, height);
    }

    public final GameApplet getApplet() {
        return applet;
    }

    public final Dimension getSize() {
        return new Dimension(width, height);
    }

    /** Returns the AWT component the panel is drawn on, or null before it has one. */
    public final GameCanvas getComponent() {
        return canvas;
    }

    /** Returns the window of a windowed panel, else the applet. */
    public final Component getOwner() {
        return frame != null ? frame : applet;
    }

    final void setCanvas(GameCanvas canvas) {
        this.canvas = canvas;
        if (font != null) {
            canvas.setFont(font);
        }
    }

    /**
     *  Shows the screen in place of the current one, which is told first through onLeave.
     */
    public final void setScreen(ConnectionInfo next) {
        ConnectionInfo previous = screen;
        screen = next;
        focusOwner = null;
        invalidate();
        if (previous != null) {
            previous.onLeave();
        }
        if (next != null) {
            next.onEnter();
        }
    }

    public final ConnectionInfo getCurrentScreen() {
        return screen;
    }

    final Bounded getFocusOwner() {
        return focusOwner;
    }

    final void setFocusOwner(Bounded owner) {
        focusOwner = owner;
        invalidate();
    }

    public void handleEvent(GameEvent evt) {
        if (screen != null) {
            screen.handleEvent(evt);
        }
    }

    /** Marks the panel to be drawn again. */
    public final void invalidate() {
        dirty = true;
    }

    /**
     *  Draws the screen into the panel's image if anything changed, and returns whether it did.
     */
    final synchronized boolean render() {
        if (!dirty) {
            return false;
        }
        dirty = false;
        image.setColor(0);
        image.fillRect(0, 0, width, height);
        if (screen != null) {
            screen.draw(image);
        }
        return true;
    }

    final synchronized Picture getImage() {
        return image;
    }

    final synchronized void resize(int width, int height) {
        this.width = width;
        this.height = height;
        image = new Picture(width, height);
        invalidate();
    }

    /** Draws a windowed panel again; the applet calls it after every event. */
    public final void tick() {
        if (frame != null) {
            frame.refreshCanvas();
        }
    }

    public final void setResizable(boolean resizable) {
        this.resizable = resizable;
        if (frame != null) {
            frame.setResizable(resizable);
        }
    }

    /** Opens the panel's window, and keeps it fed with events until close. */
    public final void showWindow() {
        if (frame == null) {
            frame = new GameFrame(this, title);
            frame.setResizable(resizable);
            applet.addPanel(this);
        }
        frame.setVisible(true);
    }

    /** Brings the panel's window to the front. */
    public final void activate() {
        if (frame != null) {
            frame.toFront();
        }
    }

    /** Shows the status after the title of the panel's window. */
    public final void setStatus(String status) {
        if (frame != null) {
            frame.setTitle(title + " - " + status);
        }
    }

    /** Closes the panel's window; the screen is told through onLeave. */
    public final void close() {
        if (frame != null) {
            applet.removePanel(this);
            frame.dispose();
        }
        setScreen(null);
    }
}
