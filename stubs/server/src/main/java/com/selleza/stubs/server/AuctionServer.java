// Stands in for the app's auction backend (app.auction-service.example and app.auction-mirror.example):
// a small working HTTP server for the tests and the launcher, reached through -Djdk.net.hosts.file=stubs/hosts.
package com.selleza.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in server: form POSTs to the API paths (with or without a trailing slash, any Host),
 * placeholder images under /img/ and the update package at /download/app.apk.
 */
public class AuctionServer {
	private static AuctionServer running;
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	public final int port;
	/** The newest app version; /index/version offers the update when the client's version is older. */
	public volatile String latestVersion;

	private final HttpServer http;
	private final ExecutorService workers;
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final byte[] apk;
	private Store store;

	private AuctionServer(int port) throws IOException {
		this.port = port;
		reset();
		apk = apk();
		http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port), 0);
		http.createContext("/", this::serve);
		workers = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "auction-server-stub");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(workers);
	}

	/** Starts the server on 127.0.0.1:port, or returns the one already running in this JVM. */
	public static synchronized AuctionServer start(int port) throws IOException {
		if (running != null) {
			if (running.port != port)
				throw new IllegalStateException("already running on port " + running.port);
			return running;
		}
		AuctionServer s = new AuctionServer(port);
		// The dispatcher thread takes its daemon flag from the thread that starts it, so a test JVM can still exit.
		Thread starter = new Thread(s.http::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		running = s;
		return s;
	}

	public void stop() {
		synchronized (AuctionServer.class) {
			http.stop(0);
			workers.shutdownNow();
			if (running == this)
				running = null;
		}
	}

	/** Reloads seed.json: users, tokens, goods, bids, orders, balances and the latest version start over. */
	public synchronized void reset() {
		store = Store.load();
		latestVersion = store.version;
	}

	/** The base of the URLs it hands out, resolved to 127.0.0.1 by the hosts file. */
	public String base() {
		return "http://app.auction-service.example" + (port == 80 ? "" : ":" + port);
	}

	public static void main(String[] args) throws Exception {
		AuctionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("auction server stand-in on 127.0.0.1:" + s.port);
		Thread.currentThread().join();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.length() > 1 && path.endsWith("/"))
				path = path.substring(0, path.length() - 1);
			byte[] body = null;
			String type = "application/json; charset=UTF-8";
			if (path.startsWith("/img/") && path.matches("/img/[\\w-]+\\.(png|jpg)")) {
				body = image(path.substring(5));
				type = path.endsWith("png") ? "image/png" : "image/jpeg";
			} else if (path.equals("/download/app.apk")) {
				body = apk;
				type = "application/vnd.android.package-archive";
			} else {
				Map<String, String> params = form(ex);
				Map<String, Object> reply;
				synchronized (this) {
					reply = Api.call(store, base(), latestVersion, path, params);
				}
				if (reply != null)
					body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
			}
			if (body == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** The query string and the urlencoded body, always decoded as UTF-8. */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> p = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return p;
	}

	/** A small solid-colour picture whose colour follows from its name. */
	private byte[] image(String name) {
		return images.computeIfAbsent(name, n -> {
			BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			int rgb = java.awt.Color.HSBtoRGB((n.hashCode() & 0xff) / 255f, 0.4f, 0.85f);
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++)
					img.setRGB(x, y, rgb);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, n.endsWith("png") ? "png" : "jpg", out);
				return out.toByteArray();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	/** The update package: a small zip naming the version it stands for. */
	private byte[] apk() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("README.txt"));
				zip.write(("update package stand-in, version " + latestVersion + "\n").getBytes(StandardCharsets.UTF_8));
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
