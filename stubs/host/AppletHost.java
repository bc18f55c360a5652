package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Stands in for the browser's applet host, which no longer exists (and Debian's fails on this
 * JDK): puts app.lobby2.GameApplet in a 792x550 Frame with the parameters of a file, the code
 * base file://localhost/... at the packed archives (so the client connects to this machine),
 * then calls init and start. showDocument prints the address the applet asks to open.
 * Usage: <code>java -cp target/classes host.AppletHost stubs/host/p4.properties [archives]</code>.
 */
public class AppletHost implements AppletStub, AppletContext {
    private Properties params;
    private URL codeBase;
    private Applet applet;
    /** The addresses the applet asked to open, in order. */
    public final Vector shown = new Vector();

    public AppletHost(Properties params, URL codeBase) {
        this.params = params;
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        Properties params = new Properties();
        InputStream in = new FileInputStream(args[0]);
        params.load(in);
        in.close();
        String archives = new File(args.length > 1 ? args[1] : "target/archives").getAbsolutePath();
        new AppletHost(params, new URL("file://localhost" + archives + "/")).start();
    }

    /** Shows the applet in its window and starts it; returns the applet. */
    public final Applet start() throws Exception {
        applet = (Applet) Class.forName("app.lobby2.GameApplet").getDeclaredConstructor().newInstance();
        applet.setStub(this);
        applet.setSize(792, 550);
        final Frame frame = new Frame("Lobby");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setSize(792 + frame.getInsets().left + frame.getInsets().right,
            550 + frame.getInsets().top + frame.getInsets().bottom);
        frame.setVisible(true);
        applet.init();
        applet.start();
        return applet;
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return params.getProperty(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration getApplets() {
        Vector applets = new Vector();
        applets.addElement(applet);
        return applets.elements();
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        shown.addElement(url);
        System.out.println("showDocument " + url + " " + target);
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) throws IOException {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator getStreamKeys() {
        return null;
    }
}
