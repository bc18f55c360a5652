package app.assets;

import app.config.ColorProperties;
import app.game.ResourceHandler;
import app.lobby2.ImageArray;
import app.text.LabelSet;
import app.ui.Font;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The language's fonts and text attributes, from the language archive: the sprite sheets 0-9,
 * the default font (theme 10) and, in resource 100, the keys LANGUAGE (its name), FLAGS (an int
 * of flag bits) and FONT_INDEX0, FONT_INDEX1, ... (the sheet used for each font index).
 * Resource 101 holds the texts of the screens, which the constructor installs for LabelSet.
 */
public class AssetManager {
	private ImageArray imageArray;

	private Font defaultFont;

	private ColorProperties attributes = new ColorProperties();

	public AssetManager(ResourceHandler resources) {
		imageArray = new ImageArray(resources);
		defaultFont = resources.getTheme(10);

		Properties properties = new Properties();
		try {
			properties.load(new ByteArrayInputStream(resources.getBytes(100)));
		} catch (IOException e) {
			throw new Error("failed to read properties");
		}
		attributes.load(properties);
		LabelSet.loadTexts(resources.getBytes(101));
	}

	public final ImageArray getImageArray() {
		return imageArray;
	}

	public final Font getDefaultFont() {
		return defaultFont;
	}

	public final String getLanguage() {
		return attributes.getString("LANGUAGE");
	}

	/**
	 * Returns true when every bit of flag is set in FLAGS.
	 */
	public final boolean isFlagSet(int flag) {
		return (attributes.getInt("FLAGS") & flag) == flag;
	}

	/**
	 * Returns the sprite sheet this language uses for the font index.
	 */
	public final int getFontIndex(int index) {
		return attributes.getInt("FONT_INDEX" + index);
	}
}
