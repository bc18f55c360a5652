package app.game;

import app.ui.Dimension;
import ui.animation.AnimationClock;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 *  The AWT component a GamePanel is drawn on. It turns the mouse and keys of AWT into
 *  PointerEvents and KeyPressEvents of the panel, posted to the applet's event queue, with the
 *  AWT ids (501 pressed, 502 released, 503 moved, 506 dragged; 400 typed, 401 pressed, 402
 *  released).
 */
public class GameCanvas extends Canvas {
    private GamePanel panel;
    private int width, height;

    public GameCanvas(GamePanel panel) {
        this.panel = panel;
        // No panel when the lobby archive did not load (GameApplet.initMainPanel): the canvas
        // then only shows the applet's start screen, and takes no input.
        if (panel == null) {
            return;
        }
        Dimension size = panel.getSize();
        width = size.width;
        height = size.height;
        setSize(width, height);
        panel.setCanvas(this);
        setFocusTraversalKeysEnabled(false);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    public final java.awt.Dimension getPreferredSize() {
        return new java.awt.Dimension(width, height);
    }

    /** Ends the handling of one event: advances the animation clock and draws the panel. */
    public final void endFrame() {
        AnimationClock.getInstance().update();
        refresh();
    }

    /** Draws the panel again if it changed. */
    public final void refresh() {
        if (panel.render()) {
            repaint();
        }
    }

    public final void resizeTo(int width, int height) {
        this.width = width;
        this.height = height;
        panel.resize(width, height);
        setSize(width, height);
        refresh();
    }

    public final void update(Graphics g) {
        paint(g);
    }

    public final void paint(Graphics g) {
        if (panel == null) {
            ((GameApplet) getParent()).drawStartScreen(g);
            return;
        }
        g.drawImage(panel.getImage().getImage(), 0, 0, null);
    }

    protected final void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            requestFocus();
        }
        post(e);
        super.processMouseEvent(e);
    }

    protected final void processMouseMotionEvent(MouseEvent e) {
        post(e);
        super.processMouseMotionEvent(e);
    }

    private void post(MouseEvent e) {
        boolean pressed = e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_DRAGGED;
        panel.getApplet().getEventQueue().post(new PointerEvent(panel, e.getID(), e.getWhen(), e.getButton(),
            e.getX(), e.getY(), e.getModifiers(), pressed));
    }

    protected final void processKeyEvent(KeyEvent e) {
        panel.getApplet().getEventQueue().post(new KeyPressEvent(panel, e.getID(), e.getKeyCode(), e.getModifiers(),
            e.getKeyChar(), e.getWhen(), e.getKeyLocation()));
        super.processKeyEvent(e);
    }
}
