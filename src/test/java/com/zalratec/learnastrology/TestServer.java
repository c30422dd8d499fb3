/*
 * Serves canned XML over real HTTP, so code under test that fetches URLs can run without a
 * network. Tests put page bodies into the pages map by path. serveLessonLists points the app's
 * lesson-list URLs at this server and makes AsyncTask work run inline. lessons and rss build the
 * bodies, and waitFor pumps the main looper for work done on other threads.
 */
package com.zalratec.learnastrology;

import com.sun.net.httpserver.HttpServer;
import com.zalratec.learnastrology.utils.CGlobalVariables;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** A local HTTP server on 127.0.0.1 that serves the pages put into it and answers 404 to others. */
final class TestServer implements AutoCloseable {

	/**
	 * Written by the test thread and read by the server's handler thread, hence a concurrent map.
	 */
	final Map<String, String> pages = new ConcurrentHashMap<>();
	private final HttpServer server;

	TestServer() throws IOException {
		// Port 0 lets the system pick a free port, which url reads back. A backlog of 0 means the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only the path is matched, so a query string is ignored.
			String page = pages.get(exchange.getRequestURI().getPath());
			byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends no body for a 404. A 200 reply declares the exact byte count.
			exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		// No executor is set, so requests are handled on the thread that start creates.
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Points the three lesson lists here; a fetch's background work then runs at once. */
	void serveLessonLists() {
		CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE = false;
		CGlobalVariables.URL_ENGLISH_TUTORIALS_ONLINE = url("/english.xml");
		CGlobalVariables.URL_HINDI_TUTORIALS_ONLINE = url("/hindi.xml");
		CGlobalVariables.URL_VIDEO_TUTORIALS_ONLINE = url("/video.xml");
		// Background work now runs on the thread that calls execute, while onPostExecute still
		// waits for the main looper to idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Override
	public void close() {
		// Stops at once without waiting for open exchanges.
		server.stop(0);
	}

	/** A lesson list as the tutorials server sends it; arguments alternate title and url. */
	static String lessons(String... titlesAndUrls) {
		StringBuilder xml = new StringBuilder("<product><details>");
		// Arguments go in unescaped. An odd count throws ArrayIndexOutOfBoundsException when
		// reading the url that follows the last title.
		for (int i = 0; i < titlesAndUrls.length; i += 2) {
			xml.append("<detail><title>").append(titlesAndUrls[i]).append("</title><url>")
					.append(titlesAndUrls[i + 1]).append("</url></detail>");
		}
		return xml.append("</details></product>").toString();
	}

	/** An RSS feed; arguments come in fours: title, link, description, pubDate. */
	static String rss(String... items) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title>");
		// The count must be a multiple of four, or reading a missing field throws.
		for (int i = 0; i < items.length; i += 4) {
			xml.append("<item><title>").append(items[i]).append("</title><link>").append(items[i + 1])
					.append("</link><description>").append(items[i + 2]).append("</description><pubDate>")
					.append(items[i + 3]).append("</pubDate></item>");
		}
		return xml.append("</channel></rss>").toString();
	}

	/** Runs the main looper until the condition holds, for work that other threads finish. */
	static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			// The condition is checked before the deadline, so a condition that already holds
			// returns at once. With 2000 ms, the loop polls about 40 times, 50 ms apart.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}
}
