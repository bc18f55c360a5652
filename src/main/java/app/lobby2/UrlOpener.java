package app.lobby2;

import java.applet.Applet;
import java.applet.AppletContext;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/** 
 * <code>UrlOpener</code> is used to open web pages in a new browser window.
 * It is implemented as a static class; the addresses of the various pages
 * (tournaments, teams, deposit) are provided to the client through applet
 * parameters.
 * 
 */
public class UrlOpener {
		
	/**
	* Open the URL page for the tournament specified in the argument 
	* @param tournamentId the id of the tournament
	*/
	public static final void openTournamentPage(int tournamentId)
	{
		// Any Throwable is caught and printed, so a bad address never reaches the caller.
		try 
		{
			GameApplet applet = AppletRegistry.getInstance().getApplet();
			String   tournamentPage = getTournamentPage(applet);
			// The id is appended directly after the tournamentURL parameter value.
			URL url        = buildUrl(new StringBuffer().append(tournamentPage).append(tournamentId).toString());
		
			showDocument(applet, url);
		}
		catch (Throwable t) {t.printStackTrace();}
	}

	/**
	* Opens the team URL page
	* @param teamId the id of the team to be looked up
	*/
	public static final void openTeamPage(String teamId)
	{
		try
		{
			GameApplet applet = AppletRegistry.getInstance().getApplet();
			String teamPage   = getTeamPage(applet);
			URL url           = buildUrl(new StringBuffer().append(teamPage).append(teamId).toString());
		
			showDocument(applet, url);
		}
		catch (Throwable t) {t.printStackTrace();}
	}

	/**
	* Opens the deposit page
	*/
	public static final void openDepositPage()
	{
		try
		{
			GameApplet applet = AppletRegistry.getInstance().getApplet();
			URL url           = buildUrl(getDepositPage(applet));

			showDocument(applet, url);
		}
		catch (Throwable t) {t.printStackTrace();}
	}
	
	/**
	* Opens the URL page corresponding to the <code>String</code> argument.
	* @param url the address of the page to open
	*/
	public static final void openUrlString(String url)
	{
		// Only IOException is caught here, including MalformedURLException; runtime exceptions
		// propagate.
		try
		{
			GameApplet applet = AppletRegistry.getInstance().getApplet();
			showDocument(applet, buildUrl(url));
		}
		catch (IOException t) {t.printStackTrace();}
	}
	
	/**
	* Opens the URL page corresponding to the <code>URL</code> object.
	* @param urlObj the object containing the address of the page to open
	*/
	public static final void openUrlObject(URL urlObj)
	{
		try
		{
			GameApplet applet = AppletRegistry.getInstance().getApplet();
			// The URL goes back through a string so that {LANGUAGE} substitution applies to it
			// too.
			showDocument(applet, buildUrl(urlObj.toExternalForm()));
		}
		catch (IOException t) {t.printStackTrace();}
	}
	
	private static void showDocument(Applet applet, URL url)
	{
		AppletContext context = applet.getAppletContext();
		// "_blank" asks the browser for a new window.
		context.showDocument(url, "_blank");
	}
	
	
	// take URL containing the substitute parameter '{LANGUAGE}'
	// and replace the substitute mark with the user's language string.
	private static URL buildUrl(String url) throws MalformedURLException
	{
		final String language = ClientState.getInstance().getAssetManager().getLanguage();
		// Only the first {LANGUAGE} mark is replaced.
		final String localeUrl = StringUtil.replaceFirst(url, "{LANGUAGE}", language);

		return new URL(localeUrl);
	}
	
	private static String getTournamentPage(Applet applet)
	{
		return applet.getParameter("tournamentURL");
	}

	private static String getTeamPage(Applet applet)
	{
		return applet.getParameter("teamPageURL");
	}

	private static String getDepositPage(Applet applet)
	{
		return applet.getParameter("depositPageURL");
	}
}
