package app.lobby2;

/**
 * Keys of the lobby header's positions in the info texts (ImageResources.getInfoTexts).
 */
public class InfoKeys {
    public static final String FORMAT_ICON_POS = "FORMAT_ICON_POS";
    public static final String VERSION_POS = "VERSION_POS";
    public static final String VERSION_PREFIX = "VERSION_PREFIX";
}
