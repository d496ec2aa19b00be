/*
 * Performs one blocking HTTP GET and returns the response body as text, or null on a non-200
 * status or any exception. The query is appended to the base URL with every space removed. Each
 * call builds its own client with a 15-second connect and 30-second read timeout, and shuts that
 * client's connection manager down afterwards.
 */
package middle.school.checks.appconnect;

import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class AppUrlConnection {
	
	/**
	 * Routing modes passed to request; request compares the mode only with MODE_PROXY.
	 */
	public static int MODE_UNKNOWN = -1;
	public static int MODE_PROXY = 1;
	public static int MODE_DIRECT = 2;
	public static int MODE_CUSTOM = 3;

	/**
	 * Blocking, so it must be called off the main thread, as CountTask does. Example: a base
	 * ending action= plus install&device_name=Nexus 5 is requested as
	 * ...action=install&device_name=Nexus5.
	 */
	public String request(String baseURL, String urlParams, int mode) {
		String result = null;
		// Removing spaces is the only change made to the text. Other characters go as given, and
		// HttpGet throws IllegalArgumentException, outside the try, when the text is not a valid
		// URI.
		String requestURL = ((baseURL + urlParams).replaceAll(" ", ""));
		DebugLog.debug("AppURLConnection", "baseURL: " + baseURL);
		DebugLog.debug("AppURLConnection", "requestURL: " + requestURL);
		HttpGet request = new HttpGet(requestURL);
		
		HttpParams httpParameters = new BasicHttpParams();
		// Both values are milliseconds: 15 s to connect and 30 s of socket inactivity.
		int some_connection_timeout = 15000;
		int some_socket_timeout = 30000;
		HttpConnectionParams.setConnectionTimeout(
				httpParameters, some_connection_timeout);
		HttpConnectionParams.setSoTimeout(httpParameters, 
				some_socket_timeout);
		HttpClient client = new DefaultHttpClient(httpParameters);
		// Only MODE_PROXY changes routing, using the system default proxy host and port. Other
		// modes, and MODE_PROXY with no system proxy set, connect directly.
		if (mode == MODE_PROXY && Proxy.getDefaultHost() != null) {
			// Attention: remember to add Internet permission
			String host = Proxy.getDefaultHost(); 
			int port = Proxy.getDefaultPort();
			HttpHost proxy = new HttpHost(host, port);
			client.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		try {
			HttpResponse response = client.execute(request);
			// Non-200 responses leave result null, the same value a network failure returns.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
				DebugLog.debug("AppURLConnection", "--------------------");
				DebugLog.debug("AppURLConnection", "response status: " 
						+ response.getStatusLine().getStatusCode());
				DebugLog.debug("AppURLConnection", "response size: " + 
						result.length());
				DebugLog.debug("AppURLConnection", "response: ");
				DebugLog.debug("AppURLConnection", result + "");
				DebugLog.debug("AppURLConnection", "--------------------");
			}
		} catch (Exception ex) {
			// Every exception, timeouts included, is logged here and becomes the null result.
			DebugLog.warn("AppURLConnection", "Exception: " + ex.toString());
		} finally {
			// Runs on success and failure, releasing the connections of this per-call client.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
