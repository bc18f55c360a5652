package app.game;

import app.assets.AssetManager;
import app.client.BusMessage;
import app.client.ClientConfig;
import net.EventDispatcher;
import net.EventHandler;
import app.lobby2.ClientState;
import app.ui.Font;
import app.config.ColorProperties;
import app.web.WebApiCaller;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 *  Client-application.
 *
 *  This class initializes the game and high-level logic
 *  and runs the main event-loop.
 *
 */
public abstract class GameApplet extends Applet implements Runnable, EventTarget, EventDispatcher {
    /**
     * Extra panels; each gets every event and is ticked after each dispatched event, in addition
     * to mainPanel.
     */
    private Vector panels = new Vector();
    private EventQueue eventQueue;
    private boolean panelBuilt;
    private int loadProgress;
    private boolean disposed;
    private volatile boolean running;
    private Thread gameThread;
    private GameCanvas canvas;
    private URL archiveUrl;
    protected GamePanel mainPanel;
    protected ConnectionInfo mainScreen;
    private boolean hasError;
    private Exception error;
    private String errorMessage;
    private Image offscreenImage;
    private Graphics offscreenGraphics;
    private boolean ready;
    private WebApiCaller webApiCaller;
    private int errorReports = 0;
    private long startTime;
    private Vector eventHandlers = new Vector();
    /**
     * Static, so every GameApplet in the same VM shares one idle deadline and resets it for the
     * others.
     */
    private static long idleDeadline;
    private int idleMinutes;
    protected AssetManager assets;
    private String buildNumber = "?";
    private String onrString = "?";
    private boolean resourcesLoaded;
    private URL defaultLanguageUrl;
    private URL languageUrl;
    /**
     * Starts at 0, so the first handled event that is not an InactivityEvent fires an
     * InactivityEvent straight away.
     */
    private long inactivityDeadline;

    
    /**
     *  Create a new game-applet.
     */
    public GameApplet() {
        startTime = System.currentTimeMillis();
        // The idle deadline is set from construction time, so idleness is counted from here.
        setIdleMinutes(20);
    }


    /**
     *  Perform initial setup of the client.
     */
    public void init() {
        errorReports = 0;

        // A failure here records an error screen, but init still goes on to configure and
        // subscribe.
        resolveUrls();

        configure();
        ClientConfig.getInstance().addListener(new BusMessage(this));
        EventHandler.register(getCustomId());
    }


    /**
     * Subclasses override this; init registers the value with EventHandler.
     */
    protected byte getCustomId() {
        return -1;
    }


    private void resolveUrls() {
        try {
            archiveUrl = new URL(getCodeBase(), getParameter("res-archive"));
        } catch (java.net.MalformedURLException e) {
            failWithError(e, "Invalid res-archive parameter");
            // The language URLs are left unresolved as well.
            return; // Critical error
        }

        try {
            // A missing or malformed res-language falls back to the default language below.
            languageUrl = new URL(getCodeBase(), getParameter("res-language"));
        } catch (java.net.MalformedURLException e) {
            languageUrl = null; // No valid language specified.
        }

        try {
            defaultLanguageUrl = new URL(getCodeBase(), getParameter("res-default-language"));

            // Replaced only when res-language could not be resolved.
            if (languageUrl == null) // No language specified
                languageUrl = defaultLanguageUrl;
        } catch (java.net.MalformedURLException e) {
            failWithError(e, "Invalid res-default-language parameter.");
            return; // Critical error
        }
    }

    
    protected abstract void configure();


    /**
     *  Starts this Applet (again).
     */
    public final void start() {
        // The first start creates the game thread; later calls only set running again and restart
        // the idle timer.
        if (gameThread == null) {
            gameThread = new Thread(this);
            running = true;
            gameThread.start();
        } else { // Resume play
            resetIdleTimer();
            running = true;
        }
    }
    
    
    /** 
     *  Sets the number of idle minutes after which idle event will be fired.
     *
     *  @param minutes minutes
     */
    public final void setIdleMinutes(int minutes) {
        idleMinutes = minutes;
        resetIdleTimer();
    }
    
    
    /**
     *  Returns the number of minutes of idleness after which idle-timer will be fired.
     *  
     *  @return idle minutes
     */
    public final int getIdleMinutes() {
        return idleMinutes;
    }
    
    
    public final String getBuildNumber() {
        return buildNumber;
    }


    public final String getOnrString() {
        return onrString;
    }

    
    /**
     *  Disposes all resources when this Applet is removed from containing program.
     */
    public void destroy() {
        // The event loop stops after the event it is currently handling.
        running = false;
        disposed = true;
        
        // Handlers are released newest first, in the reverse order of addEventHandler.
        for (; !eventHandlers.isEmpty(); ) {
            EventHandler handler = (EventHandler) eventHandlers.lastElement();
            eventHandlers.removeElementAt(eventHandlers.size() - 1);
            handler.release();                        
            handler = null;
        }
    }
    

    /**
     *  Initializes resources and starts loading the client.
     */
    public final void run() {
        try {
            System.out.println(getAppName());
            // The queue must exist before loading, because GameFrame and the event loop take it
            // from getEventQueue.
            createEventQueue();

            loadBuildNumber();
            loadOnrString();

            System.out.println("Build " + getBuildNumber() + " (" + getOnrString() + ")");

            // The language archive comes first so the graphics theme and assets are set before the
            // main panel is built.
            loadLanguage();
            initMainPanel();
            GameLauncher.launch(this);
            repaint();
            setLayout(new BorderLayout());

            // Once canvas is set, paint and update stop drawing the loading screen and use normal
            // Applet painting.
            canvas = new GameCanvas(mainPanel);
            add(canvas, BorderLayout.CENTER);
            invalidate();
            validate();
            repaint();
            canvas.repaint();

            // Blocks until running becomes false. Without a panel there is nothing to dispatch to.
            if (mainPanel != null)
                runEventLoop();
        } catch (Exception e) {
            reportError(e, "An error occurred in GameApplet.run");
        } catch (Error e) {
            // The Error is wrapped so reportError, which takes an Exception, can log it before it
            // is rethrown.
            reportError(new ActionType(e.getMessage(), e),
                "An unknown error occurred in GameApplet.run, thrown further up");

            throw e;
        }
    }


    private void createEventQueue() {
        eventQueue = new EventQueue();
        initHook();
    }


    protected void initHook() {
    }


    private void loadLanguage() {
        if (resourcesLoaded)
            return; // Already loaded

        ClientState state = ClientState.getInstance();
        ResourceHandler resources = null;

        // A failure with the chosen language is ignored, and the default language is tried next.
        try {
            resources = loadArchive(languageUrl);
        } catch (IOException e) {}

        try {
            if (resources == null) {
                resources = loadArchive(defaultLanguageUrl);
            }
        } catch (IOException e) {
            failWithError(e, "Failed to load default language.");
            return; // Critical error
        }

        ColorProperties theme = new ColorProperties();
        // Resource 100 holds the text attributes
        InputStream is = new ByteArrayInputStream(resources.getBytes(100));
        Properties properties = new Properties();

        try {
            properties.load(is);
        } catch (IOException e) {
            // An Error is not caught by the Exception handler in run; it is reported there and
            // rethrown.
            throw new Error("Failed to read TextAttributes");
        }

        theme.load(properties);
        state.setProfile(theme);

        createAssets(resources);
        resources = null;
        resourcesLoaded = true;
    }


    private void initMainPanel() {
        // After a fatal error no panel is built, so the canvas keeps showing the error screen.
        if (panelBuilt || hasError)
            return; // Already built

        ResourceHandler resources = null;

        try {
            resources = loadArchive(archiveUrl);
        } catch (IOException e) {
            // panelBuilt stays false, and the canvas without a panel shows the error screen.
            failWithError(e, "Failed to load archive.");
            return;
        }

        initResources(resources);

        // initResources runs first; the main screen is created after mainPanel because
        // createMainScreen needs the panel.
        mainPanel = new GamePanel(getSize().width, getSize().height, createFont(resources), this, false);
        mainScreen = createMainScreen(resources, mainPanel);
        mainPanel.setScreen(mainScreen);

        panelBuilt = true;
        resources = null;
    }


    /**
     *  Loads the archive at the given URL, showing the progress, and decodes its resources.
     */
    private ResourceHandler loadArchive(URL url) throws IOException {
        ArchiveLoader loader = new ArchiveLoader(url.openStream());
        loader.startLoading();

        // Polls every 100 ms and copies the progress for update to draw. done is set on both
        // outcomes, so a failed load also ends the loop.
        while (!loader.isFinished() && !loader.isDone()) {
            loadProgress = loader.getProgress();
            repaint();

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        if (!loader.isFinished()) {
            throw new IOException("Download finished, but all resources where not loaded successfully.");
        }

        loadProgress = 100;
        repaint();

        // Resources are decoded here on the calling thread, after the download has finished.
        ResourceHandler resources = new ResourceHandler(loader, this);
        loader = null;
        
        return resources;
    }
    
    
    private void createAssets(ResourceHandler resources) {
        assets = new AssetManager(resources);
    }


    /**
     *  Initializes resource-collections.
     *
     *  @param resources resource-handler which handles all resources
     */
    protected abstract void initResources(ResourceHandler resources);


    /**
     *  Creates the screen the main panel shows.
     *
     *  @param resources resource-collection
     *  @param panel GamePanel instance
     *  @return the screen for the GamePanel.
     */
    protected abstract ConnectionInfo createMainScreen(ResourceHandler resources, GamePanel panel);
    
    
    /**
     *  Creates the shared font from the resources.
     *  
     *  @param resources resource-collection.
     *  @return shared Font
     */
    protected abstract Font createFont(ResourceHandler resources);


    protected abstract String getVersion();


    protected abstract String getClientCode();


    /**
     *  Returns a string which represents the name of the application.
     */
    protected abstract String getAppName();


    public final String getHostName() {
        String host = getCodeBase().getHost();

        // An empty code-base host falls back to a fixed host name.
        if (host.equals("")) {
            logMessage("setting host to www.gamehost.example");
            host = "www.gamehost.example";
        }

        return host;
    }


    /**
     *  Dispatches events to all event-recipients while running.
     */
    private void runEventLoop() {
        while (running) {
            GameEvent evt = eventQueue.next();

            // A DelegatingEvent is unwrapped; its inner event is dispatched, and the source's
            // pointer event, when present, is recorded as the last pointer.
            if (evt instanceof DelegatingEvent) {
                DelegatingEvent wrapper = (DelegatingEvent) evt;
                evt = wrapper.getEvent();

                PointerEvent pointer = ((PointerEventSource) wrapper.getSource()).getPointerEvent();

                if (pointer != null) {
                    eventQueue.setLastPointer(pointer);
                }
            }

            try {
                // An exception from one event is reported, and the loop goes on with the next
                // event.
                dispatchGameEvent(evt);
            } catch (Exception e) {
                reportError(e, "Exception in event-handling evt=" + evt);
            }

            canvas.endFrame();

            for (int i = 0; i < panels.size(); i++) {
                ((GamePanel) panels.elementAt(i)).tick();
            }
        }
    }


    private void dispatchGameEvent(GameEvent evt) {
        evt.getSource().handleEvent(evt);
    }


    /**
     *  Passes the event to all panels and fires idle and inactivity events when due.
     */
    public void handleEvent(GameEvent evt) {
        for (int i = 0; i < panels.size(); i++) {
            ((GamePanel) panels.elementAt(i)).handleEvent(evt);
        }

        mainPanel.handleEvent(evt);
        
        InputManager.getInstance().process(evt);
        
        // The event's own type is excluded to stop recursion, and the timer is reset before the
        // nested call so that call does not fire again.
        if (!(evt instanceof IdleEvent) && System.currentTimeMillis() >= idleDeadline) {
            resetIdleTimer();
            handleEvent(new IdleEvent(this));
        }
           
        if (!(evt instanceof InactivityEvent) && System.currentTimeMillis() >= inactivityDeadline) {
            resetInactivityTimer();
            handleEvent(new InactivityEvent(this));
        }
    }
    
    
    /**
     *  Resets the idle-timer so that another idle-event can be fired after the set number of idle minutes.
     */
    public final void resetIdleTimer() {
        // The L suffix keeps the product long. 20 minutes gives 1,200,000 ms.
        idleDeadline = System.currentTimeMillis() + idleMinutes * 60000L;
    }
    
    
    public final void resetInactivityTimer() {
        // Fires 15,000 ms (15 s) after the last reset.
        inactivityDeadline = System.currentTimeMillis() + 15000;        
    }

    
    /**
     *  Returns the EventQueue which collects events.
     *
     *  @return EventQueue which collects events.
     */
    public EventQueue getEventQueue() {
        return eventQueue;
    }


    /**
     *  Returns the main panel of this application.
     */
    public final GamePanel getMainPanel() {
        return mainPanel;
    }


    final void addPanel(GamePanel panel) {
        panels.addElement(panel);
    }


    final void removePanel(GamePanel panel) {
        panels.removeElement(panel);
    }


    /**
     * Until canvas exists, paint goes through update to draw the error or loading screen.
     */
    public final void paint(Graphics g) {
        if (canvas != null) {
            super.paint(g);
        } else {
            update(g);
        }
    }


    public final void update(Graphics g) {
        if (canvas != null) {
            super.update(g);
            return;
        }

        if (hasError) {
            drawErrorScreen(g, error, errorMessage);
            return;
        }

        // Drawn offscreen first and copied in one step, so the bar does not flicker.
        if (eventQueue == null || !panelBuilt) {
            drawLoadingScreen(getOffscreenGraphics(), loadProgress);
            g.drawImage(offscreenImage, 0, 0, this);

            return;
        }
    }


    /**
     *  Draws what update draws before the canvas exists, the error or the loading screen: for a
     *  canvas without a panel.
     */
    final void drawStartScreen(Graphics g) {
        if (hasError) {
            drawErrorScreen(g, error, errorMessage);
        } else {
            drawLoadingScreen(g, loadProgress);
        }
    }


    /**
     *  Draws an error screen.
     *
     *  This gets invoked if something fails horribly during startup.
     */
    protected final void drawErrorScreen(Graphics g, Exception error, String message) {
        g.setColor(Color.red);
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.yellow);
        g.drawString("A fatal error has occured: " + message, 10, 30);
        g.drawString("Exception: " + error, 10, 50);
    }


    /**
     *  Draws the loading-screen (visualizing the progress of loading resources).
     *
     *  @param g graphics-context
     *  @param progress progress of loading [0 - 100]
     */
    protected final void drawLoadingScreen(Graphics g, int progress) {
        // The box is 309 wide and 20 + 2 * 18 = 56 high, and is centred in the applet.
        int barHeight = 20, barMargin = 18;
        int barInset = 20;
        final int boxWidth = 309;
        int boxHeight = barHeight + 2 * barMargin;

        g.setColor(Color.white);
        g.fillRect(0, 0, getSize().width, getSize().height);

        int x = (getSize().width - boxWidth) / 2;
        int y = (getSize().height - boxHeight) / 2;

        // loading-bar box
        g.setColor(new Color(0xBfBfBf));
        g.fillRect(x + 2, y + 2, boxWidth, boxHeight);
        g.setColor(new Color(0x878787));
        g.fillRect(x + 1, y + 1, boxWidth, boxHeight);
        g.setColor(new Color(0xE5E5E5));
        g.fillRect(x, y, boxWidth, boxHeight);

        // With progress 0 only the empty box is drawn.
        if (progress != 0) {
            // loading bar
            g.setColor(new Color(0x404040));
            g.fillRect(x + barInset, y + barMargin, boxWidth - 40, barHeight);
            g.setColor(new Color(0x707070));
            g.fillRect(x + barInset + 1, y + barMargin + 1, boxWidth - 42, barHeight - 2);
            g.setColor(new Color(0xD0D0D0));
            g.fillRect(x + barInset + 2, y + barMargin + 2, boxWidth - 43, barHeight - 3);
            g.setColor(new Color(0xFfFfFf));
            g.fillRect(x + barInset + 3, y + barMargin + 3, boxWidth - 45, barHeight - 5);

            // With progress 50: (309 - 43) * 50 / 100 = 133 pixels filled.
            int filledWidth = (boxWidth - 43) * progress / 100;

            // progress
            g.setColor(new Color(0x999999));
            g.fillRect(x + barInset + 2, y + barMargin + 2, filledWidth, barHeight - 3);
        }
    }


    private Graphics getOffscreenGraphics() {
        // Created once at the current size and not recreated if the applet is resized.
        if (offscreenGraphics == null) { // Lazy create
            offscreenImage = createImage(getSize().width, getSize().height);
            offscreenGraphics = offscreenImage.getGraphics();
        }

        return offscreenGraphics;
    }


    /**
     *  Reports an error to the server.
     *
     *  @param error exception (or error) thrown
     *  @param message String which describes the events in which the error occured.
     */
    public final void reportError(Exception error, String message) {
        // After destroy, errors are dropped and not even printed.
        if (!disposed) { // Log
            logError(error, null, message, false);
        }
    }


    /**
     *  Returns the path (from host) to the WEB-API. Subclass and overwrite to change.
     *
     *  @return path of WEB-API from host (default is <tt>null</tt>)
     */
    protected String getWebApiPath() {
        return null;
    }


    private WebApiCaller getWebApi() {
        if (webApiCaller == null) {
            try {
                String relPath = getWebApiPath();

                if (relPath != null) {
                    webApiCaller = (new WebApiCaller(new URL("http://" + getHostName() + relPath)));
                } else {
                    webApiCaller = null;
                }
            } catch (MalformedURLException e) {
                logMessage("Exception when creating WebAPICaller");
                e.printStackTrace();
            }
        }

        return webApiCaller;
    }


    /**
     *  Logs an exception with a note to the server.
     *
     *  <p>Only the first few errors are reported; later ones are only printed.</p>
     *
     *  @param ex exception
     *  @param src panel in which the error occurred (may be <tt>null</tt>)
     *  @param note note describing the source of the error
     *  @param fatal indicates a serious (fatal) error
     */
    public final void logError(Exception ex, GamePanel src, String note, boolean fatal) {
        WebApiCaller api = getWebApi();

        // With no web API, the counter is forced to 5 on every call, so errors are printed without
        // limit and never sent.
        if (api == null)
            errorReports = 5; // Terminal mode

        // The first 5 errors are sent to the server, errors 6 to 50 are only printed, and later
        // ones are dropped.
        if (errorReports < 50) {
            if (errorReports < 5) {
                System.out.println("BUG: " + note + " " + ex);
                ex.printStackTrace();

                String stack = "";
                StringWriter writer = new StringWriter();
                PrintWriter buffer = new PrintWriter(writer);
                ex.printStackTrace(buffer);
                buffer.flush();
                stack = writer.toString();

                if (stack == null) {
                    stack = "null";
                }

                buffer.close();

                Hashtable args = new Hashtable();

                args.put("clientCode", getClientCode());
                args.put("message", note);
                args.put("stacktrace", stack);
                args.put("build", "" + getVersion());

                // Worked example: 3,725,500 ms gives "1h 2min 5s 500ms".
                long uptime = System.currentTimeMillis() - startTime;
                long min = uptime / (1000 * 60);
                long sec = (uptime - min * (1000 * 60)) / 1000;
                long msec = uptime - sec * 1000 - min * (1000 * 60);
                long hour = min / 60;

                args.put("uptime", hour + "h " + (min - hour * 60) + "min " + sec + "s " + msec + "ms");

                try {
                    String javaVersion = System.getProperty("java.version") + " / " + System.getProperty("java.vendor") +
                        " / " + System.getProperty("java.class.version");
                    String os = System.getProperty("os.name") + " / " + System.getProperty("os.arch") + " / " +
                        System.getProperty("os.version");

                    args.put("javaVersion", javaVersion);
                    args.put("os", os);
                } catch (Exception e) {}

                Hashtable result = getWebApi().call("reportBug", args);
                String status = (String) result.get("status");

                // A status of "-1" from the server switches to print-only mode.
                if (status != null && Integer.parseInt(status) == -1) {
                    errorReports = 5; // Move to terminal mode
                }
            } else {
                System.out.println("BUG (---not reported---): " + note + " " + ex);
                ex.printStackTrace();
            }

            errorReports++;
        }
    }


    /**
     *  Signifies that a fatal error has occured with the given message.
     *
     *  The error is drawn in place of the applet content.
     */
    public final void failWithError(Exception error, String message) {
        // The error screen is drawn while canvas is still null, or by a canvas without a panel.
        hasError = true;
        errorMessage = message;
        this.error = error;
        stop();
        repaint();
    }

    
    public final boolean isReady() {
        return ready;
    }


    private void logMessage(String note) {
        System.out.println("GameApplet: " + note);
    }
    

    /**
     *  Adds an EventHandler to handle EventHandler.release() during destroy()
     *
     * */
    public void addEventHandler(EventHandler handler) {
        eventHandlers.addElement(handler);
    }
    
    /**
     *  Removes an EventHandler so that it is not released during destroy()
     *
     * */
    public void removeEventHandler(EventHandler handler) {
        eventHandlers.removeElement(handler);
    }


    private void loadBuildNumber() {
        try {
           // A missing file makes Properties.load fail; this is caught and treated as fatal.
           InputStream is = getClass().getClassLoader().getResourceAsStream("buildnumber.ini");
            Properties p = new Properties();
            p.load(is);
            is.close();

            buildNumber = p.getProperty("build.number");
        } catch (Exception e) {
            failWithError(e, "Failed to load build-number for jar!");
        }
    }

    
    private void loadOnrString() {
        try {
            InputStream is = getClass().getClassLoader().getResourceAsStream("ONR.properties");
            Properties p = new Properties();
            p.load(is);
            is.close();

            onrString = p.getProperty("string.ONR");
        } catch (Exception e) {
            failWithError(e, "Failed to load ONR!");
        }
    }
}
