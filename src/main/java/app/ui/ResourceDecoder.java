package app.ui;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import javax.imageio.ImageIO;

/**
 * Decodes the entries of a resource archive.
 * <ul>
 * <li>picture (type -1): the bytes of a PNG file;</li>
 * <li>sprite (type -2) and theme (type -3): a font record, the font name (writeUTF), a byte AWT
 * style (java.awt.Font.PLAIN, BOLD, ITALIC) and an unsigned byte point size.</li>
 * </ul>
 */
public class ResourceDecoder {
	private Hashtable fonts = new Hashtable();

	/**
	 * Returns the picture, or null when the bytes are no picture ImageIO reads.
	 */
	public final Picture decodeImage(DataInputStream input, Component component) {
		try {
			BufferedImage image = ImageIO.read(input);
			return image == null ? null : new Picture(image);
		} catch (IOException e) {
			return null;
		}
	}

	public final Sprite decodeSprite(DataInputStream input, Component component) throws IOException {
		return new Sprite(decodeFont(input));
	}

	public final Font decodeFont(DataInputStream input) throws IOException {
		String name = input.readUTF();
		int style = input.readByte();
		return new Font(name, style, input.readUnsignedByte());
	}

	/**
	 * Keeps the theme under its resource id.
	 */
	public final void registerFont(int id, Font font) {
		fonts.put(new Integer(id), font);
	}
}
