package app.lobby2;

import app.game.ArchiveLoader;
import app.game.ResourceHandler;
import java.awt.Component;
import app.util.LoaderListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loader used to extract and load the graphics from the supplied
 * URL at application startup. Also creates the table factory
 * from the loaded resources and returns it
 * 
 */
public class GraphicsLoader implements Runnable, LoaderListener 
{
	private volatile boolean loaded;
	/**
	 * Ranges from 0 to 100 and reaches 100 only after the archive has finished.
	 */
	private volatile int progress;
	private URL url;
	private Component applet;

	private PokerTableFactory factory;

	private Thread loaderThread;

	/**
	 * Construct and initializes Loader from url. The
	 * resources will be loaded from there. The GraphicsLoader
	 * must be started using startLoading() before the
	 * resources will be loaded.
	 * @param url Location to load resources from.	
	 * @param applet Host passed on to the resource handler.
	 */ 
	public GraphicsLoader(URL url, Component applet)
	{
		this.url 	 = url;
		this.applet  = applet;
		loaded	 = false;
		progress 	 = 0;
	}

	/**
	 * Starts the Loading thread that loads the resources
	 */			
	public final void startLoading()
	{
		// Each call starts a new thread. run does nothing once loading has completed.
		loaderThread = new Thread(this); 
		loaderThread.start();
	}

	/**
	 * Returns the present loading precent (status) for the Loader.
	 * @return	The present loading precent
	 */
	public final int getProgress()
	{
		return progress;
	}

	/**
	 * Returns whether the loader is finished loading the
	 * resources.
	 * @return	True if all resources are loaded
	 */
	public final boolean isLoaded()
	{
		return loaded;
	}

	public final void run()
	{
		if(!loaded)
		{
			InputStream resIn;
			ArchiveLoader archLoader;

			// start fetching the data from the net
			try 
			{
				resIn 	 = url.openStream();
				archLoader = new ArchiveLoader(resIn);
			}
			catch(IOException e)
			{
				// Failures end the loader thread as runtime exceptions and never reach the caller,
				// so isLoaded stays false.
				throw new RuntimeException("<GraphicsLoader> Failed to start loading resources from url: " + url.toString());
			}

			archLoader.startLoading();

			// Polls every 100 ms. Stopping on done without finished counts as a failure below.
			while(!archLoader.isFinished() && !archLoader.isDone())
			{
				progress = archLoader.getProgress();	
				try { Thread.sleep(100); } catch (InterruptedException e) {}
			}		

			if(!archLoader.isFinished())
			{
				throw new RuntimeException("<GraphicsLoader> Failed to load resouces from url: " + url.toString());
			}

			progress = 100;

			ResourceHandler resHandler = null;

			try { resHandler = new ResourceHandler(archLoader, applet); }
			catch(IOException e)	{ throw new RuntimeException("<GraphicsLoader> Failed to create ResHandler from url: " + url.toString()); } 			
			
			factory = new PokerTableFactory(resHandler); 
			// The factory is registered globally before loaded is set, so callers that see
			// isLoaded true can use the registry.
			ClientState.getInstance().setTableFactory(factory);

			loaded = true;
			// Drops the stream and loader references once loading is finished.
			resIn  = null;
			archLoader = null;
		}
	} 

	/**
	 * Returns the PokerTableFactory created from the loaded resources.
	 * @return	The PokerTableFactory, or null before loading has finished
	 */
	public final PokerTableFactory getTableFactory() { return factory; }
}
