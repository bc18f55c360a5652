package app.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 *  Reads the index section at the end of a resource archive.
 *
 *  The section is an int count, then count entries, each an int id and a
 *  UTF string (DataInputStream.readUTF), the entry kept under that id.
 *  Index ids must differ from the archive's resource ids, since
 *  ResourceHandler keeps both in one table.
 *
 */
public class IndexReader {
    private int[] ids = new int[0];
    private Hashtable entries = new Hashtable();


    /**
     *  Reads the index section.
     *
     *  @param input stream positioned at the index section
     */
    public final void read(DataInputStream input) throws IOException {
        int count = input.readInt();

        ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = input.readInt();
            entries.put(new Integer(ids[i]), input.readUTF());
        }
    }


    /**
     *  Returns the ids of the index entries, in the order read.
     */
    public final int[] getIds() {
        return ids;
    }


    /**
     *  Returns the entry (a String) of the given id, or null.
     */
    public final Object getEntry(int id) {
        return entries.get(new Integer(id));
    }
}
