// Stand-in for the studio's web server: the suggestion form and the banner image, on loopback.
package com.talvovex.studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;

/**
 * Records suggestions POSTed to /sugestdragon.php and serves the given bytes as /banner.png
 * (404 when there are none).
 */
public class StudioServer {
	private final byte[] banner;
	private final List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();
	private HttpServer server;

	public StudioServer(byte[] banner) {
		this.banner = banner;
	}

	/** Starts on 127.0.0.1 at a free port and returns it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sugestdragon.php", new SuggestionHandler());
		server.createContext("/banner.png", new BannerHandler());
		server.start();
		return getPort();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** e.g. "http://127.0.0.1:41234" */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public synchronized List<Map<String, String>> getSuggestions() {
		return new ArrayList<Map<String, String>>(suggestions);
	}

	public void stop() {
		server.stop(0);
	}

	synchronized void addSuggestion(Map<String, String> form) {
		suggestions.add(form);
	}

	static Map<String, String> parseForm(String body, Charset charset) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
		}
		return form;
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private class SuggestionHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			if (!"POST".equals(exchange.getRequestMethod())) {
				reply(exchange, 405, "text/plain", "POST only".getBytes("UTF-8"));
				return;
			}
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			// The charset the Content-Type names, or ISO-8859-1 (HTTP's default) when it names none.
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Charset charset = type == null ? null : ContentType.parse(type).getCharset();
			addSuggestion(parseForm(body.toString("ISO-8859-1"),
					charset == null ? StandardCharsets.ISO_8859_1 : charset));
			reply(exchange, 200, "text/plain", "OK".getBytes("UTF-8"));
		}
	}

	private class BannerHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			if (banner == null) {
				reply(exchange, 404, "text/plain", "no banner".getBytes("UTF-8"));
				return;
			}
			reply(exchange, 200, "image/png", banner);
		}
	}
}
