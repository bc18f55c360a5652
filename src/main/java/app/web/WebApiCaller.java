package app.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Calls a method of the site's web API: an HTTP GET of the API's URL with the method and its
 *  arguments as query parameters. The reply is read as lines of key=value.
 */
public class WebApiCaller {
    private URL url;

    public WebApiCaller(URL url) {
        this.url = url;
    }

    /**
     *  Calls the method and returns the reply's values; an empty table when the call failed.
     */
    public final Hashtable call(String method, Hashtable args) {
        Hashtable result = new Hashtable();
        try {
            StringBuffer query = new StringBuffer("method=").append(URLEncoder.encode(method, "UTF-8"));
            for (Enumeration e = args.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(args.get(key)), "UTF-8"));
            }
            URL target = new URL(url.toString() + (url.getQuery() == null ? "?" : "&") + query);
            BufferedReader in = new BufferedReader(new InputStreamReader(target.openStream(), "UTF-8"));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    result.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            in.close();
        } catch (IOException e) {
            System.out.println("WebApiCaller: " + method + " failed: " + e);
        }
        return result;
    }
}
