/*
 * Fetches a URL with GET and returns its body as text, following redirects by hand. get reads,
 * line by line, the stream that openConnectionCheckRedirects ends on; any exception is printed,
 * and whatever text was read, possibly none, is returned.
 */
package com.kt.util.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpGetter {

	public String get(String urlStr){
		StringBuffer result = new StringBuffer();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(
					urlStr).openConnection();
			con.setRequestMethod("GET");
			
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(openConnectionCheckRedirects(con)));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Line terminators are normalised to "\n", and one is added after the last line
				// too.
				result.append(line + "\n");
			}
			reader.close();
			con.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result.toString();
	}
		
	
	private InputStream openConnectionCheckRedirects(URLConnection c) throws IOException {
        boolean redir;
        int redirects = 0;
        InputStream in = null;
        do {
            // Automatic following is switched off on every connection in the loop, including each
            // redirect target, so this code sees each 3xx response itself.
            if (c instanceof HttpURLConnection) {
                ((HttpURLConnection)c).
                    setInstanceFollowRedirects(false);
            }
            // Open the input stream before reading the response headers.
            in = c.getInputStream();
            redir = false;
            if (c instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) c;
                int stat = http.getResponseCode();
                // Codes 300 to 307 count as redirects, except 306 and 304, which carries no new
                // location.
                if (stat >= 300 && stat <= 307 && stat != 306 &&
                        stat != HttpURLConnection.HTTP_NOT_MODIFIED) {
                    URL base = http.getURL();
                    String loc = http.getHeaderField("Location");
                    URL target = null;
                    if (loc != null) {
                        target = new URL(base, loc);
                    }
                    http.disconnect();
                    // Redirection should be allowed only for HTTP and HTTPS
                    // and should be limited to 5 redirections at most.
                    if (target == null || !(target.getProtocol().equals("http")
                        || target.getProtocol().equals("https"))
                        || redirects >= 5) {
                        // The count is checked before it grows, so five redirects are followed and
                        // a sixth throws; get's catch handles this unchecked exception.
                        throw new SecurityException("illegal URL redirect");
                    }
                    redir = true;
                    c = target.openConnection();
                    redirects++;
                }
            }
        } while (redir);
        return in;
    }
}
