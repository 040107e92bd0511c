/*
 * One handler on the root context serves every path. It records the request's method, raw query,
 * headers and UTF-8 body into volatile fields that the test thread reads afterwards, then replies
 * with the bytes stored under the path. Binding port 0 lets the system pick a free port, which url
 * reads back.
 */
package com.selleza.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

/** A small HTTP server on 127.0.0.1 for the tests: serves the bodies put under a path, 404 for others. */
public class LocalHttp {
	public final HttpServer server;
	public final Map<String, byte[]> pages = new HashMap<>();
	public final Map<String, Integer> codes = new HashMap<>();
	public volatile String lastMethod, lastQuery, lastBody;
	public volatile Headers lastHeaders;

	public LocalHttp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			lastMethod = ex.getRequestMethod();
			lastQuery = ex.getRequestURI().getRawQuery();
			lastHeaders = ex.getRequestHeaders();
			lastBody = new String(readAll(ex.getRequestBody()), "UTF-8");
			String path = ex.getRequestURI().getPath();
			byte[] body = pages.get(path);
			// A code in codes wins; otherwise the status is 200 with a stored body, or 404 without
			// one, which then carries the text 'status 404'.
			int code = codes.getOrDefault(path, body == null ? 404 : 200);
			if (body == null)
				body = ("status " + code).getBytes();
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
	}

	public LocalHttp put(String path, String body) throws Exception {
		pages.put(path, body.getBytes("UTF-8"));
		return this;
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public static byte[] readAll(InputStream is) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Stops at the first read returning 0 or -1.
		for (int n; (n = is.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
