/*
 * Stands in for the institute's feed server, which can't be had here.
 * Serves the files under stubs/feeds by the request's path; the app's URLs reach it unchanged
 * because start() points the JVM's http.proxyHost/http.proxyPort at it.
 */
package com.example.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FeedServer {

	private static final Path ROOT = Paths.get("stubs", "feeds").toAbsolutePath().normalize();

	private final HttpServer server;
	private final Queue<String> paths = new ConcurrentLinkedQueue<>();

	private FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public static FeedServer start() {
		try {
			FeedServer feeds = new FeedServer();
			feeds.server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(feeds.port()));
			return feeds;
		} catch (IOException e) {
			throw new IllegalStateException("feed server did not start", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public int requests() {
		return paths.size();
	}

	/** How many requests asked for a path under folder, as "/images/". */
	public int requests(String folder) {
		return (int) paths.stream().filter(path -> path.startsWith(folder)).count();
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void handle(HttpExchange exchange) throws IOException {
		paths.add(exchange.getRequestURI().getPath());
		Path file = fileFor(exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery());
		if (file == null || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// the path under stubs/feeds; a query's "file" value names a file in the path's folder
	private static Path fileFor(String path, String query) {
		if (path == null || path.contains("..")) {
			return null;
		}
		String name = null;
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("file=")) {
					name = pair.substring(5);
				}
			}
		}
		if (name != null) {
			if (name.isEmpty() || name.contains("..") || name.contains("/")) {
				return null;
			}
			path = path.substring(0, path.lastIndexOf('/') + 1) + name;
		}
		Path file = ROOT.resolve(path.replaceFirst("^/+", "")).normalize();
		return file.startsWith(ROOT) ? file : null;
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".pdf")) {
			return "application/pdf";
		} else if (name.endsWith(".epub")) {
			return "application/epub+zip";
		}
		return "application/json"; // the feeds: .php paths and the extensionless api path
	}
}
