package app.ui;

/**
 * A theme font of the resource archives (type -3), drawn with a JDK font of the same name,
 * style and size.
 */
public class Font extends java.awt.Font {

	public Font(String name, int style, int size) {
		super(name, style, size);
	}
}
