package app.lobby2;

import app.game.BaseComponent;
import app.game.Bounded;
import app.game.Event;
import app.game.ResultCallback;
import app.ui.GridPoint;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Lays out bound links in one row, left to right, and opens the stored page when one of them
 * reports a result.
 */
public class UrlLinkWidget extends BaseComponent implements ResultCallback
{
	private Hashtable urls = new Hashtable();
	private int gap;

	/**
	 * Constructs a new Widget at the specified location with a specified
	 * span and 'gap' between buttons when there are more
	 * than one added.
	 *
	 * @param pos	 The position for this Widget
	 * @param span	  The total span of the Widget
	 * @param gap	 The gap between buttons
	 */
	public UrlLinkWidget(GridPoint pos, int span, int gap)
	{
		super(pos.x, pos.y, span);
		this.gap = gap;
	}

	/**
	 * Stores the url for a specific key. Nothing is stored when the
	 * key or the url is null.
	 *
	 * @param key the key to store the url for
	 * @param url page corresponding to the key
	 */
	public final void putUrl(Object key, URL url)
	{
		// Hashtable rejects null keys and values, so null input is dropped here rather than
		// thrown.
		if (key == null || url == null) {return;}
		urls.put(key, url);
	}

	/**
	 * Returns the url for a specific key.
	 *
	 * @param key the key to return url for
	 * @return URL for the key, or null
	 */
	public final URL getUrl(Object key)
	{
		if (key != null)
		{
			return (URL) urls.get(key);
		}
		return null;
	}

	/**
	 * Opens the page stored for a specific key
	 *
	 * @param key the key to show page for
	 */
	public final void openUrlFor(Object key)
	{
		openUrl(getUrl(key));
	}

	private final void openUrl(URL url)
	{
		UrlOpener.openUrlObject(url);
	}

	/**
	 * Opens the page stored for the specified bounded.
	 *
	 * @param bounded the bounded that was pressed
	 */
	public final void openBounded(Bounded bounded)
	{
		openUrlFor(bounded);
	}

	/**
	 * Binds a url to this bounded, places it after the already added
	 * ones and registers this widget as its callback.
	 *
	 * @param bounded  Bounded to bind the url for
	 * @param url	  URL which should be opened.
	 */
	public final void bindPlayerUrl(Bounded bounded, URL url)
	{
		if (bounded == null || url == null) return;

		// This must run before putUrl, so that the new bounded's own width is not counted in its x
		// position.
		bounded.setLocation(totalWidth(), 0);
		putUrl(bounded, url);
		bounded.setCallback(this);
		add(bounded);
	}

	private int totalWidth()
	{
		int res = 0;
		Enumeration keys = urls.keys();
		while (keys.hasMoreElements())
		{
			// Every key is a bound Bounded. Example: widths 40 and 50 with gap 5 give x = 100.
			Bounded key = (Bounded) keys.nextElement();
			res += key.getBounds().width + gap;
		}
		return res;
	}

	/**
	 * ResultCallback method. Opens the page for the bounded set as the
	 * source of this event.
	 *
	 * @param event Event that have some bounded as source
	 */
	public final void onResult(Event event)
	{
		// Events from any other kind of source are ignored.
		if (event.getSource() instanceof Bounded)
		{
			openBounded(event.getSource());
		}
	}

}
