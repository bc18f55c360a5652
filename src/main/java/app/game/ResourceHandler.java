package app.game;

import app.ui.Font;
import app.ui.Picture;
import app.ui.ResourceDecoder;
import app.ui.Sprite;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 *  Manages a collection of resources received from an ArchiveLoader
 *
 */
public class ResourceHandler {
    private Hashtable resources;
    
    
    /**
     *  Initializes a resource-handler from an ArchiveLoader.
     *
     *  @param loader ArchiveLoader
     *  @param component component used when decoding images
     */
    public ResourceHandler(ArchiveLoader loader, Component component) throws IOException {
        ResourceDecoder decoder = new ResourceDecoder();
        resources = new Hashtable();
        
        // getCount includes the index entries appended after the regular ones.
        for (int i = 0; i < loader.getCount(); i++) {
            Integer id = new Integer(loader.getId(i));

            // Index entries are stored as the loader holds them; they are not bytes to decode.
            if (loader.getType(i) == -6) { // Index
                resources.put(id, loader.getResource(i));

                continue;
            }

            // Each entry gets its own stream over its data bytes.
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(loader.getData(i)));

            if (loader.getType(i) == -1) { // Pict
                Picture image = decoder.decodeImage(input, component);

                // A failed picture is logged and not stored, so getPicture returns null for that
                // id.
                if (image == null) {
                    logWarning("Failed to load pict");
                } else {
                    resources.put(id, image);
                }

                continue;
            }

            if (loader.getType(i) == -2) { // Sprite
                resources.put(id, decoder.decodeSprite(input, component));

                continue;
            }

            if (loader.getType(i) == -3) { // Theme/font
                Font theme = decoder.decodeFont(input);

                // The font is registered with the decoder under its id, and also stored.
                decoder.registerFont(id.intValue(), theme);
                resources.put(id, theme);

                continue;
            }

            if (loader.getType(i) == -4) { // Text
                // readUTF expects a 2-byte length followed by modified UTF-8.
                resources.put(id, input.readUTF());

                continue;
            }

            // Raw data is kept as a byte array; entries of any other type are skipped.
            if (loader.getType(i) == -5) { // Raw
                resources.put(id, loader.getData(i));
            }
        }
    }


    /**
     *  Returns the image/picture at the resource-id.
     *
     *  @param id resource-id
     *  @return image at resource id.
     */
    public final Picture getPicture(int id) {
        // Returns null for an unknown id; an id holding a different type throws
        // ClassCastException.
        return (Picture) resources.get(new Integer(id));
    }


    /**
     *  Returns the spritesheet/sprite at the resource-id.
     *
     *  @param id resource-id
     *  @return spritesheet at resource id.
     */
    public final Sprite getSheet(int id) {
        return (Sprite) resources.get(new Integer(id));
    }


    /**
     *  Returns the theme at the resource-id.
     *
     *  @param id resource-id
     *  @return theme at resource id.
     */
    public final Font getTheme(int id) {
        return (Font) resources.get(new Integer(id));
    }


    /**
     *  Returns the bytes at the resource-id.
     *
     *  @param id resource-id
     *  @return bytes at resource id.
     */
    public final byte[] getBytes(int id) {
        return (byte[]) resources.get(new Integer(id));
    }


    private void logWarning(String note) {
        System.out.println("ResHandler: " + note);
    }
}
