package app.game;

import app.io.IndexReader;
import app.util.LoaderListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 *  Asynchronously loads and decodes resources (RAW) from a given InputStream.
 *
 */
public class ArchiveLoader implements LoaderListener, Runnable {
    /**
     * The 12-byte string at the start of every archive.
     */
    public static final String MAGIC = "OngameResV01";

    /**
     * Entry count read from the stream; once loading ends it also includes the index entries
     * appended after the regular ones.
     */
    private int count;
    private InputStream source;
    private DataInputStream input;
    /**
     * ids, types and data are parallel: element i of each describes the same entry, so they must
     * always be appended together.
     */
    private Vector ids, types;
    private Vector data;
    /**
     * Stays -1 until the header is read.
     */
    private int progress = -1;
    /**
     * done is set whether loading succeeds or fails; finished is set only on success.
     */
    private volatile boolean done, finished = false;
    private Exception error;
    private Thread thread;

    
    /**
     *  Create a new archive-loader which loads data from the InputStream,
     *  GZIP decompresses it, and filters out different resources.
     *
     *  @param source streaming compressed resource data
     */
    public ArchiveLoader(InputStream source) {
        this.source = source;
        ids = new Vector();
        types = new Vector();
        data = new Vector();
    }
    
    
    /**
     *  Start loading the archive (in a separate thread).
     */
    public final void startLoading() {
        thread = new Thread(this);
        thread.start();
    }
    
    
    /**
     *  Runs the loading thread.
     *
     *  Downloads, decompresses and decodes the data.
     */
    public final void run() {
        try {
            input = new DataInputStream(source);
            readHeader();
            loadEntries();
            // finished is set before done, so a poller that sees done and then checks finished
            // gets true after a successful load.
            finished = true;
            done = true;
        } catch (Exception e) {
            error = e;
            done = true;
            logError("Failed to load archive " + e);
        } finally {
            try {
                input.close();
            } catch (IOException e) {
            }
        }
    }
    
    
    /**
     *  Returns the progress of the download. [0...100]
     *
     *  @return progress [0..100]
     */
    public final int getProgress() {
        return progress;
    }
    
    
    /**
     *  Returns <code>true</code> when loading has ended, successfully or not.
     *
     *  @return <code>true</code> when loading has ended
     */
    public final boolean isDone() {
        return done;
    }
    
    
    /**
     *  Returns <code>true</code> when data was loaded successfully.
     *
     *  @return <code>true</code> when data was loaded successfully
     */
    public final boolean isFinished() {
        return finished;
    }
    
    
    /**
     *  Reads the header info.
     */
    private void readHeader() throws IOException {
        String magic = "";
        
        // The 12-byte magic is stored uncompressed ahead of the GZIP data.
        for (int i = 0; i < 12; i++) {
            magic += (char) input.readByte();
        }
        
        if (!magic.equals(MAGIC)) {
            throw new IOException("Bad magic string");
        }
        
        // GZIP wraps source, not input: DataInputStream reads no bytes ahead, so source is
        // positioned just past the magic.
        input = new DataInputStream(new GZIPInputStream(source));
        count = input.readInt();
        
        updateProgress(0);
    }
    
    
    /**
     *  Load all entries.
     */
    private void loadEntries() throws IOException {
        // Each entry is a type byte, an int id, an int size, then size bytes of data.
        for (int i = 0; i < count; i++) {
            byte type = input.readByte();
            int id = input.readInt();
            int size = input.readInt();
        
            byte[] bytes = new byte[size];
            
            for (int j = 0; j < size; j++) {
                bytes[j] = input.readByte();
            }
            
            types.addElement(new Integer(type));
            this.ids.addElement(new Integer(id));
            data.addElement(bytes);
            // Reports i + 1 because entry i has just been completed.
            updateProgress(i + 1);
        }
        
        IndexReader index = new IndexReader();
        index.read(input);
        
        int indexIds[] = index.getIds();
        for (int i = 0; i < indexIds.length; i++) {
            // Index entries hold whatever IndexReader.getEntry returns, not a byte array, so read
            // them with getResource rather than getData.
            types.addElement(new Integer(-6)); // Index entry
            this.ids.addElement(new Integer(indexIds[i]));
            data.addElement(index.getEntry(indexIds[i]));
        }
        count += indexIds.length;
    }
    
    
    /**
     *  Returns the resource id at the given index of the archive.
     *
     *  @param index index of the resource
     *  @return resource-id (at the given index)
     */
    public final int getId(int index) {
        return ((Integer) ids.elementAt(index)).intValue();
    }
    
    
    /**
     *  Returns the type of the resource at the given index in the archive.<br>
     *  Resource types are described in the ResourceDecoder class.
     *
     *  @param index index of the resource
     */
    public final int getType(int index) {
        return ((Integer) types.elementAt(index)).intValue();
    }
    
    
    /**
     *  Returns the resource data ("raw") at the given index in the archive.
     *
     *  @param index index of the resource
     *  @return resource data (as byte[])
     */
    public final byte[] getData(int index) {
        return (byte[]) data.elementAt(index);
    }
    
    
    /**
     *  Returns the decoded resource at the given index.
     *
     *  @param index index of the resource
     *  @return decoded resource (presumably of a specific type)
     */
    public final Object getResource(int index) {
        // Returns the stored object: the index entry for type -6, otherwise the raw byte array.
        return data.elementAt(index);
    }
    
    
    /**
     *  Returns the number of resources in the archive.
     *
     *  @return number of resources in archive.
     */
    public final int getCount() {
        return count;
    }
    
    
    /**
     *  Update progress.
     *
     *  @param index number of entries loaded so far
     */
    private void updateProgress(int index) {
        // The +1 on both sides avoids division by zero for an empty archive and keeps the value
        // above 0 once the header is read. With count 9: 10 at the start, 50 after 4 entries, 100
        // after 9.
        progress = 100 * (index + 1) / (count + 1);
    }
    
    
    private void logError(String s) {
    }
}
