/*
 * Runs a local HttpServer serving a text body, chains of redirects, a redirect loop and a 404,
 * then checks HttpGetter.get against each. A successful read comes back with a newline after every
 * line, and each failure tested here yields an empty string.
 */
package com.kt.util.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpGetterTest {

	private HttpServer mServer;
	private String mBase;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port; the actual port is read back into mBase after
		// start.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				byte[] body = new byte[0];
				if (path.equals("/hello")) {
					body = "line1\nline2".getBytes("UTF-8");
					ex.sendResponseHeaders(200, body.length);
				} else if (path.startsWith("/hop/")) {
					// /hop/n は /hop/(n-1) へ、/hop/0 は /hello へ転送する
					int n = Integer.parseInt(path.substring(5));
					ex.getResponseHeaders().set("Location", n == 0 ? "/hello" : "/hop/" + (n - 1));
					// A length of -1 means no body; closing the response stream below still ends
					// each exchange.
					ex.sendResponseHeaders(302, -1);
				} else if (path.equals("/loop")) {
					ex.getResponseHeaders().set("Location", "/loop");
					ex.sendResponseHeaders(301, -1);
				} else {
					ex.sendResponseHeaders(404, -1);
				}
				OutputStream os = ex.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		mServer.start();
		mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	@Test
	public void getReturnsTheBodyFollowingRedirects() {
		HttpGetter getter = new HttpGetter();
		// Every line gets a trailing newline, including the last one, which had none.
		assertEquals("line1\nline2\n", getter.get(mBase + "/hello"));
		// /hop/4 takes five redirects (hop/3, 2, 1, 0, then /hello) and still succeeds.
		assertEquals("line1\nline2\n", getter.get(mBase + "/hop/4"));
	}

	@Test
	public void tooManyRedirectsNotFoundAndRefusedGiveEmpty() throws IOException {
		HttpGetter getter = new HttpGetter();
		// /hop/5 needs six redirects, one more than the five accepted above, so the result is
		// empty.
		assertEquals("", getter.get(mBase + "/hop/5"));
		assertEquals("", getter.get(mBase + "/loop"));
		assertEquals("", getter.get(mBase + "/missing"));

		// Binding and then closing a socket yields a port with no listener, so the connection is
		// refused.
		ServerSocket ss = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = ss.getLocalPort();
		ss.close();
		assertEquals("", getter.get("http://127.0.0.1:" + port + "/hello"));
	}
}
